/*
 * Shows a sale screen for one property, passed in the intent as a serializable extra under
 * "OFFER_EXTRA". onCreate hands that data to the injected SellPropertyView. Between onResume and
 * onPause the activity is registered on the default EventBus. A sold-asset event then shows a
 * toast, sets RESULT_OK and closes the screen, and a map event opens the property map with the
 * event's payload.
 */
package com.torrifen.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.InjectView;

import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.PropertyItem;
import com.torrifen.app.eventbus.AssetSoldEvent;
import com.torrifen.app.eventbus.MapEvent;
import com.torrifen.app.mainviews.SellPropertyView;
import com.torrifen.app.mainviews.map.MapType;
import com.torrifen.app.misc.Routing;

import de.greenrobot.event.EventBus;

public class SellPropertyActivity extends BaseActivity {

    @InjectView(R.id.content_view)
    SellPropertyView view;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * A missing extra passes null to setData. An extra of another type throws ClassCastException
     * at the cast.
     */
    private void forwardBundleDataToView() {
        PropertyItem propertyData = (PropertyItem) getIntent().getSerializableExtra("OFFER_EXTRA");
        view.setData(propertyData);
    }

    @Override
    public int layout() {
        return R.layout.activity_sell_property;
    }


    /**
     * The switch has no cases, so any menu item, including the toolbar's up button, closes the
     * screen.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {

        }
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The injected view is used right after this call, so the base onCreate must already have
        // bound it.
        super.onCreate(savedInstanceState);
        forwardBundleDataToView();
        setTitle(R.string.property_sale_title);
    }

    @Override
    public void onPause() {
        // The check avoids unregistering when no registration happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    /**
     * The event's type decides the toast text, and RESULT_OK tells the caller the sale went
     * through before the screen closes.
     */
    public void onEvent(final AssetSoldEvent event) {
        event.getType().showToast(this, event.getData());

        setResult(RESULT_OK);
        finish();
    }

    public void onEvent(final MapEvent event) {
        Intent startIntent = Routing.startMapActivity(this, "", MapType.PROPERTY, event.getPayload());

        startActivity(startIntent);
    }

    @Override
    protected String getFeedbackName() {
        return "SellProperty";
    }
}
