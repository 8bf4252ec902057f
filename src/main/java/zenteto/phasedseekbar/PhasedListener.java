package zenteto.phasedseekbar;

/**
 * Told when the user lifts the finger on a phase. A position set in code is not reported.
 */
public interface PhasedListener {

	void onPositionSelected(int position);

}
