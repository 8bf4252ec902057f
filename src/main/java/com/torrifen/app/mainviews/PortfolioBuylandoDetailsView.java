/*
 * Shows the details of a single land entry held in item and lets the user sell it or open it on
 * the map. setData stores the Result, then fills the banner and the text fields. The months
 * counter is worked out by the presenter that this view creates. Pressing the sell button swaps in
 * a sell panel with the price after bank tax. Confirming sends a SellLandBody through BuyLandoApi
 * and, whether the call succeeds or fails, shows a toast and posts EventFinishActivity. Every
 * handler reads item, so setData has to run before any of them is used.
 */
package com.torrifen.app.mainviews;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.backend.models.helpermodels.Result;
import com.torrifen.app.backend.models.helpermodels.SellLandItem;
import com.torrifen.app.backend.models.requests.SellLandBody;
import com.torrifen.app.backend.retrofit.apis.BuyLandoApi;
import com.torrifen.app.customviews.BannerView;
import com.torrifen.app.customviews.BaseTextView;
import com.torrifen.app.customviews.ButtonCardView;
import com.torrifen.app.customviews.TutorialView;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.EventFinishActivity;
import com.torrifen.app.eventbus.ShowScreen;
import com.torrifen.app.mainviews.map.MapType;
import com.torrifen.app.mainviews.presenters.BasePresenter;
import com.torrifen.app.mainviews.presenters.PortfolioBuylandoDetailsPresenter;
import com.torrifen.app.misc.Routing;

import de.greenrobot.event.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PortfolioBuylandoDetailsView extends BaseView {

    @InjectView(R.id.banner)
    BannerView banner;
    @InjectView(R.id.cost_of_shares_value)
    TextView costOfSharesValue;
    @InjectView(R.id.estimated_daily_rent_value)
    TextView bonus;
    @InjectView(R.id.total_earnings_value)
    TextView currentValue;
    @InjectView(R.id.sell_button)
    ImageButton sellButton;
    @InjectView(R.id.cost_of_shares_percent)
    BaseTextView mBasicValue;
    @InjectView(R.id.users_portfolio_button)
    ButtonCardView checkMapButton;
    @InjectView(R.id.turorial)
    TutorialView tutorialView;
    @InjectView(R.id.sell_layout)
    LinearLayout sellLayout;
    @InjectView(R.id.buttons_layout)
    LinearLayout buttonsLayout;
    @InjectView(R.id.info_layout)
    LinearLayout infoLayout;
    @InjectView(R.id.sell_for_label)
    TextView sellForLabel;
    @InjectView(R.id.buy_value_text)
    BaseTextView buyValueText;
    @InjectView(R.id.button_buy_for_cash)
    CardView sellButtonFor;
    @InjectView(R.id.timer_text_view)
    TextView timerTextView;
    @InjectView(R.id.rent)
    TextView rentTextView;

    /**
     * Stays null until setData is called. fillViews, sellLand, sellFor and openMapFromPortfolio
     * all dereference it.
     */
    private Result item;

    public PortfolioBuylandoDetailsView(final Context context) {
        this(context, null);
    }

    public PortfolioBuylandoDetailsView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end up here. Injection runs after super(...), so the layout's
     * views must already be children of this view by then, or findRequiredView throws.
     */
    public PortfolioBuylandoDetailsView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ButterKnife.inject(this);
    }

    /**
     * The multiplier is shown raw with an "x" prefix, for example "x1.5". Only the derived current
     * value needs it parsed as a number.
     */
    private void fillViews() {
        mBasicValue.setText(getString(R.string.basic_value));
        costOfSharesValue.setText(Utilities.getCurrencyString(item.getValue()));
        bonus.setText(String.format("x%s", String.valueOf(item.getMultiplier())));
        if (item.getMultiplier() != null) {
            // The current value is value times the parsed multiplier, truncated to a long. For
            // example, value 1000 with multiplier "1.5" gives 1500.
            currentValue.setText(Utilities.getCurrencyString((long) (item.getValue() * Double.parseDouble(item.getMultiplier()))));
        }
        checkMapButton.setEnabled(false);
        sellForLabel.setText(R.string.sell_for_with_10_tax);
        rentTextView.setText(Utilities.getCurrencyString(item.getRent_7_days()));
        // The label is fed in two steps: the presenter parses the transaction date, counts the
        // months from it, and turns that count into text. With no date, timerTextView keeps
        // whatever text it had.
        if (item.getTransaction_date() != null) {
            int monthsBetween = ((PortfolioBuylandoDetailsPresenter) presenter)
                    .monthsBetween(((PortfolioBuylandoDetailsPresenter) presenter).getDateFromString(item.getTransaction_date()));
            timerTextView.setText(((PortfolioBuylandoDetailsPresenter) presenter).setCounterString(monthsBetween, getContext()));
        }
    }

    private void sell(Result item) {
        // The land is identified by its row and column plus the stored player id.
        SellLandBody body = new SellLandBody(item.getRow(), item.getCol(), AppPreferences.getString(PrefsKeys.PLAYER_ID));
        new BuyLandoApi().sell(body, new Callback<SellLandItem>() {
            @Override
            public void success(SellLandItem sellItem, Response response) {
                // On success the toast shows the status text from the server's reply.
                Toast.makeText(getContext(), sellItem.getStatus(), Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new EventFinishActivity());
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                // A failed request still posts EventFinishActivity, just as a successful one does.
                EventBus.getDefault().post(new EventFinishActivity());
            }
        });

    }
    private void setupBanner() {
        // Needs item to be set already, since the banner is initialised from it.
        banner.init(item);
    }

    protected PortfolioBuylandoDetailsPresenter createPresenter() {
        return new PortfolioBuylandoDetailsPresenter(this);
    }

    @Override
    protected int contentId() {
        return R.layout.view_portfolio_buylando_details;
    }

    /**
     * The returned presenter is the one fillViews casts to PortfolioBuylandoDetailsPresenter.
     */
    @Override
    protected BasePresenter onPresenterCreate() {
        return createPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the stored tutorial status equals 8, the screen closes itself and asks for screen 1
        // as soon as it resumes.
        if(AppPreferences.getLong(PrefsKeys.TUTORIAL_STATUS) == 8){
            EventBus.getDefault().post(new EventFinishActivity());
            EventBus.getDefault().post(new ShowScreen(1));
        }
    }

    @OnClick(R.id.map_button)
    public void openMapFromPortfolio() {
        // The current item is passed to Routing together with the BUY_LANDS map type, so the map
        // opens on this land.
        Intent intent = Routing.startMapActivity(getContext(),
                Utilities.getString(R.string.land_details_title),
                MapType.BUY_LANDS,
                item
        );
        getContext().startActivity(intent);
    }

    @OnClick(R.id.sell_button)
    public void sellLand(){
        // Shows the sell panel and hides the button and info sections.
        sellLayout.setVisibility(VISIBLE);
        buttonsLayout.setVisibility(GONE);
        infoLayout.setVisibility(GONE);
        sellForLabel.setText(R.string.sell_for_with_10_tax);
        // The price is value minus value times tax percent over 100, truncated to a long. For
        // example, value 1000 with a 10 percent tax gives 1000 - 100 = 900.
        buyValueText.setText(Utilities.getCurrencyString((long) (item.getValue() - (float)item.getValue()*(float)(item.getSell_bank_tax()/100.0))));
    }

    @OnClick(R.id.button_buy_for_cash)
    public void sellFor(){
        // The sale uses the item set by the most recent setData call.
        sell(item);
    }

    public void setData(Result item) {
        // item is assigned before setupBanner and fillViews because both read it.
        this.item = item;
        setupBanner();
        fillViews();
    }

    public void setRentLabel(long landRent){
        // Overwrites the 7-day rent that fillViews wrote, so a call made before setData is
        // replaced once setData runs.
        rentTextView.setText(Utilities.getCurrencyString(landRent));
    }
}
