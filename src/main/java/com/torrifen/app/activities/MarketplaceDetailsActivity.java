/*
 * Shows a marketplace item's details: onCreate passes the MarketplaceItem serialized under
 * "MARKETPLACE_ITEM" to the injected MarketplaceDetailsView. The activity listens on the default
 * EventBus only between onResume and onPause; a BidMadeEvent ends it with RESULT_OK, and a
 * MapEvent opens the map screen as PROPERTY with the event's payload.
 */
package com.torrifen.app.activities;

import android.os.Bundle;

import butterknife.InjectView;

import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.MarketplaceItem;
import com.torrifen.app.eventbus.BidMadeEvent;
import com.torrifen.app.eventbus.MapEvent;
import com.torrifen.app.mainviews.MarketplaceDetailsView;
import com.torrifen.app.mainviews.map.MapType;
import com.torrifen.app.misc.Routing;

import de.greenrobot.event.EventBus;

public class MarketplaceDetailsActivity extends BaseActivity
{
	@InjectView(R.id.content_view)
	MarketplaceDetailsView view;

	private void forwardBundleDataToView()
	{
		MarketplaceItem modelItem = (MarketplaceItem) getIntent().getSerializableExtra("MARKETPLACE_ITEM");

		view.setData(modelItem);
	}

	@Override
	protected String getFeedbackName()
	{
		return "MarketplaceDetails";
	}

	@Override
	protected int layout()
	{
		return R.layout.activity_marketplace_details;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		forwardBundleDataToView();
	}

	public void onEvent(BidMadeEvent event)
	{
		setResult(RESULT_OK);
		finish();
	}

	public void onEvent(MapEvent event)
	{
		// Passes an empty title, so the map screen's toolbar title is that empty string.
		startActivity(Routing.startMapActivity(this, "", MapType.PROPERTY, event.getPayload()));
	}

	@Override
	public void onPause()
	{
		// The isRegistered check means unregister runs only after a matching register in onResume.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		EventBus.getDefault().register(this);
	}
}
