/*
 * Shows one property offer in one of two layouts: the PropertyOfferItem from "OFFER_EXTRA" goes to
 * the Buylando view when isBuylando() is true, otherwise to the standard view, and the unused view
 * is hidden. An EventAcceptRejectOffer received while resumed ends the activity with RESULT_OK.
 */
package com.torrifen.app.activities;

import android.os.Bundle;
import android.view.View;

import butterknife.InjectView;

import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.PropertyOfferItem;
import com.torrifen.app.eventbus.EventAcceptRejectOffer;
import com.torrifen.app.mainviews.OfferDetailsView;
import com.torrifen.app.mainviews.OfferDetailsViewBuylando;

import de.greenrobot.event.EventBus;

public class OfferDetailsActivity extends BaseActivity
{
	private PropertyOfferItem modelItem;
	@InjectView(R.id.content_view)
	OfferDetailsView view;
	@InjectView(R.id.content_view_buylando)
	OfferDetailsViewBuylando viewBuylando;

	private void forwardBundleDataToView()
	{
		modelItem = (PropertyOfferItem) getIntent().getSerializableExtra("OFFER_EXTRA");
		// Both views are in the layout; only the chosen one gets setModel, the other is set to
		// GONE.
		if (!modelItem.isBuylando())
		{
			view.setModel(modelItem);
			viewBuylando.setVisibility(View.GONE);
		} else
		{
			viewBuylando.setModel(modelItem);
			view.setVisibility(View.GONE);
		}
	}

	@Override
	protected String getFeedbackName()
	{
		return "OfferDetails";
	}

	@Override
	protected int layout()
	{
		return R.layout.activity_property_offer_details;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		forwardBundleDataToView();
	}

	@SuppressWarnings("unused")
	public void onEvent(EventAcceptRejectOffer event)
	{
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onPause()
	{
		// Pause and resume call the standard view even when it is the hidden one.
		super.onPause();
		EventBus.getDefault().unregister(this);
		view.onPause();
	}


	@Override
	public void onResume()
	{
		super.onResume();
		EventBus.getDefault().register(this);
		// The standard view refreshes its data on each resume.
		view.updateData();
	}
}
