/*
 * Shows a property from the player's portfolio: onCreate passes the PropertyItem from
 * "OFFER_EXTRA" to PortfolioDetailsView and shows the toolbar action, whose clicks go to the
 * view's cameraClick. Between onResume and onPause the activity listens on the EventBus:
 * EventFinishActivity closes it, MapEvent opens the PROPERTY map with the event's payload, and
 * OnSellAssetActivityStart launches the sell screen for a result. onActivityResult closes with
 * RESULT_OK after a successful sale and handles upgrade and tutorial extras for request code 1.
 */
package com.torrifen.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.InjectView;
import butterknife.OnClick;

import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.backend.models.helpermodels.PropertyItem;
import com.torrifen.app.backend.models.helpermodels.UpgradeItem;
import com.torrifen.app.eventbus.EventFinishActivity;
import com.torrifen.app.eventbus.MapEvent;
import com.torrifen.app.eventbus.OnSellAssetActivityStart;
import com.torrifen.app.mainviews.PortfolioDetailsView;
import com.torrifen.app.mainviews.map.MapType;
import com.torrifen.app.misc.Routing;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class PortfolioDetailsActivity extends BaseActivity
{
	/**
	 * Ties startActivityForResult in the sell-event handler to the check in onActivityResult.
	 */
	public static final int SELL_ASSET_ACTIVITY_REQ = 13;

	@InjectView(R.id.content_view)
	PortfolioDetailsView view;
	@InjectView(R.id.toolbar)
	Toolbar toolbar;
	@InjectView(R.id.toolbar_action)
	ImageView toolbarAction;

	private void forwardBundleDataToView()
	{
		PropertyItem modelItem = (PropertyItem) getIntent().getSerializableExtra("OFFER_EXTRA");

		view.setData(modelItem);
	}

	@OnClick(R.id.toolbar_action)
	public void cameraClick()
	{
		view.cameraClick();
	}

	@Override
	protected String getFeedbackName()
	{
		return "PortfolioDetails";
	}

	@Override
	public int layout()
	{
		return R.layout.activity_portfolio_details;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);

		// Only RESULT_OK from the sell screen is passed back to this activity's caller; any other
		// result keeps the screen open.
		if (requestCode == SELL_ASSET_ACTIVITY_REQ && resultCode == RESULT_OK)
		{
			setResult(RESULT_OK);
			finish();
		}
		else if (requestCode == 1)
		{
			Log.e("", "onActivityResult: 1");
			if (intent != null)
			{
				Bundle data = intent.getExtras();
				// The two extras are checked separately; if both are present, the upgrades are
				// applied and then the activity still finishes.
				if (data != null && data.containsKey("upgradesIds"))
				{
					// The upgrades are handed to the view before updateData is called on it.
					HashMap<String, UpgradeItem> additionalRentsPerUpgrades = (HashMap<String, UpgradeItem>) intent.getSerializableExtra("upgradesIds");
					view.updateUpgrades(additionalRentsPerUpgrades);
					view.updateData();
					Log.e("", "onActivityResult: 2");
				}
				if (data != null && data.containsKey("tutorialStatus"))
				{
					Log.e("", "onActivityResult: 1");
					// The same result intent is passed back with tutorialStatus set to 1, whatever
					// value it arrived with.
					intent.putExtra("tutorialStatus", 1);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		forwardBundleDataToView();

		setTitle(R.string.property_details_title);
		toolbarAction.setVisibility(View.VISIBLE);
	}

	public void onEvent(EventFinishActivity event)
	{
		finish();
	}

	public void onEvent(MapEvent event) {
		startActivity(Routing.startMapActivity(this, Utilities.getString(R.string.property_details_title), MapType.PROPERTY, event.getPayload()));
	}

	public void onEvent(OnSellAssetActivityStart event)
	{
		Intent intent = Routing.startSellPropertyActivity(this, event.getItem());
		startActivityForResult(intent, SELL_ASSET_ACTIVITY_REQ);
	}


	/**
	 * Every menu item, the toolbar's home button included, finishes the activity before the base
	 * handling runs.
	 */
	@Override public boolean onOptionsItemSelected(MenuItem item)
	{
		finish();
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause()
	{
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Registration here pairs with the guarded unregister in onPause; the view is resumed
		// after registering.
		EventBus.getDefault().register(this);
		view.onResume();
	}
}
