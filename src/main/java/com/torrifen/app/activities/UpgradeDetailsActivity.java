/*
 * Shows the details of one upgrade, passed as a serializable extra "UPGRADE". onCreate forwards it
 * to the injected view. When the activity is destroyed, it posts an EventOpenFragment with an
 * empty name and 0 on the default EventBus.
 */
package com.torrifen.app.activities;

import android.os.Bundle;

import butterknife.InjectView;

import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.UpgradeItem;
import com.torrifen.app.eventbus.EventOpenFragment;
import com.torrifen.app.mainviews.UpgradeDetailsView;

import de.greenrobot.event.EventBus;

import java.io.Serializable;

public class UpgradeDetailsActivity extends BaseActivity {

	@InjectView(R.id.content_view) UpgradeDetailsView view;

	private void forwardBundleDataToView() {
		Serializable serializableExtra = getIntent().getSerializableExtra("UPGRADE");
		// A missing extra is null and fails instanceof, as does one of another type, so in both
		// cases the view gets no data instead of throwing.
		if (serializableExtra instanceof UpgradeItem) {
			UpgradeItem upgradeItem = (UpgradeItem) serializableExtra;
			view.setData(upgradeItem);
		}
	}

	@Override
	protected int layout() {
		return R.layout.activity_upgrade_details;
	}

	@Override
	protected String getFeedbackName() {
		return "UpgradeDetails";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		forwardBundleDataToView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This is posted on every destroy, whatever caused it, after the base teardown has run.
		EventBus.getDefault().post(new EventOpenFragment("", 0));
	}
}
