/*
 * Shows the upgrade catalogue as a three-column grid, where tapping a tile opens the detail screen
 * for that UpgradeItem. afterViews prepares the progress bar, builds the grid and its adapter,
 * then asks the UpgradesPresenter for the list, which comes back through updateAdapter. While the
 * view is attached to a window, it is registered with the default EventBus.
 */
package com.torrifen.app.mainviews;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.torrifen.app.AppController;
import com.torrifen.app.R;
import com.torrifen.app.adapters.BaseRecycleAdapter;
import com.torrifen.app.backend.models.helpermodels.UpgradeItem;
import com.torrifen.app.customviews.UpgradeItemView;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;
import com.torrifen.app.mainviews.presenters.BasePresenter;
import com.torrifen.app.mainviews.presenters.UpgradesPresenter;
import com.torrifen.app.misc.Routing;

import de.greenrobot.event.EventBus;

import java.util.List;

public class UpgradesView extends BaseView {

	protected BaseRecycleAdapter<UpgradeItem> adapter;

	@InjectView(R.id.recycler)
	RecyclerView recycler;
	private GridLayoutManager layoutManager;

	public UpgradesView(Context context) {
		this(context, null);
	}

	public UpgradesView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UpgradesView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * The grid uses three columns. setupAdapter must run before setAdapter, because the adapter
	 * field is null until it does.
	 */
	private void setupRecycler() {
		// Setup layoutManager
		layoutManager = new GridLayoutManager(AppController.getInstance(), 3);

		recycler.setLayoutManager(layoutManager);

		setupAdapter();

		recycler.setAdapter(adapter);
	}

	/**
	 * Because this method is protected, subclasses can override it to install a different adapter
	 * before it is attached.
	 */
	protected void setupAdapter() {
		adapter = new BaseRecycleAdapter<UpgradeItem>() {
			@Override
			public BaseItemView createViewItem(int position) {
				final UpgradeItemView itemView = new UpgradeItemView(getContext());
				itemView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Here the position tag holds the whole UpgradeItem, while the detail rows
						// keep a String under the same key.
						UpgradeItem item = (UpgradeItem) itemView.getTag(R.string.position_tag);

						// Routing builds the intent for the tapped item, and it is started from
						// this view's context.
						Intent intent = Routing.startUpgradeDetailsActivity(getContext(), item);
						getContext().startActivity(intent);
					}
				});

				return itemView;
			}
		};
	}

	@Override
	protected void onPresenterReady() {

	}

	@Override
	protected void afterViews() {
		initProgressBar();
		// The recycler and its adapter must exist before the fetch, or updateAdapter would have no
		// adapter to fill.
		setupRecycler();
		fetchApiData();
	}

	@Override
	protected BasePresenter onPresenterCreate() {
		return createPresenter();
	}

	protected UpgradesPresenter createPresenter() {
		return new UpgradesPresenter(this);
	}

	@Override
	protected int contentId() {
		return R.layout.view_upgrades;
	}

	protected void fetchApiData() {
		((UpgradesPresenter) presenter).getUpgrades();
	}

	public void updateAdapter(List<UpgradeItem> items) {
		adapter.setItems(items);
	}

	public void onEvent(AbstractDashboardFragment dbFragment) {

	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// greenrobot EventBus needs an onEvent method to register this object. Unregistering on
		// detach stops the bus from holding a reference to a view that is no longer shown.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.getDefault().unregister(this);
	}
}
