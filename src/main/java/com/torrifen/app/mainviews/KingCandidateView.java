/*
 * Shows one king's details and a ranking of candidates. setData stores the King, initialises the
 * banner with it, fills the label and value texts, formats the from-date through the
 * KingCandidatePresenter and then asks that presenter for the candidates. setupRecycler takes a
 * result list and shows it in the RecyclerView through a KingCandidatesAdapter. onResume may end
 * the activity and request another screen, depending on the stored tutorial status.
 */
package com.torrifen.app.mainviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.adapters.KingCandidatesAdapter;
import com.torrifen.app.backend.models.helpermodels.King;
import com.torrifen.app.backend.models.helpermodels.Result;
import com.torrifen.app.customviews.BannerView;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.EventFinishActivity;
import com.torrifen.app.eventbus.ShowScreen;
import com.torrifen.app.mainviews.presenters.BasePresenter;
import com.torrifen.app.mainviews.presenters.KingCandidatePresenter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class KingCandidateView extends BaseView {

    @InjectView(R.id.banner)
    BannerView banner;

    @InjectView(R.id.recycler)
    RecyclerView rankingView;

    @InjectView(R.id.king_empire_value)
    TextView kingEmpireValue;

    @InjectView(R.id.king_empire_label)
    TextView kingEmpireLabel;

    @InjectView(R.id.king_land_count_label)
    TextView kingLandcountLabel;

    @InjectView(R.id.king_land_count_value)
    TextView kingLandcount;

    @InjectView(R.id.king_land_date)
    TextView kingLandDate;

    @InjectView(R.id.king_land_date_value)
    TextView kingLandDateValue;

    private King item;

    public KingCandidateView(Context context) {
        this(context, null);
    }

    public KingCandidateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KingCandidateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Binds the injected fields in the constructor, so they are set before any call to
        // setData.
        ButterKnife.inject(this);
    }

    /**
     * Needs item to be set first, which setData does before calling this.
     */
    private void setupBanner() {
        banner.init(item);
    }

    protected KingCandidatePresenter createPresenter() {
        return new KingCandidatePresenter(this);
    }

    @Override
    protected int contentId() {
        return R.layout.view_king_candidates;
    }

    @Override
    protected BasePresenter onPresenterCreate() {
        return createPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the stored tutorial status equals 8, posts an EventFinishActivity and then
        // ShowScreen(1) on the default EventBus.
        if (AppPreferences.getLong(PrefsKeys.TUTORIAL_STATUS) == 8L) {
            EventBus.getDefault().post(new EventFinishActivity());
            EventBus.getDefault().post(new ShowScreen(1));
        }
    }

    public void setData(King item) {
        this.item = item;
        setupBanner();
        kingEmpireLabel.setText(R.string.leader_empire_value);
        kingEmpireValue.setText(Utilities.getCurrencyString(item.getPlayer_total_value()));
        kingLandcountLabel.setText(R.string.menu_lands);
        kingLandcount.setText(String.valueOf(item.getPlayer_lands()));
        kingLandDate.setText(getContext().getString(R.string.since));
        // presenter is cast to KingCandidatePresenter here; onPresenterCreate supplies it through
        // createPresenter.
        kingLandDateValue.setText(((KingCandidatePresenter) presenter).convertDate(item.getFrom_date()));
        ((KingCandidatePresenter) presenter).getKingsCandidates(item);
    }

    public void setupRecycler(List<Result> results) {
        // A null list leaves the recycler untouched. Otherwise the first entry is removed from the
        // caller's own list before display: four results show as three rows, and an empty list
        // gives an empty adapter.
        if (results != null) {
            if (results.size() > 0) {
                results.remove(0);
            }
            // Every call sets a new layout manager and adapter, replacing the earlier ones.
            rankingView.setLayoutManager(new LinearLayoutManager(getContext()));
            KingCandidatesAdapter adapter = new KingCandidatesAdapter(getContext(), results);
            rankingView.setAdapter(adapter);
        }
    }
}
