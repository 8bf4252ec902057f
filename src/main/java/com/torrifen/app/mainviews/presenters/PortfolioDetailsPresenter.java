/*
 * Chooses the next tutorial step on the portfolio details screen from the stored tutorial status.
 */
package com.torrifen.app.mainviews.presenters;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.EventFinishActivity;
import com.torrifen.app.eventbus.ShowScreen;
import com.torrifen.app.mainviews.PortfolioDetailsView;

import de.greenrobot.event.EventBus;

public class PortfolioDetailsPresenter extends BasePresenter<PortfolioDetailsView> {

    public PortfolioDetailsPresenter(PortfolioDetailsView portfolioDetailsView) {
        super(portfolioDetailsView);
    }

    /**
     * The stats branch posts EventFinishActivity and ShowScreen(1) without needing a view, and it
     * always returns true. The other branch returns false when the view is gone, and otherwise
     * shows or hides the tutorial depending on whether the boost-rent button is enabled.
     */
    final boolean runTutorialStep(boolean isShowStatsTutorial){
        if (isShowStatsTutorial) {
            EventBus.getDefault().post(new EventFinishActivity());
            EventBus.getDefault().post(new ShowScreen(1));
        } else {
            if (isViewNull()) return false;
            if (!view.isBoostRentButtonEnabled())
                view.setTutorialData();
            else
                view.hideTutorial();
        }
        return true;
    }

    public boolean tutorialClick(){
        // Any tutorial status other than 6 takes the finish-and-show-screen path.
        return runTutorialStep(AppPreferences.getLong(PrefsKeys.TUTORIAL_STATUS) != 6);
    }

}
