package com.torrifen.app.misc;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Countdown like android.os.CountDownTimer that can also be paused and resumed. Only running time
 * counts against millisInFuture, so time spent paused is added to the end. Nothing runs until
 * create() is called, and every callback runs on the main looper.
 */
public abstract class CountDownTimerWithPause {

	private final long millisInFuture;
	private final long countDownInterval;
	/**
	 * When false, create() leaves the countdown paused at the full time until resume() is called.
	 */
	private final boolean runAtStart;

	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Time left while paused. While running, the end is kept as an elapsedRealtime instead.
	 */
	private long remaining;
	private long stopTimeInFuture;
	private boolean running;
	private boolean paused;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (!running) {
				return;
			}
			long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
			if (millisLeft <= 0) {
				running = false;
				onFinish();
				return;
			}
			long tickStart = SystemClock.elapsedRealtime();
			onTick(millisLeft);
			// onTick may have paused or cancelled the timer.
			if (!running) {
				return;
			}
			// The time onTick took is taken off the next delay, and the last tick is shortened so
			// onFinish comes on time. For example, 2500 ms left at a 1000 ms interval ticks at
			// 1500 and 500 ms left, then finishes.
			long delay = Math.min(countDownInterval, millisLeft) - (SystemClock.elapsedRealtime() - tickStart);
			handler.postDelayed(this, Math.max(delay, 0));
		}
	};

	public CountDownTimerWithPause(long millisInFuture, long countDownInterval, boolean runAtStart) {
		this.millisInFuture = millisInFuture;
		this.countDownInterval = countDownInterval;
		this.runAtStart = runAtStart;
	}

	public abstract void onTick(long millisUntilFinished);

	public abstract void onFinish();

	/**
	 * Starts over from the full time, dropping any earlier run. A timer with no time at all
	 * finishes at once.
	 */
	public final CountDownTimerWithPause create() {
		handler.removeCallbacks(tick);
		running = false;
		if (millisInFuture <= 0) {
			paused = false;
			onFinish();
			return this;
		}
		remaining = millisInFuture;
		paused = true;
		if (runAtStart) {
			resume();
		}
		return this;
	}

	/**
	 * Stops the ticks and keeps the time left. Does nothing unless the timer is running.
	 */
	public void pause() {
		if (running) {
			handler.removeCallbacks(tick);
			remaining = stopTimeInFuture - SystemClock.elapsedRealtime();
			running = false;
			paused = true;
		}
	}

	/**
	 * Goes on from the time left at the last pause, with a tick straight away. Does nothing unless
	 * the timer is paused.
	 */
	public void resume() {
		if (paused) {
			stopTimeInFuture = SystemClock.elapsedRealtime() + remaining;
			paused = false;
			running = true;
			handler.post(tick);
		}
	}

	/**
	 * Stops the ticks without calling onFinish. Like pause(), the time left is kept, so a later
	 * resume() carries on from there.
	 */
	public final void cancel() {
		pause();
	}

	public boolean isPaused() {
		return paused;
	}
}
