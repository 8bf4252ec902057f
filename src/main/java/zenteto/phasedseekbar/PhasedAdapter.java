package zenteto.phasedseekbar;

import android.graphics.drawable.StateListDrawable;

/**
 * Supplies the phases of a PhasedSeekBar: one drawable per phase, in the order they are laid out.
 */
public interface PhasedAdapter {

	int getCount();

	/**
	 * The bar sets the selected and pressed states on the returned drawable, so it is a
	 * StateListDrawable.
	 */
	StateListDrawable getItem(int index);

}
