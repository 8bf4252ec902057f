/*
 * Connects PortfolioBuylandoDetailsView to the widgets of its inflated layout. inject looks up
 * each id in source, casts it to the field's declared type and stores it on the target. Three
 * clickable views also get a listener that forwards to a target method: sell_button to sellLand,
 * button_buy_for_cash to sellFor and map_button to openMapFromPortfolio. reset clears every field
 * that inject filled, so the target stops holding those widgets.
 */
package com.torrifen.app.mainviews;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrifen.app.R;

/**
 * The type parameter lets the same injector fill a PortfolioBuylandoDetailsView or any subclass of
 * it. The view's constructor reaches this code through ButterKnife.inject(this).
 */
public class PortfolioBuylandoDetailsView$$ViewInjector<T extends com.torrifen.app.mainviews.PortfolioBuylandoDetailsView> implements ButterKnife.Injector<T> {

    @Override
    @SuppressWarnings("unchecked")
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for each lookup. After each lookup it holds the view that was
        // just found, so a listener set on it lands on that widget.
        View view;
        // findRequiredView throws when the id is absent from source, and castView throws when the
        // widget is not of the field's type. The quoted description is used only in those error
        // messages.
        view = (View) finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = (com.torrifen.app.customviews.BannerView) finder.castView(view, R.id.banner, "field 'banner'");

        view = (View) finder.findRequiredView(source, R.id.cost_of_shares_value, "field 'costOfSharesValue'");
        target.costOfSharesValue = (android.widget.TextView) finder.castView(view, R.id.cost_of_shares_value, "field 'costOfSharesValue'");

        // The field name and the layout id differ here. The pairing follows the @InjectView
        // annotation on bonus, so renaming either side means changing both places.
        view = (View) finder.findRequiredView(source, R.id.estimated_daily_rent_value, "field 'bonus'");
        target.bonus = (android.widget.TextView) finder.castView(view, R.id.estimated_daily_rent_value, "field 'bonus'");

        view = (View) finder.findRequiredView(source, R.id.total_earnings_value, "field 'currentValue'");
        target.currentValue = (android.widget.TextView) finder.castView(view, R.id.total_earnings_value, "field 'currentValue'");

        view = (View) finder.findRequiredView(source, R.id.sell_button, "field 'sellButton' and method 'sellLand'");
        target.sellButton = (android.widget.ImageButton) finder.castView(view, R.id.sell_button, "field 'sellButton'");
        // DebouncingOnClickListener drops further clicks until the current one has been handled. A
        // fast double tap therefore calls sellLand only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clickedView
            ) {
                target.sellLand();
            }
        });

        // mBasicValue is bound to cost_of_shares_percent, not to a basic-value id. fillViews
        // writes a basic-value label into it.
        view = (View) finder.findRequiredView(source, R.id.cost_of_shares_percent, "field 'mBasicValue'");
        target.mBasicValue = (com.torrifen.app.customviews.BaseTextView) finder.castView(view, R.id.cost_of_shares_percent, "field 'mBasicValue'");

        view = (View) finder.findRequiredView(source, R.id.users_portfolio_button, "field 'checkMapButton'");
        target.checkMapButton = (com.torrifen.app.customviews.ButtonCardView) finder.castView(view, R.id.users_portfolio_button, "field 'checkMapButton'");

        view = (View) finder.findRequiredView(source, R.id.turorial, "field 'tutorialView'");
        target.tutorialView = (com.torrifen.app.customviews.TutorialView) finder.castView(view, R.id.turorial, "field 'tutorialView'");

        view = (View) finder.findRequiredView(source, R.id.sell_layout, "field 'sellLayout'");
        target.sellLayout = (android.widget.LinearLayout) finder.castView(view, R.id.sell_layout, "field 'sellLayout'");

        view = (View) finder.findRequiredView(source, R.id.buttons_layout, "field 'buttonsLayout'");
        target.buttonsLayout = (android.widget.LinearLayout) finder.castView(view, R.id.buttons_layout, "field 'buttonsLayout'");

        view = (View) finder.findRequiredView(source, R.id.info_layout, "field 'infoLayout'");
        target.infoLayout = (android.widget.LinearLayout) finder.castView(view, R.id.info_layout, "field 'infoLayout'");

        view = (View) finder.findRequiredView(source, R.id.sell_for_label, "field 'sellForLabel'");
        target.sellForLabel = (android.widget.TextView) finder.castView(view, R.id.sell_for_label, "field 'sellForLabel'");

        view = (View) finder.findRequiredView(source, R.id.buy_value_text, "field 'buyValueText'");
        target.buyValueText = (com.torrifen.app.customviews.BaseTextView) finder.castView(view, R.id.buy_value_text, "field 'buyValueText'");

        view = (View) finder.findRequiredView(source, R.id.button_buy_for_cash, "field 'sellButtonFor' and method 'sellFor'");
        target.sellButtonFor = (CardView) finder.castView(view, R.id.button_buy_for_cash, "field 'sellButtonFor'");
        // The same debouncing applies here. It keeps a double tap from starting sellFor, and with
        // it the sell request, twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clickedView
            ) {
                target.sellFor();
            }
        });

        view = (View) finder.findRequiredView(source, R.id.timer_text_view, "field 'timerTextView'");
        target.timerTextView = (android.widget.TextView) finder.castView(view, R.id.timer_text_view, "field 'timerTextView'");

        view = (View) finder.findRequiredView(source, R.id.rent, "field 'rentTextView'");
        target.rentTextView = (android.widget.TextView) finder.castView(view, R.id.rent, "field 'rentTextView'");

        // map_button has no field on the target. It is looked up only so the click handler can be
        // attached, which is why reset has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.map_button, "method 'openMapFromPortfolio'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clickedView
            ) {
                target.openMapFromPortfolio();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the fields are cleared. The target object itself stays usable, and the listeners
        // set in inject stay on their views.
        target.banner = null;
        target.costOfSharesValue = null;
        target.bonus = null;
        target.currentValue = null;
        target.sellButton = null;
        target.mBasicValue = null;
        target.checkMapButton = null;
        target.tutorialView = null;
        target.sellLayout = null;
        target.buttonsLayout = null;
        target.infoLayout = null;
        target.sellForLabel = null;
        target.buyValueText = null;
        target.sellButtonFor = null;
        target.timerTextView = null;
        target.rentTextView = null;
    }
}
