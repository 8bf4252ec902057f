/*
 * Binds a NavDrawerItem into the drawer row layout, the same layout the disabled variant uses. The
 * row's colours follow the indicator and extra flags and AppController.isTrumpet(). Outside
 * trumpet mode, promo status also decides the title colour and the icon tint. Every unselected,
 * non-extra row gets background_drawer with white text. Promo items finish with an orange
 * background and a countdown, which is started once per attachment through isTimeSet and reset in
 * onDetachedFromWindow.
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
import com.torrifen.app.R;
import com.torrifen.app.customviews.TimerTextView;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;

import org.jetbrains.annotations.NotNull;

public class NavDrawerItemView extends BaseItemView<NavDrawerItem> {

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
     * Set after the promo countdown starts so that rebinding does not restart it; cleared on
     * detach.
     */
    private boolean isTimeSet;

    public NavDrawerItemView(Context context) {
        super(context);
    }

    private void clearData(){
        //Casual clearing of text.
        itemTitle.setText("");
    }

    private String setTitle(@NotNull String title){
        String promotionTitle = "";

        switch (title){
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
        // Pausing the timer and clearing the flag lets the next bind after reattachment set and
        // start the countdown afresh.
        promoCounter.pause();
        isTimeSet=false;
    }

    /**
     * Takes any background resource id; the next setData call replaces it.
     */
    public void setBackground(int backgroundDrawable){
        background.setBackgroundResource(backgroundDrawable);
    }

    public void setCounterDownListener(TimerTextView.CounterDownListener listener){
        promoCounter.setCounterDownListener(listener);
    }

    @Override
    public void setData(int position, NavDrawerItem item) {
        //Cleaning up the old details.
        clearData();
        setTag(R.string.item_tag,item.getScreen());
        itemIcon.setImageResource(item.getIconRes());

        itemTitle.setText(item.getTitle());
        if (item.isShowIndicator()) {
            indicatorView.setVisibility(VISIBLE);
            // For selected rows, extra picks the highlighted extra background, and other rows get
            // white.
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
                    // Outside trumpet mode, promo titles turn white, which matches the orange
                    // background setPromoLayout applies later in this method.
                    if(item.isPromo()){
                        itemTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    } else {
                        itemTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.background_drawer));
                    }
                }
            }
            if(AppController.isTrumpet()){
                if(item.getIconRes()!= R.drawable.ic_invite_friends){
                    itemIcon.getDrawable().setColorFilter(color(R.color.background_drawer_selected_icon), PorterDuff.Mode.MULTIPLY);
                } else {
                    itemIcon.getDrawable().setColorFilter(null);
                }
            } else {
                // Outside trumpet mode, promo items and the invite icon stay untinted. In trumpet
                // mode only the invite icon is exempt.
                if(item.getIconRes()!=R.drawable.ic_invite_friends && !item.isPromo()){
                    itemIcon.getDrawable().setColorFilter(color(R.color.background_drawer), PorterDuff.Mode.MULTIPLY);
                } else {
                    itemIcon.getDrawable().setColorFilter(null);
                }
            }

        } else {
            indicatorView.setVisibility(INVISIBLE);
            if (item.isExtra()) {
                background.setBackgroundResource(R.color.background_drawer_extra);
                itemTitle.setTextColor(getResources().getColor(R.color.text_white));
            } else {
                // Unlike the selected branch, unselected rows ignore promo and screen and get only
                // two looks: extra or default.
                background.setBackgroundResource(R.color.background_drawer);
                itemTitle.setTextColor(getResources().getColor(R.color.text_white));
            }
            itemIcon.getDrawable().setColorFilter(null);
        }

        // A positive count shows the badge with the number; 0 or less removes it.
        if (item.getIndicatorCount() > 0) {
            indicatorCount.setVisibility(VISIBLE);
            indicatorCount.setText(String.valueOf(item.getIndicatorCount()));
        } else {
            indicatorCount.setVisibility(GONE);
        }

        if (item.isPromo()) {
            String promoTitle = setTitle(item.getTitle());
            setPromoLayout(promoTitle);
            if (!isTimeSet){
                long promoValidTill = item.getPromoValidTill();
                // Whether the timer treats promoValidTill via its calculate option is left to the
                // item's calculateTimer flag.
                promoCounter.setTimeInMilisecond(promoValidTill,item.isCalculateTimer());
                promoCounter.startCountingDown();
                isTimeSet = true;
            }
        } else {
            promoCounter.setVisibility(GONE);
            promoTitle.setVisibility(GONE);
        }

    }

    /**
     * Makes the label and counter visible and sets the orange background colour over any resource
     * set earlier.
     */
    public void setPromoLayout(String promoText){
        promoTitle.setVisibility(VISIBLE);
        promoTitle.setText(promoText);
        promoCounter.setVisibility(VISIBLE);
        background.setBackgroundColor(getResources().getColor(R.color.orange));
    }

}
