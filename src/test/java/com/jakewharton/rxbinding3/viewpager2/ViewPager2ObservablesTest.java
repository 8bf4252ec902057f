/*
 * Tests the page-selection, scroll-state and scroll observables on a ViewPager2 of three text
 * pages in a Robolectric activity. pagerOnScreen lays the pager out and idles, so page 0 is shown
 * before any subscription. Each test changes pages with setCurrentItem, idles the main looper so
 * callbacks run, and compares what the observers collected; the second test also subscribes from a
 * worker thread to check that the main-thread requirement is reported as an error.
 */
package com.jakewharton.rxbinding3.viewpager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.TestObserver;

/**
 * The ViewPager2 bindings over a pager of three pages on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewPager2ObservablesTest {

    @Test
    public void pageSelectionsReachAnObserver() {
        ViewPager2 pager = pagerOnScreen();
        List<Integer> selected = new ArrayList<>();
        // Subscribing is expected to emit the current page, 0, at once, before any change.
        Disposable subscription = new PageSelectedObservable(pager).subscribe(selected::add);
        pager.setCurrentItem(2, false);
        pager.setCurrentItem(1, false);
        // After dispose, the selection of page 0 must not reach the list, so the expected list
        // ends at 1.
        subscription.dispose();
        pager.setCurrentItem(0, false);
        idle();

        // The page on screen first, then each selection until the observer lets go.
        assertEquals(Arrays.asList(0, 2, 1), selected);
    }

    @Test
    public void scrollsReachAnObserverOnTheMainThreadOnly() throws InterruptedException {
        ViewPager2 pager = pagerOnScreen();
        List<Integer> states = new ArrayList<>();
        List<Integer> scrolledTo = new ArrayList<>();
        new PageScrollStateChangedObservable(pager).subscribe(states::add);
        new PageScrolledObservable(pager).subscribe(event -> scrolledTo.add(event.getPosition()));
        // A smooth scroll passes through several states and offsets; only the final ones are
        // checked: the state back to idle and the last position 1.
        pager.setCurrentItem(1, true);
        idle();
        assertEquals(Integer.valueOf(ViewPager2.SCROLL_STATE_IDLE), states.get(states.size() - 1));
        assertEquals(Integer.valueOf(1), scrolledTo.get(scrolledTo.size() - 1));

        TestObserver<Integer> offMain = new TestObserver<>();
        // Subscribing off the main thread must report IllegalStateException to the observer
        // instead of throwing, and join makes the error present before the asserts.
        Thread worker = new Thread(() -> new PageScrollStateChangedObservable(pager).subscribe(offMain));
        worker.start();
        worker.join();
        offMain.assertError(IllegalStateException.class);
        assertTrue(offMain.errors().get(0).getMessage().startsWith("Expected to be called on the main thread"));
    }

    private static ViewPager2 pagerOnScreen() {
        // setup takes the activity through resume, so the pager is attached once it is set as
        // content.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager2 pager = new ViewPager2(activity);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView page = new TextView(parent.getContext());
                page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(page) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("page " + position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        activity.setContentView(pager);
        // Idling lets the layout pass run and bind page 0 before the caller subscribes.
        idle();
        return pager;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
