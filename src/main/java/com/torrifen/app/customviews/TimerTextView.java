/*
 * Shows a countdown as text and tells an optional listener of each tick and of the end.
 * setTimeInMilisecond builds a pausable timer that ticks once a second and shows the starting
 * text. startCountingDown then creates or resumes that timer, while pause and cancel stop it. The
 * end value and the mode stay in fields, so a later start can work out what time is left.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.torrifen.app.Utilities;
import com.torrifen.app.misc.CountDownTimerWithPause;

public class TimerTextView extends BaseTextView {
	/**
	 * One second in milliseconds: it is the tick interval, and twice its value is the padding
	 * added to each timer's length.
	 */
	private final static long second = 1000;
	private CountDownTimerWithPause counterDown;
	private CounterDownListener counterDownListener;
	private long timeEnd;
	/**
	 * When true, end times are wall-clock timestamps in milliseconds; when false, they are
	 * durations.
	 */
	private boolean computeRemaining = false;

	public TimerTextView(Context context) {
		this(context, null);
	}

	public TimerTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TimerTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void cancel() {
		if (counterDown != null) {
			counterDown.cancel();
			counterDown = null;
		}
	}

	public boolean isPaused() {
		// A view with no timer counts as paused.
		return counterDown == null || counterDown.isPaused();
	}

	public void pause() {
		if (counterDown != null)
			counterDown.pause();
	}

	public void setCounterDownListener(CounterDownListener counterDownListener) {
		this.counterDownListener = counterDownListener;
	}

	public void setTimeInMilisecond(final long endTime, boolean computeRemaining) {
		this.computeRemaining = computeRemaining;
		long remainingTime = endTime;
		long currentTime = 0;

		if (computeRemaining) {
			currentTime = System.currentTimeMillis();
			remainingTime = endTime - currentTime;
		}


		// A timer is built only when none exists or the end has changed, and only while time
		// remains. In timestamp mode endTime must be later than now; in duration mode it must be
		// positive.
		if ((counterDown == null || timeEnd != endTime) && endTime > currentTime) {
			if (counterDown != null) {
				counterDown.cancel();
			}

			setText(Utilities.millisecondsToString(remainingTime));
			// Example in duration mode: endTime 5000 gives a 7000 ms timer. A tick at 7000 shows
			// 5000. When the shown value reaches 0, the ticker stops and finishes by itself, about
			// two seconds before the padded timer would.
			counterDown = new CountDownTimerWithPause(remainingTime + 2 * second, second, true) {

				@Override
				public void onTick(final long millisUntilFinished) {
					long timeToReduce = millisUntilFinished - 2 * second;

					if (computeRemaining) {
						// In timestamp mode the value comes from the clock, so any time spent
						// paused is still deducted when the display next updates.
						timeToReduce = endTime - System.currentTimeMillis();

					}
					if (timeToReduce >= 0) {
						setText(Utilities.millisecondsToString(timeToReduce));
					}

					if (counterDownListener != null) {
						counterDownListener.onTick(TimerTextView.this);
					}

					if (timeToReduce <= 0) {
						// Inside the anonymous timer, cancel() and onFinish() resolve to the
						// timer's own methods, so the counterDown field stays set after the
						// countdown ends.
						cancel();
						onFinish();
					}


				}

				@Override
				public void onFinish() {
					setText(Utilities.millisecondsToString(0));

					if (counterDownListener != null) {
						counterDownListener.onStop(TimerTextView.this);
					}
				}
			};

		} else if (counterDown != null) {
			// This branch runs for the same end value, or when no time is left. The existing timer
			// is cancelled, then resumed if time remains; otherwise the listener gets onStop.
			counterDown.cancel();

			if (remainingTime > 0) {
				counterDown.resume();
			} else if (counterDownListener != null) {
				counterDownListener.onStop(this);
			}
		}

		// This is stored even when no timer was built, so startCountingDown always judges the
		// latest end value.
		timeEnd = endTime;
	}

	public boolean startCountingDown() {
		long timeEnd = this.timeEnd;

		if (computeRemaining)
			timeEnd -= System.currentTimeMillis();

		// With time left but no timer, false is returned. With no time left, onFinish shows zero
		// and calls onStop before false is returned.
		if (timeEnd > 0) {
			if (counterDown != null) {
				if (counterDown.isPaused()) {
					counterDown.resume();
				} else
					counterDown.create();
			} else
				return false;

			return true;
		} else {
			if (counterDown != null) {
				counterDown.onFinish();
			}

			return false;
		}
	}

	/**
	 * Interface definition for a callback to be invoked to notify events from TimerTextView
	 */
	public interface CounterDownListener {

		/**
		 * Called on tick
		 *
		 * @param view
		 */
		void onTick(TimerTextView view);

		/**
		 * Called on finish
		 *
		 * @param view
		 */
		void onStop(TimerTextView view);
	}


}
