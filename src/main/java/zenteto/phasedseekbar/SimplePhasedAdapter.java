/*
 * Wraps each drawable resource in a StateListDrawable and serves them by index. A resource that
 * already is one is used as loaded; any other drawable becomes the sole entry under the empty
 * state set, which matches every state.
 */
package zenteto.phasedseekbar;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class SimplePhasedAdapter implements PhasedAdapter {

	protected StateListDrawable[] drawables;
	
	public SimplePhasedAdapter(Resources res, int[] drawablesId) {
		int len = drawablesId.length;
		drawables = new StateListDrawable[len];
		for (int i=0; i<len; i++) {
			Drawable dr = res.getDrawable(drawablesId[i]);
			if (dr instanceof StateListDrawable) {
				drawables[i] = (StateListDrawable) dr;
			} else {
				drawables[i] = new StateListDrawable();
				drawables[i].addState(new int[0], dr);
			}
		}
		
	
	}

	@Override
	public int getCount() {
		return drawables.length;
	}

	@Override
	public StateListDrawable getItem(int index) {
		// There is no bounds check, so an index outside 0 to getCount()-1 throws
		// ArrayIndexOutOfBoundsException.
		return drawables[index];
	}

}
