/*
 * Hosts a map screen: onCreate reads the map type, an optional Result and the toolbar title from
 * the launching intent, then loadMap puts a BuylandView or a MapView into the content frame. The
 * view is built only once fine location access is settled: at once below API level M or when the
 * permission helper returns true, otherwise after onRequestPermissionsResult sees a grant. The
 * menu's refresh item posts a MapEvent.Refresh on the default EventBus.
 */
package com.torrifen.app.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import butterknife.InjectView;

import com.torrifen.app.PermissionsHelper;
import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.Result;
import com.torrifen.app.eventbus.MapEvent;
import com.torrifen.app.mainviews.BuylandView;
import com.torrifen.app.mainviews.map.MapType;
import com.torrifen.app.mainviews.map.MapView;

import de.greenrobot.event.EventBus;

public class MapActivity extends BaseActivity
{
	private static final String TAG = MapActivity.class.getSimpleName();
	@InjectView(R.id.content)
	FrameLayout content;
	private MapType mapType;
	/**
	 * Set from the "propertyItem" extra in onCreate; stays null when that extra cannot be cast to
	 * Result.
	 */
	public Result result;

	/**
	 * Chooses the view class by mapType and hands each the activity, the type and the launching
	 * intent; every call adds another child to the content frame.
	 */
	private void loadMap() {
		// Relies on onCreate having read mapType first.
		if (mapType.equals(MapType.BUY_LANDS))
		{
			BuylandView buylandView = new BuylandView(this, mapType, getIntent());
			content.addView(buylandView);
		} else
	{
		MapView mapView = new MapView(this, mapType, getIntent());
		content.addView(mapView);
	}
	}

	@Override
	protected String getFeedbackName()
	{
		return "Map";
	}

	@Override
	public int layout()
	{
		return R.layout.activity_map;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Bundle bundle = getIntent().getExtras();

		setTitle(toolbarTitle());

		mapType = (MapType) bundle.get("mapType");
		try
		{
			// A ClassCastException is swallowed, so the screen still opens with result left null.
			result = (Result) bundle.getSerializable("propertyItem");
		}catch (ClassCastException e)
		{

		}
		// Short-circuit: below API M the permission call never runs; when checkAndAskForPermission
		// returns false, loadMap is left to onRequestPermissionsResult.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PermissionsHelper.checkAndAskForPermission(this, Manifest.permission.ACCESS_FINE_LOCATION))
		{
			loadMap();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_bank, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int i = item.getItemId();
		if (i == R.id.bank_refresh)
		{
			EventBus.getDefault().post(new MapEvent.Refresh());
			return true;
		}
		else
		{
			return super.onOptionsItemSelected(item);
		}
	}

	@Override public void onRequestPermissionsResult(int requestCode1, @NonNull String[] permissions, @NonNull int[] grantResults)
	{
		// Results with any other request code are ignored.
		if (requestCode1 == 10002)
		{
			// An empty grantResults counts as a denial and shows the location-permission dialog
			// instead of the map.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
				loadMap();
			else
				AlertDialogActivity.showInformDialog(this, getString(R.string.alert_title_ooops), getString(R.string.alert_message_permission_location));
		}
	}

	@Override
	protected String toolbarTitle()
	{
		// Read by onCreate through setTitle; a missing "title" extra gives null.
		return getIntent().getStringExtra("title");
	}
}
