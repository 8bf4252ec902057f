/*
 * Shows a list of announcements and a second list of property offers, both filled through an
 * AnnouncementPresenter. afterViews sets the empty-state text and builds both recyclers before
 * asking the presenter to load data, so the adapters exist by the time displayAnnouncements or
 * displayProperties is called. Remote fetching, both at start and on refresh, is gated on the
 * stored current level being at least 8. Tapping an offer opens its details screen for a result.
 */
package com.torrifen.app.mainviews;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.torrifen.app.AppController;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.adapters.BaseRecycleAdapter;
import com.torrifen.app.backend.models.Announcement;
import com.torrifen.app.backend.models.helpermodels.PropertyOfferItem;
import com.torrifen.app.customviews.PropertyOfferItemView;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;
import com.torrifen.app.mainviews.presenters.AnnouncementPresenter;
import com.torrifen.app.mainviews.presenters.BasePresenter;
import com.torrifen.app.misc.Routing;

import java.util.List;

public class AnnouncementView extends BaseView {

    @InjectView(R.id.offersRecycler)
    RecyclerView offersRecycler;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Created in setupRecycler during afterViews; displayAnnouncements relies on it being
     * non-null.
     */
    private BaseRecycleAdapter<Announcement> adapter;
    //announcement offers
    private BaseRecycleAdapter<PropertyOfferItem> offersAdapter;
    @InjectView(R.id.recycler)
    RecyclerView recycler;

    public AnnouncementView(Context context) {
        super(context);
    }

    private void setupOffersRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(AppController.getInstance());
        offersRecycler.setLayoutManager(layoutManager);
        offersRecycler.setHasFixedSize(true);
        offersAdapter = new BaseRecycleAdapter<PropertyOfferItem>() {
            @Override
            public BaseItemView createViewItem(int viewType) {
                PropertyOfferItemView offerItemView = new PropertyOfferItemView(AnnouncementView.this.getContext());
                offerItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The offer is read from the clicked view's tag under position_tag, and
                        // the instanceof check ignores the click when that tag is null or of
                        // another type.
                        Object object = view.getTag(R.string.position_tag);
                        if(object instanceof PropertyOfferItem) {
                            PropertyOfferItem item = (PropertyOfferItem) object;
                            // The cast requires the view's context to be an Activity; 33 is the
                            // request code that the activity's onActivityResult will receive.
                            Activity activity = (Activity) AnnouncementView.this.getContext();
                            activity.startActivityForResult(Routing.startOfferDetailsActivity(AnnouncementView.this.getContext(), item), 33);
                        }
                    }
                });
                return offerItemView;
            }
        };
        offersRecycler.setAdapter(offersAdapter);
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(AppController.getInstance());
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        adapter = new BaseRecycleAdapter<Announcement>() {
            @Override
            public BaseItemView createViewItem(int viewType) {
                AnnouncementItemView itemView = new AnnouncementItemView(AnnouncementView.this.getContext());

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = AnnouncementView.this.recycler.getChildAdapterPosition(view);
                        Activity activity = (Activity) AnnouncementView.this.getContext();
                    }
                });
                return itemView;
            }
        };
        recycler.setAdapter(adapter);
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        initEmptyView();
        setEmptyText(R.string.message_announcements_empty);
        // Both adapters are installed before the presenter is asked for data, because the display
        // methods write straight into them.
        setupRecycler();
        setupOffersRecycler();

        ((AnnouncementPresenter) presenter).loadData();

        // The same threshold as updateData: at level 7 nothing is fetched, a toast shows
        // offer_level_lock formatted with 8, and the progress bar is hidden since no request will
        // end it.
        if(AppPreferences.getLong(PrefsKeys.CURRENT_LEVEL) >= 8L) {
            ((AnnouncementPresenter) presenter).fetchData();
        } else {
            Toast.makeText(getContext(), Utilities.getString(R.string.offer_level_lock, new Object[]{8L}), Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(GONE);
        }
    }

    protected AnnouncementPresenter createPresenter() {
        return new AnnouncementPresenter(this);
    }

    @Override
    public boolean updateData() {
        // The base refresh always runs, but the returned value comes only from this level check
        // and the presenter's fetchData.
        super.updateData();
        if(AppPreferences.getLong(PrefsKeys.CURRENT_LEVEL) < 8L) {
            return false;
        }
        return ((AnnouncementPresenter) presenter).fetchData();
    }

    /**
     * Only the offers list is emptied, and notifyDataSetChanged redraws it; announcements are left
     * as they are.
     */
    public void clearAdapter() {
        offersAdapter.clearItems();
        offersAdapter.notifyDataSetChanged();
    }

    @Override
    protected int contentId() {
        return R.layout.view_annoucement;
    }

    public void displayAnnouncements(List<Announcement> announcements) {
        adapter.setItems(announcements);
        // The announcement list is shown again here, undoing any earlier hideRecyclerView.
        showRecyclerView();
    }

    public void displayProperties(List<PropertyOfferItem> propertyOffers) {
        offersAdapter.setItems(propertyOffers);
    }

    public void hideRecyclerView() {
        recycler.setVisibility(GONE);
    }

    public void hideViewProgressBar() {
        progressBar.setVisibility(GONE);
    }

    /**
     * Returning an AnnouncementPresenter is what makes the casts of presenter in afterViews and
     * updateData valid.
     */
    @Override
    protected BasePresenter onPresenterCreate() {
        return createPresenter();
    }

    public void showRecyclerView() {
        recycler.setVisibility(VISIBLE);
    }
}
