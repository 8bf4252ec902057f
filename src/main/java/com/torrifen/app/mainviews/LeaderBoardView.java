/*
 * Leaderboard screen. A ViewPager with evenly spread sliding tabs holds four ranking pages:
 * friends first, then local, national and world. An add-friend view opens AddFriendsActivity.
 * While attached, the view listens on the default EventBus. Scroll events drive a
 * HidingScrollListener that hides the add-friend view on a positive dy and shows it on a negative
 * dy. Friend events and a successful return from AddFriendsActivity reload the friends page, and
 * portfolio requests go to the LeaderboardPresenter.
 */
package com.torrifen.app.mainviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.InjectView;
import butterknife.OnClick;

import com.torrifen.app.R;
import com.torrifen.app.activities.AddFriendsActivity;
import com.torrifen.app.adapters.LeaderBoardPagerAdapter;
import com.torrifen.app.enums.PlayersBoard;
import com.torrifen.app.eventbus.EventShowAddFriendsActivity;
import com.torrifen.app.eventbus.FriendEvent;
import com.torrifen.app.eventbus.ScrollEvent;
import com.torrifen.app.eventbus.SeeFriendsPortfolioEvent;
import com.torrifen.app.mainviews.abstract_views_impls.FriendsRankingsView;
import com.torrifen.app.mainviews.abstract_views_impls.GlobalRankingsView;
import com.torrifen.app.mainviews.presenters.BasePresenter;
import com.torrifen.app.mainviews.presenters.LeaderboardPresenter;
import com.torrifen.app.misc.SlidingTabLayout;

import de.greenrobot.event.EventBus;

public class LeaderBoardView extends BaseView {

    @InjectView(R.id.category_view_pager)
    ViewPager viewPager;

    @InjectView(R.id.sliding_tab_layout)
    SlidingTabLayout tabLayout;

    @InjectView(R.id.add_friend)
    View addFriendButton;

    private LeaderBoardPagerAdapter adapter;

    public LeaderBoardView(Context context) {
        this(context, null);
    }

    public LeaderBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeaderBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Refreshes through updateData whatever board is passed, and returns that method's result.
     */
    private boolean refreshFriends(PlayersBoard board) {
        return updateData();
    }

    private void setupTabLayout() {
        tabLayout.setDistributeEvenly(true);
        tabLayout.setViewPager(viewPager);
    }

    /**
     * The adapter must already exist; afterViews creates it just before this call. Pages are added
     * in tab order, so index 0 holds the friends rankings view.
     */
    private void setupViewPager(Context context) {
        FriendsRankingsView friendsRankingsView = new FriendsRankingsView(context);
        adapter.addItem(friendsRankingsView);

        GlobalRankingsView localPlayers = new GlobalRankingsView(context);
        localPlayers.loadData(PlayersBoard.LOCAL);
        adapter.addItem(localPlayers);

        GlobalRankingsView nationalPlayers = new GlobalRankingsView(context);
        nationalPlayers.loadData(PlayersBoard.NATIONAL);
        adapter.addItem(nationalPlayers);

        GlobalRankingsView worldPlayers = new GlobalRankingsView(context);
        worldPlayers.loadData(PlayersBoard.WORLD);
        adapter.addItem(worldPlayers);

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pagePosition) {
                // Any page change shows the add-friend view again. This calls the show/hide
                // callback directly, so no scroll threshold applies. The show animation runs even
                // if the view is already visible, unless an animation tag is still set on it.
                listener.onScrolled(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setupTabLayout();

        // The view registers here and also in onAttachedToWindow. The isRegistered check there
        // avoids a second registration, which EventBus rejects.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void afterViews() {
        initProgressBar();
        Context context = getContext();
        adapter = new LeaderBoardPagerAdapter(context);
        setupViewPager(context);
    }

    protected LeaderboardPresenter createPresenter() {
        return new LeaderboardPresenter(this);
    }

    @Override
    protected int contentId() {
        return R.layout.view_leaderboard;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before super so that no events arrive after detach; onAttachedToWindow
        // registers again if the view comes back.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    public void onEvent(EventShowAddFriendsActivity event) {
        AddFriendsActivity.startActivity((Activity) getContext());
    }

    public void onEvent(FriendEvent event) {
        refreshFriends(PlayersBoard.FRIENDS);
    }

    /**
     * ScrollEvent deltas pass through the listener's 10-pixel threshold: a dy of 15 hides the
     * add-friend view if it was visible.
     */
    public void onEvent(ScrollEvent event) {
        listener.onScrolled(event.getView(), event.getDx(), event.getDy());
    }

    public void onEvent(SeeFriendsPortfolioEvent event) {
        ((LeaderboardPresenter) presenter)
                .seeFriendsPortfolio(event.getPlayerId(), event.getPlayerName(), event.isFriend());
    }

    @OnClick(R.id.add_friend)
    void onFriendAddClicked() {
        AddFriendsActivity.startActivity((Activity) getContext());
    }

    @Override
    protected BasePresenter onPresenterCreate() {
        return createPresenter();
    }

    /**
     * AddFriendsActivity answers REFRESH_REQUEST_CODE with RESULT_OK once a friend was added, so
     * the friends page loads again to show them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == AddFriendsActivity.REFRESH_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            refreshFriends(PlayersBoard.FRIENDS);
        }
    }

    @Override
    public boolean updateData() {
        // Runs the base refresh, then asks adapter item 0, the friends rankings page added first
        // in setupViewPager, to reload, and returns its answer.
        super.updateData();
        return adapter.getCurrentItem(0).updateData();
    }

    /**
     * Anonymous listener with the default settings: visible at start, threshold 10 and the
     * rotate-and-fade animation. Each show or hide animates addFriendButton.
     */
    private HidingScrollListener listener = new HidingScrollListener() {
        @Override
        protected void onScrolled(boolean shown) {
            animateVisibility(addFriendButton, shown);
        }
    };
}
