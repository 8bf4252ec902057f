/*
 * Extends the typed adapter with a roughly once-a-second tick that hands each bound item view
 * implementing timedItemView the milliseconds elapsed since the adapter was created. A
 * java.util.Timer thread schedules the tick and posts it through a Handler, so the views are
 * updated on the Handler's thread. The ticks continue until stopTimer is called.
 */
package com.torrifen.app.adapters;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class TimedTypeRecyclerAdapter<T> extends TypeRecyclerAdapter<T> {
    private final List<ViewHolder> viewHolders = new ArrayList<>();
    private long createTime;
    /**
     * The Handler is created with no Looper argument, so the adapter must be constructed on a
     * thread that has a Looper; ticks run on that thread.
     */
    private Handler handler = new Handler();
    private Timer timer;
    private Runnable updateRemainingTimeRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (viewHolders) {
                // Milliseconds since the constructor ran, for example about 1500 on the second
                // tick.
                final long timeLeft = System.currentTimeMillis() - createTime;

                for (ViewHolder viewHolder : viewHolders) {
                    if (viewHolder.view instanceof timedItemView) {
                        ((timedItemView) viewHolder.view).updateTimers(timeLeft);
                    }
                }
            }
        }
    };

    public TimedTypeRecyclerAdapter(boolean hasForsquareAttribution) {
        super(hasForsquareAttribution);
        createTime = System.currentTimeMillis();
        startUpdateTimer();
    }

    private void startUpdateTimer() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(updateRemainingTimeRunnable);
            }
        }, 500L, 1000L);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        synchronized (viewHolders) {
            // Only holders that have been bound receive ticks.
            viewHolders.add(holder);
        }
    }

    public interface timedItemView {
        void updateTimers(long elapsedTime);
    }

    public void stopTimer() {
        timer.cancel();
    }
}
