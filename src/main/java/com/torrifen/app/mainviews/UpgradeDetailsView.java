/*
 * Shows the purchase options for one upgrade: a banner, the rent bonus percent, the player's coin
 * balance and a list of UpgradeDetailsItem rows. setData stores the UpgradeItem, fills the header
 * views, wires the list, shows the spinner and asks the presenter for details, which come back
 * through updateAdapter. Tapping a row asks for confirmation, then hands the row's position tag,
 * the upgrade id and the cost to the presenter's buyUpgrade. removeVenue drops a row by venue id
 * and refreshes the balance. The item field is read by most of these steps, so setData must run
 * before them.
 */
package com.torrifen.app.mainviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torrifen.app.AppController;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.adapters.BaseRecycleAdapter;
import com.torrifen.app.backend.models.helpermodels.UpgradeDetailsItem;
import com.torrifen.app.backend.models.helpermodels.UpgradeItem;
import com.torrifen.app.customviews.BannerCategoryView;
import com.torrifen.app.customviews.UpgradeDetailsItemView;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;
import com.torrifen.app.mainviews.presenters.BasePresenter;
import com.torrifen.app.mainviews.presenters.UpgradeDetailsPresenter;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.text.NumberFormat;
import java.util.List;

public class UpgradeDetailsView extends BaseView {

	/**
	 * Every row view gets the same kind of listener, which reads the position and cost tags stored
	 * on that row view when it is tapped.
	 */
	private BaseRecycleAdapter<UpgradeDetailsItem> adapter = new BaseRecycleAdapter<UpgradeDetailsItem>() {
		@Override
		public BaseItemView createViewItem(int position) {
			UpgradeDetailsItemView item = new UpgradeDetailsItemView(getContext());
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String positionTag = (String) v.getTag(R.string.position_tag);
					// The id comes from the item this view holds, not from the row, so every row
					// buys against the same upgrade.
					final String upgradeId = UpgradeDetailsView.this.item.getId();
					// The row must carry a Long under the cost tag; a missing tag unboxes from
					// null and throws before the dialog opens.
					final long cost = (long)  v.getTag(R.string.cost_tag);

					Context context = getContext();

					new MaterialDialog.Builder(context)
						.content(Utilities.getString(R.string.alert_message_confirm_upgrade_purchase, cost))
						.positiveText(android.R.string.yes)
						.negativeText(android.R.string.no)
						.positiveColorRes(R.color.primary_blue)
						.negativeColorRes(R.color.primary_blue)
						.callback(new MaterialDialog.ButtonCallback() {
							@Override
							public void onPositive(MaterialDialog dialog) {
								// The dialog is closed before the purchase call, so it is already
								// gone while the presenter works.
								super.onPositive(dialog);
								dialog.cancel();

								((UpgradeDetailsPresenter) presenter).buyUpgrade(positionTag, upgradeId, cost);
							}
						})
						.show();
				}
			});

			return item;
		}
	};
	private LinearLayoutManager layoutManager;

	/**
	 * These fields are filled by UpgradeDetailsView$$ViewInjector.inject and set back to null by
	 * its reset, so they are only usable while the view is bound.
	 */
	@InjectView(R.id.recycler)
	RecyclerView recycler;
	@InjectView(R.id.progress_bar)
	CircularProgressBar progressBar;
	@InjectView(R.id.banner)
	BannerCategoryView banner;
	@InjectView(R.id.rent_bonus_text)
	TextView rentBonusLabel;
	@InjectView(R.id.coin_balance_text)
	TextView coinBalanceLabel;
	/**
	 * Set only by setData; the banner, the rent bonus, fetchApiData and every row click read it.
	 */
	private UpgradeItem item;

	public UpgradeDetailsView(Context context) {
		this(context, null);
	}

	public UpgradeDetailsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UpgradeDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private void setupBanner() {
		banner.init(item);
	}

	private void setupCoinBalance() {
		// The balance is read from preferences each time, which is why removeVenue calls this
		// again after a purchase. It is formatted with the app locale's grouping, so 1234567 shows
		// as "1,234,567" in an English locale.
		long coinBalance = AppPreferences.getLong(PrefsKeys.PLAYER_COIN_BALANCE);
		String coinBalanceString = NumberFormat.getNumberInstance(Utilities.getLocale()).format(coinBalance);
		coinBalanceLabel.setText(coinBalanceString);
	}

	private void setupRecycler() {
		// setHasFixedSize tells the RecyclerView that changes to the adapter's contents never
		// change its own size.
		layoutManager = new LinearLayoutManager(AppController.getInstance());
		recycler.setLayoutManager(layoutManager);
		recycler.setHasFixedSize(true);
		recycler.setAdapter(adapter);
	}

	private void setupRentBonus() {
		// The percent is computed for the stored item, so item must already be set.
		int rentBonus = computation.rentBonusPercent(item);
		rentBonusLabel.setText(Utilities.getPercentNumberWithSign(rentBonus));
	}

	@Override
	protected void onPresenterReady() {

	}

	@Override
	protected void afterViews() {
		initProgressBar();
	}

	@Override
	protected BasePresenter onPresenterCreate() {
		return createPresenter();
	}

	@Override
	protected int contentId() {
		return R.layout.view_upgrade_details;
	}

	protected UpgradeDetailsPresenter createPresenter() {
		return new UpgradeDetailsPresenter(this);
	}

	/**
	 * Order matters: item is assigned first because the banner, rent bonus and fetch all read it,
	 * and the recycler gets its adapter before the request so that updateAdapter has a target to
	 * fill.
	 */
	public void setData(UpgradeItem item) {
		this.item = item;

		createPresenter();

		setupBanner();
		setupRentBonus();
		setupCoinBalance();
		setupRecycler();
		// The spinner is turned on before the request starts, so it is visible while the details
		// load.
		toggleProgressBar(true);
		fetchApiData();
		initEmptyView();
	}

	public void updateAdapter(List<UpgradeDetailsItem> items) {
		adapter.setItems(items);
	}

	public void fetchApiData() {
		((UpgradeDetailsPresenter) presenter).getUpgradeDetails(item.getId());
	}

	@Override
	public void showEmptyView() {
		// The empty state uses this view's own message about upgrades with no properties.
		showEmptyView(getString(R.string.upgrade_item_no_properties));
	}

	public void toggleProgressBar(boolean visible) {
		progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Removes only the first row whose venue id equals venueId; the break stops the scan there, so
	 * any later duplicates stay.
	 */
	public void removeVenue(String venueId) {
		for (UpgradeDetailsItem upgradeDetailsItem: adapter.getItems()) {
			if (upgradeDetailsItem.getFsVenueId().equals(venueId)) {
				adapter.remove(upgradeDetailsItem);
				adapter.notifyDataSetChanged();
				break;
			}
		}

		// Runs even when no row matched, so the shown balance is refreshed either way.
		setupCoinBalance();
	}
}
