/*
 * Shows a Buylando land item from the portfolio and loads its seven-day rent. onCreate passes the
 * Result from "OFFER_EXTRA" to the view, hides the toolbar action, reads the player's location
 * from the extras, then requests tile details from BuyLandoApi using the item's row and column
 * plus that location. The success callback writes rent_7_days into the view, and failures go to
 * errorsManager unless the activity is finishing. The activity stays registered on the EventBus
 * from its first resume until onDestroy; an EventFinishActivity closes it and posts a
 * RefreshPortfolioEvent built from the item.
 */
package com.torrifen.app.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.InjectView;

import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.LandItem;
import com.torrifen.app.backend.models.helpermodels.Result;
import com.torrifen.app.backend.models.helpermodels.Tile;
import com.torrifen.app.backend.models.requests.TailDetailsBody;
import com.torrifen.app.backend.retrofit.apis.BuyLandoApi;
import com.torrifen.app.eventbus.EventFinishActivity;
import com.torrifen.app.eventbus.RefreshPortfolioEvent;
import com.torrifen.app.mainviews.PortfolioBuylandoDetailsView;

import de.greenrobot.event.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PortfolioBuylandoDetailsActivity extends BaseActivity
{
	@InjectView(R.id.content_view)
	PortfolioBuylandoDetailsView view;
	@InjectView(R.id.toolbar)
	Toolbar toolbar;
	@InjectView(R.id.toolbar_action)
	ImageView toolbarAction;

	private Result item;
	/**
	 * Both stay 0.0 until onCreate reads the extras; Bundle.getDouble also gives 0.0 for a missing
	 * key.
	 */
	private double playersLocationLat, playersLocationLon;

	private void forwardBundleDataToView()
	{
		item = (Result) getIntent().getSerializableExtra("OFFER_EXTRA");

		view.setData(item);
	}

	private void getRent(Tile tile)
	{
		// The request body captures the current location values, so they must be read before this
		// call.
		new BuyLandoApi().getTailDetails(new TailDetailsBody(tile.getRow(), tile.getCol(), playersLocationLat, playersLocationLon), new Callback<LandItem>()
		{
			@Override public void failure(RetrofitError error)
			{
				// Errors arriving after the activity started finishing are dropped without
				// reporting.
				if (!isFinishing())
					errorsManager.handleError(PortfolioBuylandoDetailsActivity.this, error);
			}

			@Override public void success(LandItem model, Response response)
			{
				view.setRentLabel(model.getResult().getRent_7_days());
			}
		});
	}

	@Override
	protected String getFeedbackName()
	{
		return "PortfolioDetails";
	}

	/**
	 * Copies the Result's fields onto a new Tile; if a getter throws NullPointerException, copying
	 * stops there and the tile keeps only the fields already set. A null result yields an empty
	 * Tile.
	 */
	public Tile getTileFromResult(Result result)
	{
		Tile tile = new Tile();
		try
		{
			tile.setPrice(result.getPrice());
			tile.setMultiplier(result.getMultiplier());
			tile.setLat(result.getLat());
			tile.setLon(result.getLon());
			tile.setCountry(result.getCountry());
			tile.setRow(result.getRow());
			tile.setCol(result.getCol());
			tile.setPrice_coins(result.getPrice_coins());
			tile.setCoins_buy(result.getCoins_buy());
			tile.setId(result.getId());
			tile.setOwner(result.getOwner());
			tile.setcLat(result.getClat());
			tile.setcLon(result.getClon());
			tile.setCoordinates(result.getCoordinates());
			tile.setSell_bank_tax(result.getSell_bank_tax());
		} catch (NullPointerException e)
		{

		}

		return tile;
	}

	@Override
	protected int layout()
	{
		return R.layout.activity_buylando_portfolio_details;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		forwardBundleDataToView();

		setTitle(R.string.land_details_title);
		toolbarAction.setVisibility(View.GONE);

		item = (Result) getIntent().getSerializableExtra("OFFER_EXTRA");
		// These reads come before getRent so the request uses the real location, not the 0.0
		// defaults.
		playersLocationLat = getIntent().getExtras().getDouble("playerLocationLat");
		playersLocationLon = getIntent().getExtras().getDouble("playerLocationLon");

		getRent(getTileFromResult(item));
	}

	public void onEvent(EventFinishActivity event)
	{
		item = (Result) getIntent().getSerializableExtra("OFFER_EXTRA");
		finish();
		// Subscribers receive the item as a Tile, rebuilt from the intent extra, with the flag
		// false.
		EventBus.getDefault().post(new RefreshPortfolioEvent(getTileFromResult(item), false));
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The check avoids registering twice across repeated resumes; registration lasts through
		// pauses until onDestroy.
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy()
	{
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
