/*
 * Lists property offers with pull-to-refresh and opens an offer's details screen when a row is
 * tapped. afterViews first sets up the swipe layout, progress bar and empty view, then the
 * recycler and the refresh listener, because setupPullToRefresh uses the swipe layout that
 * initSwipeRefreshLayout prepares. Data requests go to a PropertyOffersPresenter: updateData calls
 * fetchData() and a swipe calls fetchData(false). displayProperties, clearAdapter and
 * toggleRefreshing are the public entry points for showing results, emptying the list and
 * switching the spinner.
 */
package com.torrifen.app.mainviews.abstract_views_impls;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.InjectView;

import com.torrifen.app.AppController;
import com.torrifen.app.R;
import com.torrifen.app.adapters.BaseRecycleAdapter;
import com.torrifen.app.backend.models.helpermodels.PropertyOfferItem;
import com.torrifen.app.customviews.PropertyOfferItemView;
import com.torrifen.app.mainviews.BaseView;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;
import com.torrifen.app.mainviews.presenters.BasePresenter;
import com.torrifen.app.mainviews.presenters.PropertyOffersPresenter;
import com.torrifen.app.misc.Routing;

import java.util.List;

public class PropertyOffersView extends BaseView implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Stays null until setupRecycler runs from afterViews, so displayProperties and clearAdapter
     * must not be called earlier.
     */
    private BaseRecycleAdapter<PropertyOfferItem> mAdapter;
    /**
     * The field is package-private so the injector in the same package can assign it.
     */
    @InjectView(R.id.offersRecycler)
    RecyclerView offersRecycler;

    public PropertyOffersView(Context context) {
        this(context, null);
    }

    public PropertyOffersView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PropertyOffersView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void setupPullToRefresh() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.text_white, R.color.text_white, R.color.text_white, R.color.text_white);
        swipeRefreshLayout.setProgressBackgroundColor(R.color.primary_blue);
    }

    @Override
    public void afterViews() {
        // setupPullToRefresh needs the swipe layout prepared here, so this call has to come before
        // it.
        initSwipeRefreshLayout(R.id.swipe_refresh_layout);
        initProgressBar();
        initEmptyView();
        setupRecycler();
        setupPullToRefresh();
    }

    protected PropertyOffersPresenter createPresenter() {
        return new PropertyOffersPresenter(this);
    }

    public void clearAdapter() {
        mAdapter.clearItems();
        // Notifying after the clear makes the recycler redraw with no rows.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int contentId() {
        return R.layout.view_property_offers;
    }

    public void displayProperties(List<PropertyOfferItem> properties) {
        mAdapter.setItems(properties);
    }

    @Override
    public BasePresenter onPresenterCreate() {
        return createPresenter();
    }

    @Override
    public void onRefresh() {
        ((PropertyOffersPresenter) presenter).fetchData(false);
    }

    public void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(AppController.getInstance());
        offersRecycler.setLayoutManager(layoutManager);
        offersRecycler.setHasFixedSize(true);
        mAdapter = new BaseRecycleAdapter<PropertyOfferItem>() {

            @Override
            public BaseItemView createViewItem(int viewType) {
                PropertyOfferItemView view = new PropertyOfferItemView(getContext());
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row's tag under the position_tag key must hold the offer item; any
                        // other value makes the tap do nothing.
                        Object object = view.getTag(R.string.position_tag);
                        if (object instanceof PropertyOfferItem) {
                            // The context is cast to Activity without a check. The details screen
                            // answers through the Activity's onActivityResult with request code
                            // 33.
                            PropertyOfferItem propertyOfferItem = (PropertyOfferItem) object;
                            ((Activity) getContext()).startActivityForResult(
                                    Routing.startOfferDetailsActivity(getContext(), propertyOfferItem), 33);
                        }
                    }
                });
                return view;
            }
        };
        offersRecycler.setAdapter(mAdapter);
    }

    public void toggleRefreshing(boolean value) {
        // Shows or hides the swipe spinner directly, so a caller that shows it must hide it again.
        swipeRefreshLayout.setRefreshing(value);
    }

    @Override
    public boolean updateData() {
        super.updateData();
        return ((PropertyOffersPresenter) presenter).fetchData();
    }
}
