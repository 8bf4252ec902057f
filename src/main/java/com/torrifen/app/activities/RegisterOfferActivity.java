/*
 * Hosts the offer registration screen. It builds a RegisterOfferView tied to this activity, keeps
 * it in a field, and then inflates its own layout and injects the views.
 */
package com.torrifen.app.activities;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.torrifen.app.R;
import com.torrifen.app.mainviews.RegisterOfferView;

public class RegisterOfferActivity extends AbstractLandlordActivity {
	private RegisterOfferView registerOfferView;

	@Override
	protected String getFeedbackName() {
		return "RegisterOffer";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view is constructed before setContentView and is not passed to it here.
		registerOfferView = new RegisterOfferView(this);
		setContentView(R.layout.activity_register_offer);
		ButterKnife.inject(this);
	}
}
