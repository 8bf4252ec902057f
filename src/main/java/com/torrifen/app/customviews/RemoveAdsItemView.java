/*
 * Binds one BankPrice offer to a remove-ads row: contentView names the layout, setData fills the
 * button from the price data, and setOnClickListener routes taps to that button.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.backend.models.helpermodels.BankPrice;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;

import java.util.Currency;
import java.util.Locale;

public class RemoveAdsItemView extends BaseItemView<BankPrice> {

	/**
	 * Currency symbol for the device locale, worked out once in the constructor; it is an empty
	 * string when the lookup throws.
	 */
	private final String symbol;

	@InjectView(R.id.button_number)
	View removeAddsButton;
	@InjectView(R.id.button_number_label)
	TextView removeAddsButtonLabel;

	public RemoveAdsItemView(Context context) {
		super(context);

		String symbol;

		// The country codes "UK", "EN" and "ru" are swapped for "GB", "US" and "RU" first, because
		// Currency.getInstance throws for a locale without a recognised country, and the catch
		// would then leave the symbol empty.
		try {
			Locale locale = Utilities.getLocale();
			if(locale.getCountry().equals("UK")){
				locale = new Locale(locale.getLanguage(), "GB");
			} else if(locale.getCountry().equals("EN")) {
				locale = new Locale(locale.getLanguage(), "US");
			} else if(locale.getCountry().equals("ru")){
				locale = new Locale(locale.getLanguage(), "RU");
			}

			Currency.getInstance(locale);
			symbol = Currency.getInstance(locale).getSymbol();
		} catch (Exception e) {
			symbol = "";
		}

		this.symbol = symbol;
	}

	@Override
	public int contentView() {
		return R.layout.bank_item_remove_ads;
	}

	@Override
	public void setData(final int position, final BankPrice data) {
		// The price is cast to long for the content description, so 4.99 becomes 4, while the
		// label shows the store price string as given.
		removeAddsButton.setContentDescription(Utilities.getStringNumber((long) data.getPrice()));
		removeAddsButtonLabel.setText(data.getGooglePrice());
		// The row position under position_tag lets one shared click listener tell which offer was
		// tapped.
		removeAddsButton.setTag(R.string.position_tag, position);
	}

	@Override
	public void setOnClickListener(final View.OnClickListener listener) {
		removeAddsButton.setOnClickListener(listener);
	}


}
