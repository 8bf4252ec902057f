/*
 * Hosts the dashboard's three tabbed pages and relays data, progress and errors between its
 * presenter and the page fragments. afterViews builds a pager adapter from the FRAGMENT enum,
 * links the tab strip and starts the presenter's loads. Results reach the pages through
 * visitFragment, which walks the activity's fragments. The view listens on the default EventBus
 * only while attached, and reacts to page requests, layout locks, promotions, errors and fragments
 * posted on the bus. setTutorialView runs the early tutorial steps from the stored tutorial status
 * and level, and posts EnableLayout to lock or unlock the tabs and swiping.
 */
package com.torrifen.app.mainviews;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.InjectView;

import com.appsflyer.AppsFlyerLib;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.activities.AlertDialogActivity;
import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.Meta;
import com.torrifen.app.backend.models.helpermodels.PlayerInfoModel;
import com.torrifen.app.backend.models.helpermodels.SkillPromotionModel;
import com.torrifen.app.backend.retrofit.apis.PromotionApi;
import com.torrifen.app.customviews.TutorialView;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.EnableLayout;
import com.torrifen.app.eventbus.EventDailyReward;
import com.torrifen.app.eventbus.EventOpenFragment;
import com.torrifen.app.eventbus.EventPortfolioSearch;
import com.torrifen.app.eventbus.EventPromo;
import com.torrifen.app.mainviews.presenters.BasePresenter;
import com.torrifen.app.mainviews.presenters.DashboardFragmentPresenter;
import com.torrifen.app.misc.FirebaseTracker;
import com.torrifen.app.misc.ScrollableViewPager;
import com.torrifen.app.misc.SlidingTabLayout;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DashboardViewPager extends BaseView implements View.OnClickListener {

    @InjectView(R.id.pager)
    ScrollableViewPager pager;
    @InjectView(R.id.sliding_tab_layout)
    SlidingTabLayout tabLayout;

    @InjectView(R.id.turorial)
    TutorialView tutorialView;

    @InjectView(R.id.tutorialButton)
    Button tutorialButton;

    public DashboardViewPager(Context context) {
        this(context, null);
        // Only this constructor preselects page index 1, which is EMPIRE in FRAGMENT order. It
        // needs pager to be injected by the time the chained constructor returns. The two
        // constructors that take attributes skip this step.
        pager.setCurrentItem(1);
    }

    public DashboardViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashboardViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected DashboardFragmentPresenter createPresenter() {
        return new DashboardFragmentPresenter(this);
    }

    @Override
    protected int contentId() {
        return R.layout.view_dashboard_pager;
    }

    /**
     * Also called from onEvent(EventPromo), so the tab strip is rebound to the pager whenever a
     * priced promotion arrives.
     */
    private void setupTabLayout() {
        tabLayout.setViewPager(pager);
    }

    @Override protected void onPresenterReady() {
        // Clicks on the tutorial button go to onClick, which hands the clicked view to the
        // presenter.
        tutorialButton.setOnClickListener(this);
    }

    /**
     * A callback that visitFragment applies to each AbstractDashboardFragment it finds.
     */
    interface Visitor {
        void visit(AbstractDashboardFragment view);
    }

    public void enableSwipeRefresh(final boolean enabled) {
        visitFragment(new Visitor() {
            @Override
            public void visit(AbstractDashboardFragment view) {
                view.enableSwipeRefresh(enabled);
            }
        });
    }

    public void getSkills() {
        // Loads skill promotions for the stored player id. A success is posted as EventPromo and
        // comes back to this view's onEvent(EventPromo). A failure has no effect.
        new PromotionApi().getSkillPromotion(AppPreferences.getString(PrefsKeys.PLAYER_ID), new Callback<BaseResponse<List<SkillPromotionModel>>>() {
            @Override
            public void success(BaseResponse<List<SkillPromotionModel>> listBaseResponse, Response response) {
                EventBus.getDefault().post(new EventPromo(listBaseResponse.getResponse()));
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    @Override
    public void hideProgressBar() {
        // Forwarded to every dashboard page through visitFragment, as are showProgressBar,
        // toggleContent and enableSwipeRefresh.
        visitFragment(new Visitor() {
            @Override
            public void visit(AbstractDashboardFragment view) {
                view.hideProgressBar();
            }
        });
    }

    public void hideTutorial() {
        // Guarded because the injector's reset sets tutorialView to null.
        if (tutorialView != null) {
            tutorialView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check stops a second attach from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View view) {
        ((DashboardFragmentPresenter) presenter).buttonClicked(view);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering stops events from reaching a view that is off the window;
        // onAttachedToWindow registers it again.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    public void onEvent(EnableLayout event) {
        // Tab clicks and pager swiping follow the same flag. setTutorialView posts false while a
        // tutorial step is pending, and true once the tutorial is done or not needed.
        tabLayout.tabClickListener.clickable = event.getEnableLayout();
        pager.setEnabled(event.getEnableLayout());
    }

    public void onEvent(final EventOpenFragment openFragment) {
        // The new Handler uses the looper of the thread that delivers the event. The page switch
        // and the tutorial check therefore run on that thread 100 ms later, not inside the event
        // dispatch.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                pager.setCurrentItem(openFragment.getPage());
                setTutorialView();
            }
        }, 100);

    }

    public void onEvent(EventPromo event) {
        int count = 0;
        // Counts promotions with a positive promo price. For example, prices 0 and 50 give a count
        // of 1, so the tabs are rebound. An empty list gives 0 and changes nothing.
        for (SkillPromotionModel model : event.getSkillPromotions()) {
            if (model.getPromoPrice() > 0) {
                count++;
                model.getTill();
            }
        }
        if (count > 0) {
            setupTabLayout();
        }
    }

    public void onEvent(AbstractDashboardFragment fragment) {
        // A dashboard fragment posted on the bus is given this view's presenter, the same one
        // getItem passes to new pages.
        fragment.setPresenter((DashboardFragmentPresenter) presenter);
    }

    public void onEvent(RetrofitError error) {
        // Progress is hidden first in every case. Game errors whose meta code handleMetaError
        // recognises show a dialog. Game errors it does not recognise, and all other errors, go to
        // the presenter.
        hideProgressBar();
        if (errorsManager.isGameError(error)) {
            if (!handleMetaError(errorsManager.getErrorBody(error).getMeta())) {
                ((DashboardFragmentPresenter) presenter).handleError(error);
            }
        } else {
            ((DashboardFragmentPresenter) presenter).handleError(error);
        }

    }

    @Override
    protected BasePresenter onPresenterCreate() {
        return createPresenter();
    }

    // Shows a dialog for known game error codes; returns false when the code is not handled here.
    final boolean handleMetaError(Meta meta) {
        // The code must not be null, because a switch on a null String throws
        // NullPointerException.
        String code = meta.getLandlordErrorCode();
        String message = meta.getMessage();
        boolean parsed = true;
        switch (code) {
            case "RENT_BOOST_ACTIVE":
                AlertDialogActivity.showInformDialog(getContext(), getString(R.string.alert_title_ooops), message);
                break;
            case "NOT_ENOUGH_COINS":
                // The bank dialog needs the view's context to be an Activity, or the cast throws.
                AlertDialogActivity.openBankDialog((Activity) getContext(), getString(R.string.alert_title_ooops), message);
                break;
            default:
                parsed = false;
                break;
        }
        return parsed;
    }

    public void setTutorialView() {
        // Steps run only while the tutorial status is at most 9 and the level at most 1. The
        // layout is locked first, and only the status 9 branch unlocks it again. So statuses such
        // as 0 through 8 leave tabs and swiping disabled. Trace for status 9 and level 1: the end
        // message is shown, 100 is stored, completion is tracked, and EventDailyReward and
        // EnableLayout(true) are posted. The next call sees 100, which is above 9, and takes the
        // else branch.
        if (AppPreferences.getLong(PrefsKeys.TUTORIAL_STATUS) <= 9 && AppPreferences.getLong(PrefsKeys.CURRENT_LEVEL) <= 1) {
            EventBus.getDefault().post(new EnableLayout(false));
            if (AppPreferences.getLong(PrefsKeys.TUTORIAL_STATUS) == 8) {
                tutorialView.setVisibility(VISIBLE);
                tutorialView.hideUpText();
                tutorialView.setData(Utilities.getString(R.string.tutorial_coins_tip), getString(R.string.tutorial_ok_got_it));
                tutorialView.hideSkip();

            } else if (AppPreferences.getLong(PrefsKeys.TUTORIAL_STATUS) == 9) {
                tutorialView.setVisibility(VISIBLE);
                tutorialView.hideUpText();
                tutorialView.setData(Utilities.getString(R.string.tutorial_end_message), getString(R.string.tutorial_ok_got_it));
                tutorialView.hideSkip();
                tutorialView.setUpTutorialText(Utilities.getString(R.string.tutorial_end_title));
                // Storing 100 moves the status past 9, so this final step runs once.
                AppPreferences.putLong(PrefsKeys.TUTORIAL_STATUS, 100);
                Map<String, Object> eventValue = new HashMap<>();
                eventValue.put("af_tutorial_completion", 1);
                AppsFlyerLib.getInstance().trackEvent(getContext(), "af_tutorial_completion", eventValue);
                FirebaseTracker.Companion.sendEventWithTwoParams(getContext(), FirebaseTracker.Events.tutorial.toString().toLowerCase(), "tutorial_step", "tutorial_complete", "action", "ok");
                EventBus.getDefault().post(new EventDailyReward());
                EventBus.getDefault().post(new EnableLayout(true));
            } else if (AppPreferences.getLong(PrefsKeys.TUTORIAL_STATUS) == 0) {
                tutorialView.setVisibility(VISIBLE);
                // Moving to status 1 means the overlay is made visible only while the status is 0.
                // Later calls at status 1 lock the layout without changing the overlay.
                AppPreferences.putLong(PrefsKeys.TUTORIAL_STATUS, 1);
            }
        } else {
            EventBus.getDefault().post(new EnableLayout(true));
        }
    }

    @Override
    public void showProgressBar() {
        visitFragment(new Visitor() {
            @Override
            public void visit(AbstractDashboardFragment view) {
                view.showProgressBar();
            }
        });
    }

    public void toggleContent(final boolean visible) {
        visitFragment(new Visitor() {
            @Override
            public void visit(AbstractDashboardFragment view) {
                view.toggleContentVisibility(visible);
            }
        });
    }

    /**
     * Shown again, the dashboard reloads the player's data as a pull-to-refresh does.
     */
    @Override
    public boolean updateData() {
        ((DashboardFragmentPresenter) presenter).getCurrentPlayerData(false);
        return true;
    }

    public void updateData(final PlayerInfoModel playerInfo) {
        // A detached view updates no page and leaves the tutorial status untouched.
        if (isDetached()) {
            return;
        }
        visitFragment(new Visitor() {
            @Override
            public void visit(AbstractDashboardFragment view) {
                if (!isDetached()) {
                    if (view != null) {
                        view.updatePlayerInfo(playerInfo);
                    } else {
                        return;
                    }
                }
            }

        });
        // Past level 2 the tutorial closes for good. For example, level 3 stores 10, which fails
        // the at-most-9 check in setTutorialView, and the overlay is hidden.
        if (playerInfo.getLevel().getCurrentLevel() > 2) {
            AppPreferences.putLong(PrefsKeys.TUTORIAL_STATUS, 10);
            hideTutorial();
        }
    }

    /**
     * The order of the constants fixes the page indices: PORTFOLIO is 0, EMPIRE 1 and SKILLS 2.
     * These match onPageSelected and the index 1 preselect. Each constant builds its fragment with
     * the presenter it is given.
     */
    enum FRAGMENT {

       PORTFOLIO(R.string.menu_portfolio) {
            AbstractDashboardFragment createFragment(DashboardFragmentPresenter presenter) {
               return new DashboardPortfolioFragment().setPresenter(presenter);
            }
        },EMPIRE(R.string.dashboard_tab_empire) {
            AbstractDashboardFragment createFragment(DashboardFragmentPresenter presenter) {
                return new DashboardEmpireFragment().setPresenter(presenter);
            }
        }, SKILLS(R.string.dashboard_tab_skills) {
            AbstractDashboardFragment createFragment(DashboardFragmentPresenter presenter) {
                return new DashboardSkillsFragment().setPresenter(presenter);
            }
        };



        private final int title;

        FRAGMENT(@StringRes int name) {
            title = name;
        }

        abstract AbstractDashboardFragment createFragment(DashboardFragmentPresenter presenter);

        public CharSequence getTitle(Context c) {
            return Utilities.getString(title);
        }
    }
    /**
     * The page count and titles come straight from FRAGMENT. getItem builds a new fragment for the
     * index each time the pager asks, passing the current presenter.
     */
    class DashBoardPagerAdapter extends FragmentStatePagerAdapter {

        public DashBoardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return FRAGMENT.values().length;
        }

        @Override
        public Fragment getItem(int i) {
            return FRAGMENT.values()[i].createFragment((DashboardFragmentPresenter) presenter);

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return FRAGMENT.values()[position].getTitle(getContext());
        }
    }
    public void visitFragment(Visitor visitor) {
        // The context must be an AppCompatActivity. Only AbstractDashboardFragment instances in
        // its support manager are visited, in list order; a null list visits nothing.
        final List<Fragment> fragments = ((AppCompatActivity) getContext()).getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment f : fragments) {
                if (f instanceof AbstractDashboardFragment) {
                    visitor.visit(((AbstractDashboardFragment) f));
                }
            }
        }
    }
    @Override
    protected void afterViews() {
        DashBoardPagerAdapter adapter = new DashBoardPagerAdapter(((AppCompatActivity) getContext()).getSupportFragmentManager());
        pager.setAdapter(adapter);
        // Page 0 turns portfolio search on, and pages 1 and 2 turn it off. Any other index posts
        // nothing.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    EventBus.getDefault().post(new EventPortfolioSearch(true));
                }
                if (i == 1) {
                    EventBus.getDefault().post(new EventPortfolioSearch(false));
                }
                if (i == 2) {
                    EventBus.getDefault().post(new EventPortfolioSearch(false));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Tabs are linked after the adapter is set, so the strip can read the page count and
        // titles.
        setupTabLayout();
        initProgressBar();

        // Progress is shown before the first loads start, and onEvent(RetrofitError) hides it
        // again on failure.
        showProgressBar();
        ((DashboardFragmentPresenter) presenter).getCurrentPlayerData(true);
        ((DashboardFragmentPresenter) presenter).getTaxData();
        // A running promo that is due is posted as FetchPromoImageEvent; the main activity shows it.
        ((DashboardFragmentPresenter) presenter).getPromoData();
    }
}
