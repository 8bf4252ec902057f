package zenteto.phasedseekbar;

import android.view.MotionEvent;

/**
 * Told of every touch on the bar. state is android.R.attr.state_pressed while the finger is down
 * and android.R.attr.state_selected once it is lifted.
 */
public interface PhasedInteractionListener {

	void onInteracted(int newPosition, int oldPosition, int state, MotionEvent event);

}
