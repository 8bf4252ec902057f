/*
 * Binds a NavDrawerItem into the shared drawer row layout, colouring the background, title and
 * icon from the item's indicator and extra flags and from AppController.isTrumpet(). In the
 * unselected, non-extra case only the BUY_LAND and MARKETPLACE screens get a background here, and
 * BUY_LAND turns grey while the stored current level is below 10. Promo items then get an orange
 * background, a label and a countdown. The countdown starts at most once per attachment: isTimeSet
 * blocks restarts on rebinding, and onDetachedFromWindow pauses the timer and clears the flag.
 */
package com.torrifen.app.navdrawer;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.InjectView;

import com.torrifen.app.AppController;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.activities.MainScreen;
import com.torrifen.app.customviews.TimerTextView;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;

public class NavDrawerDisabledView extends BaseItemView<NavDrawerItem> {

    @InjectView(R.id.rate_text)
    public TextView itemTitle;

    @InjectView(R.id.indicator_count)
    TextView indicatorCount;

    @InjectView(R.id.rate_icon)
    ImageView itemIcon;

    @InjectView(R.id.indicator)
    View indicatorView;

    @InjectView(R.id.background)
    View background;

    @InjectView(R.id.promo_text)
    public TextView promoTitle;

    @InjectView(R.id.promo_counter)
    public TimerTextView promoCounter;

    /**
     * True once the promo countdown has started, so later setData calls leave the running timer
     * alone until the view is detached.
     */
    private boolean isTimeSet;

    public NavDrawerDisabledView(Context context) {
        super(context);
    }

    private void clearData() {
        //Casual clearing of text.
        itemTitle.setText("");
    }

    /**
     * Maps the item's title text to a promo label: "Dashboard" gives
     * navigation_promo_skills_title, "Bank" gives menu_special_offer, and any other title gives an
     * empty string. A null title throws NullPointerException in the string switch.
     */
    private String setTitle(String title) {
        String promotionTitle = "";

        switch (title) {
            case "Dashboard":
                promotionTitle = getResources().getString(R.string.navigation_promo_skills_title);
                break;

            case "Bank":
                promotionTitle = getResources().getString(R.string.menu_special_offer);
                break;
        }

        return promotionTitle;
    }

    @Override
    public int contentView() {
        return R.layout.view_navdrawer_item;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pauses the timer and clears the flag, so the first bind after the view is reattached
        // sets and starts the countdown again.
        promoCounter.pause();
        isTimeSet = false;
    }

    public void setBackground() {
        // Always applies app_gray; the next setData call can overwrite it.
        background.setBackgroundResource(R.color.app_gray);
    }

    public void setCounterDownListener(TimerTextView.CounterDownListener listener) {
        promoCounter.setCounterDownListener(listener);
    }

    @Override
    public void setData(int position, NavDrawerItem item) {
        //Cleaning up the old details.
        clearData();
        // Stores the item's screen on the view under the item_tag key.
        setTag(R.string.item_tag,item.getScreen());
        itemIcon.setImageResource(item.getIconRes());

        itemTitle.setText(item.getTitle());
        // Selected rows: the background depends on extra, while the title colour depends only on
        // isTrumpet(), so both sub-branches set the same colour.
        if (item.isShowIndicator()) {
            indicatorView.setVisibility(VISIBLE);
            if (item.isExtra()) {
                background.setBackgroundResource(R.color.background_drawer_extra_selected);
                if(AppController.isTrumpet()){
                    itemTitle.setTextColor(getResources().getColor(R.color.text_drawer_extra));
                } else {
                    itemTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.background_drawer));
                }
            } else {
                background.setBackgroundResource(R.color.white);
                if(AppController.isTrumpet()){
                    itemTitle.setTextColor(getResources().getColor(R.color.text_drawer_extra));
                } else {
                    itemTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.background_drawer));
                }
            }
            if(AppController.isTrumpet()){
                // Every icon except ic_invite_friends is tinted with MULTIPLY. The invite icon has
                // its filter cleared so that no tint left by an earlier bind remains.
                if(item.getIconRes()!= R.drawable.ic_invite_friends){
                    itemIcon.getDrawable().setColorFilter(color(R.color.background_drawer_selected_icon), PorterDuff.Mode.MULTIPLY);
                } else {
                    itemIcon.getDrawable().setColorFilter(null);
                }
            } else {
                if(item.getIconRes()!=R.drawable.ic_invite_friends){
                    itemIcon.getDrawable().setColorFilter(color(R.color.background_drawer), PorterDuff.Mode.MULTIPLY);
                } else {
                    itemIcon.getDrawable().setColorFilter(null);
                }
            }

        } else {
            // INVISIBLE hides the indicator but keeps its space in the layout.
            indicatorView.setVisibility(INVISIBLE);
            if (item.isExtra()) {
                background.setBackgroundResource(R.color.background_drawer_extra);
                itemTitle.setTextColor(getResources().getColor(R.color.text_white));
            } else {
                // Only BUY_LAND and MARKETPLACE get a background and title colour in this branch;
                // non-extra rows for other screens keep whatever they already had.
                if (item.getScreen().equals(MainScreen.BUY_LAND)) {
                    // For example, a stored level of 7 gives app_gray and a level of 10 or more
                    // gives background_drawer; the title is white either way.
                    if(AppPreferences.getLong(PrefsKeys.CURRENT_LEVEL) < 10){
                        background.setBackgroundResource(R.color.app_gray);
                        itemTitle.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        background.setBackgroundResource(R.color.background_drawer);
                        itemTitle.setTextColor(getResources().getColor(R.color.white));
                    }
                }
                if(item.getScreen().equals(MainScreen.MARKETPLACE)){
                    background.setBackgroundResource(R.color.background_drawer);
                    itemTitle.setTextColor(getResources().getColor(R.color.white));
                }

            }
            itemIcon.getDrawable().setColorFilter(null);
        }

        // The badge is shown only for a positive count; 0 or a negative count removes it with
        // GONE.
        if (item.getIndicatorCount() > 0) {
            indicatorCount.setVisibility(VISIBLE);
            indicatorCount.setText(String.valueOf(item.getIndicatorCount()));
        } else {
            indicatorCount.setVisibility(GONE);
        }

        // This runs after the colouring above, so for promo items the orange background from
        // setPromoLayout replaces the one set earlier.
        if (item.isPromo()) {
            String promoTitle = setTitle(item.getTitle());
            setPromoLayout(promoTitle);
            if (!isTimeSet) {
                long promoValidTill = item.getPromoValidTill();
                // The second argument is always true here. The deadline comes straight from
                // getPromoValidTill.
                promoCounter.setTimeInMilisecond(promoValidTill, true);
                promoCounter.startCountingDown();
                isTimeSet = true;
            }
        } else {
            promoCounter.setVisibility(GONE);
            promoTitle.setVisibility(GONE);
        }

    }

    /**
     * Shows the promo label and counter, and sets the background to the orange colour, replacing
     * any background resource.
     */
    public void setPromoLayout(String promoText) {
        promoTitle.setVisibility(VISIBLE);
        promoTitle.setText(promoText);
        promoCounter.setVisibility(VISIBLE);
        background.setBackgroundColor(getResources().getColor(R.color.orange));
    }

}
