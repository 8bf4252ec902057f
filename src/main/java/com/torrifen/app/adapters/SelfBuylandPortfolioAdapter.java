/*
 * Shows Result records as portfolio rows through TimedTypeRecyclerAdapter, and every setItems call
 * sorts them by current valuation with type 4. Tapping a row opens the portfolio details screen
 * with the player's location read from preferences at that moment. filterItems filters a list
 * passed in by country and does not change the adapter.
 */
package com.torrifen.app.adapters;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.view.View;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.Result;
import com.torrifen.app.customviews.PortfolioBuylandItemView;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;
import com.torrifen.app.misc.Routing;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class SelfBuylandPortfolioAdapter extends TimedTypeRecyclerAdapter<Result> {

    private final Context context;

    public SelfBuylandPortfolioAdapter(Context context) {
        super(false);
        this.context = context;

    }

    /**
     * Expects PLAYER_LOCATION as "lat,lng". With a limit of 2, "52.5,13.4" gives latitude 52.5 and
     * longitude 13.4. A value with no comma throws ArrayIndexOutOfBoundsException, and a
     * non-numeric part throws NumberFormatException.
     */
    private Location getUserLocation() {
        String[] parts = AppPreferences.getString(PrefsKeys.PLAYER_LOCATION).split(",", 2);
        Location l = new Location("");
        l.setLatitude(Double.parseDouble(parts[0]));
        l.setLongitude(Double.parseDouble(parts[1]));
        return l;
    }

    @Override
    protected BaseItemView createItemView() {
        PortfolioBuylandItemView portfolioItem = new PortfolioBuylandItemView(context, true);
        portfolioItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PortfolioBuylandItemView portfolioItem = (PortfolioBuylandItemView) view;
                Result user = (Result) view.getTag(R.string.position_tag);

				// The location is read at tap time, parsed once for latitude and again for
				// longitude, so the screen gets the latest stored value.
				Intent i = Routing.startBuylandoPortfolioDetailsActivity(context, user, getUserLocation().getLatitude(), getUserLocation().getLongitude());
				context.startActivity(i);

            }
        });
        return portfolioItem;
    }

    @Override
    protected BaseItemView createAttributionItemView() {
        return null;
    }

	/**
	 * Case-insensitive substring match on each Result's country, for example "ger" matches
	 * "Germany". It returns a new list and leaves both the argument and the adapter unchanged.
	 */
	public List<Result> filterItems(String portfolio, List<Result> items) {
        List<Result> filtered = new ArrayList<>();
        String query = portfolio.toLowerCase();
		for (Result user : items) {
			if (user.getCountry().toLowerCase().contains(query)) {
				filtered.add(user);
			}
		}

		return filtered;
	}

	/**
	 * This method will set the items and sort them by current valuation
	 *
	 * @param items the items that should be set
	 */
	@Override
	public void setItems(List<Result> items) {
		// After items are replaced, they are always re-sorted with type 4.
		super.setItems(items, false);
		sortItems(4);

	}

	/**
	 * This method will sort items in the Adapter with specific parameter
	 *
	 * @param type the sort type, with what should sort (current valuation) and also the sort order
	 */
	public void sortItems(int type) {
		// Type 5 falls through into 4 with isDescending false; type 4 keeps it true. Any other
		// value leaves the order unchanged.
		boolean isDescending = true;
		switch (type) {
			case 5:
				isDescending = false;
			case 4:
				Comparator<Result> comparator = Result.currentValuationComparator;
				sortItems2(comparator, isDescending);
			break;
		}
	}


}
