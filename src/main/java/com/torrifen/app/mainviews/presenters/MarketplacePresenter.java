/*
 * Loads the marketplace list through the marketplace API, keeps the last response in one shared
 * list, and turns presses on the sort and filter buttons into EventShowMarketPlaceSort posts.
 * Subscribers to those events do the actual sorting and filtering. The constructor reads the
 * "countries" asset into a forward map and a reverse map. The country dialog uses these to turn
 * each venue's raw country value into a display name, and to turn a picked name back into every
 * raw value behind it. The category and country dialogs are built from the stored list, so they
 * show nothing until success has filled it. The "unsorted" state redisplays the stored list and
 * reposts the current search query.
 */
package com.torrifen.app.mainviews.presenters;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torrifen.app.AppController;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.activities.MainActivity;
import com.torrifen.app.adapters.MarketplaceCategoryAdapter;
import com.torrifen.app.backend.models.helpermodels.AssetCategory;
import com.torrifen.app.backend.models.helpermodels.MarketplaceItem;
import com.torrifen.app.eventbus.EventShowMarketPlaceSort;
import com.torrifen.app.eventbus.SearchEvent;
import com.torrifen.app.mainviews.MarketplaceView;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MarketplacePresenter extends BasePresenter<MarketplaceView> implements Callback<List<MarketplaceItem>>
{
	/**
	 * Final and refilled in place by success, so a caller holding the list from
	 * getMarketPlaceItemList sees each refresh without asking again.
	 */
	private final List<MarketplaceItem> marketPlaceItems;
	/**
	 * Maps the first column of each asset line to its second column, or to the first column itself
	 * when the second is missing or empty.
	 */
	private HashMap<String, String> countriesMap;
	/**
	 * Maps each display value to every first-column key that maps to it, so several raw country
	 * values can share one name.
	 */
	private HashMap<String, ArrayList<String>> reverseCountryMap;
	/**
	 * Holds the category id String after a category pick, or an ArrayList<String> of raw country
	 * values after a country pick. It stays null until the first pick.
	 */
	private Object sortArgument;
	private SearchView searchView;

	public MarketplacePresenter(MarketplaceView mPlacesView)
	{
		super(mPlacesView);
		this.marketPlaceItems = new ArrayList<>();
		this.countriesMap = new HashMap<>();
		this.reverseCountryMap = new HashMap<>();

		// Example of the parse: the line "DE,Germany" stores DE→Germany and Germany→[DE], and the
		// line "AT" stores AT→AT and AT→[AT].
		InputStream input = null;
		try
		{
			input = AppController.getInstance().getAssets().open("countries");
			BufferedReader reader = new BufferedReader(new InputStreamReader(input));
			String mLine;

			String key = "";
			String value = "";
			while((mLine = reader.readLine()) != null)
			{
				String delim = ",";
				// String.split drops trailing empty strings, so "XX," yields one token and stores
				// XX→XX. An empty line yields one empty token and stores ""→"".
				String[] tokens = mLine.split(delim);

				key = "";
				value = "";
				if(tokens.length > 0)
				{
					key = tokens[0];
					value = tokens[0];
					if(tokens.length > 1 && tokens[1].length() > 0)
						value =  tokens[1];

					countriesMap.put(key, value);
					ArrayList<String> al = reverseCountryMap.get(value);
					if(al == null || al.size() == 0) // Avoid nulls
						al = new ArrayList<>();
					al.add(key);
					reverseCountryMap.put(value, al);
				}
			}

		}
		catch(IOException e)
		{
			// If reading fails, the maps keep whatever lines were read before the error. Unmapped
			// countries later fall back to their raw value.
			e.printStackTrace();
		}
		finally
		{
			if(input != null)
				try
				{
					input.close();
				}
				catch(IOException e)
				{
					e.printStackTrace();
				}
		}
	}

	/** Apply current search filter to the list, if any. */
	public void applySearchFilter()
	{
		// Apply search filter
		if(this.searchView == null)
			this.searchView = (SearchView) ((MainActivity) view.getContext()).findViewById(R.id.action_search);

		// The SearchView is looked up once and then cached, which needs the view's context to be a
		// MainActivity. A search is reposted only for a non-empty query, so an empty box leaves
		// the full list that was just displayed.
		if(this.searchView != null)
		{
			if(searchView.getQuery().length() > 0)
				EventBus.getDefault().post(new SearchEvent(this.searchView.getQuery().toString(), true));
		}
	}

	/**
	 * The method returns early if the view is gone. Otherwise it stops both loading indicators
	 * before the base class handles the error.
	 */
	@Override
	public final void failure(RetrofitError retrofitError)
	{
		if(isViewNull())
			return;

		view.hideProgressBar();
		view.toggleRefreshing(false);
		handleError(retrofitError);
	}

	public void filterButtonClicked(View filterSubView)
	{
		// The button's tag holds its current state as a decimal string. The action uses this old
		// state.
		int numState = Integer.valueOf(filterSubView.getTag().toString());
		// For category and country the state is not advanced here. A dialog pick later colors the
		// button as state 1, and pressing it in state 1 shows the unsorted list and resets the
		// color to 0.
		if(filterSubView.getId() == R.id.marketplace_sort_category
		|| filterSubView.getId() == R.id.marketplace_sort_country)
		{
			// Never advance state for those filters
			sortMarketplace(filterSubView.getId(), numState);

			// Cancel applied filter on press
			if(numState != 0)
				view.setButtonColor(filterSubView.getId(), 0);
		}
		else
		{
			// Other buttons cycle 0→1→2→0. The sort uses the old state and the color shows the
			// next one: for example, tag "0" posts the first sort order and colors the button for
			// state 1.
			sortMarketplace(filterSubView.getId(), numState);
			if(numState < 2)
				numState++;
			else
				numState = 0;

			view.setButtonColor(filterSubView.getId(), numState);
		}

	}

	public List<MarketplaceItem> getMarketPlaceItemList()
	{
		return this.marketPlaceItems;
	}

	public boolean getMarketplace()
	{
		return getMarketplace(true);
	}

	/**
	 * Returns false, with no request sent, when the view is detached. True means only that the
	 * request was sent. The result arrives in this presenter's own success or failure.
	 */
	public boolean getMarketplace(boolean showProgressBar)
	{
		if(isViewNull())
			return false;

		if(showProgressBar)
			view.showProgressBar();
		view.hideEmptyView();
		marketplaceApi.getMarketplace(this);
		return true;
	}

	public Object getSortArgument()
	{
		return sortArgument;
	}

	public boolean isMarketplaceEmpty()
	{
		return marketPlaceItems == null || marketPlaceItems.isEmpty();
	}

	/**
	 * Sort or filter marketplace with given filter and options.
	 * @param viewId View identifier (used to mark the button once a filter is selected)
	 * @param numState State of the button :
	 *                   0 - First sort order, or filter dialog for category and country.
	 *                   1 - Second sort order (unsorted list for category and country).
	 *                   Other - Unsorted list.
	 */
	public void sortMarketplace(int viewId, int numState)
	{
		// The codes posted are 1 and 2 for bids, 3 and 4 for valuation, 5 and 6 for time, 7 for a
		// category with its id, and 8 for a country with its list of raw values.
		switch(viewId)
		{
			case R.id.marketplace_sort_valuation:
				if(numState == 0)
					EventBus.getDefault().post(new EventShowMarketPlaceSort(3));
				else if(numState == 1)
					EventBus.getDefault().post(new EventShowMarketPlaceSort(4));
				else
				{
					view.displayMarketplaceItems(marketPlaceItems);
					applySearchFilter();
				}
			break;

			case R.id.marketplace_sort_time:
				if(numState == 0)
					EventBus.getDefault().post(new EventShowMarketPlaceSort(5));
				else if(numState == 1)
					EventBus.getDefault().post(new EventShowMarketPlaceSort(6));
				else
				{
					view.displayMarketplaceItems(marketPlaceItems);
					applySearchFilter();
				}
			break;

			case R.id.marketplace_sort_bids:
				if(numState == 0)
					EventBus.getDefault().post(new EventShowMarketPlaceSort(1));
				else if(numState == 1)
					EventBus.getDefault().post(new EventShowMarketPlaceSort(2));
				else
				{
					view.displayMarketplaceItems(marketPlaceItems);
					applySearchFilter();
				}
			break;

			case R.id.marketplace_sort_category:
				if(numState == 0)
				{
					// With an empty stored list no dialog opens and the button color is left
					// unchanged.
					if(getMarketPlaceItemList().size() > 0)
					{
						// Populate list with values in MarketPlace
						HashMap<String, AssetCategory> categories = new HashMap<>();
						// Keying by category id lists each category once. A later item with the
						// same id replaces the earlier object.
						for(int i = 0; i < getMarketPlaceItemList().size(); i++)
						{
							AssetCategory cat = getMarketPlaceItemList().get(i).getVenue().getCategory();
							categories.put(cat.getCategoryId(), cat);
						}

						final ArrayList<AssetCategory> values = new ArrayList<>(categories.values());

						// Sorting by category name keeps the dialog rows in alphabetical order.
						// The callback maps a row index back through categoryData in this same
						// order.
						Collections.sort(values, new Comparator<AssetCategory>() {
							public int compare(AssetCategory o1, AssetCategory o2) {
								return o1.getName().compareTo(o2.getName());
							}
						});

						// Create & set adapter
						final AssetCategory[] categoryData = values.toArray(new AssetCategory[values.size()]);
						MarketplaceCategoryAdapter adapter = new MarketplaceCategoryAdapter(view.getContext(), categoryData,
							new MarketplaceCategoryAdapter.Callback() {
								@Override
								public void onItemSelected(int which, AssetCategory category, MaterialDialog dialog)
								{
									// The stored full list is displayed again before the category
									// event is posted, so the filter starts from every item rather
									// than from an earlier filtered view.
									view.displayMarketplaceItems(marketPlaceItems);
									sortArgument = categoryData[which].getCategoryId();

									// Alert categories are sorted
									EventBus.getDefault().post(new EventShowMarketPlaceSort(7, sortArgument));

									// Set button to indicate filter state
									view.setButtonColor(viewId, 1);
									if(dialog != null)
										dialog.dismiss();
								}
							}
						);

						// Display dialog
						new MaterialDialog.Builder(view.getContext())
							.title(Utilities.getString(R.string.marketplace_sort_category_dialog_title))
							.adapter(adapter, null)
							.callback(new MaterialDialog.ButtonCallback() {
								// The positive button carries the cancel label and adds nothing
								// beyond the default behavior, so no filter is applied.
								@Override public void onPositive(MaterialDialog dialog)
								{
									super.onPositive(dialog);
								}
							})
							.positiveText(android.R.string.cancel)
							.positiveColor(view.getResources().getColor(R.color.black))
							.show();
					}
				}
				else
				{
					view.displayMarketplaceItems(marketPlaceItems);
					applySearchFilter();
				}
			break;

			case R.id.marketplace_sort_country:
				if(numState == 0)
				{
					if(getMarketPlaceItemList().size() > 0)
					{
						// Populate list with values in MarketPlace
						HashSet<String> tmp = new HashSet<>();
						for(int i = 0; i < getMarketPlaceItemList().size(); i++)
						{
							// Each raw country is passed through countriesMap, falling back to the
							// raw value when unmapped. The set keeps one copy of each name, so
							// "DE" and "Germany" both become "Germany" once.
							String country = countriesMap.get(getMarketPlaceItemList().get(i).getVenue().getAddress().getCountry());
							if(country == null || country.length() == 0)
								country = getMarketPlaceItemList().get(i).getVenue().getAddress().getCountry();
							if(country != null && country.length() > 0)
								tmp.add(country);
						}

						Context c = view.getContext();
						ArrayList<StringPair> sortableList = new ArrayList<>();
						for(String s : tmp)
						{
							if(s == null || s.length() == 0)
								continue;

							// The resource key is built from the lowercased name with spaces
							// turned into dots: "United Kingdom" becomes
							// "marketplace.filter.country.united.kingdom". When no such string
							// exists (rid 0), the untranslated name is shown.
							String key = "marketplace.filter.country." + s.toLowerCase().replace(' ', '.');
							int rid = c.getResources().getIdentifier(key, "string", c.getPackageName());
							String translated = (rid != 0) ? c.getResources().getString(rid) : s;

							sortableList.add(new StringPair(translated, s));
						}
						// Pairs are sorted by translated text, so the rows appear in the order the
						// user reads them. Splitting the pairs afterwards keeps both arrays
						// aligned by index.
						Collections.sort(sortableList);

						ArrayList<CharSequence> first = new ArrayList<>();
						ArrayList<CharSequence> second = new ArrayList<>();

						for(StringPair pair : sortableList)
						{
							first.add(pair.first);
							second.add(pair.second);
						}

						CharSequence[] translatedArray = first.toArray(new CharSequence[first.size()]);
						final CharSequence[] originalArray = second.toArray(new CharSequence[second.size()]);

						// Display dialog
						new MaterialDialog.Builder(view.getContext())
							.title(Utilities.getString(R.string.marketplace_sort_country_dialog_title))
							.items(translatedArray)
							.itemsCallback(new MaterialDialog.ListCallback() {
								@Override public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence)
								{
									// The callback's parameter named view hides the presenter's
									// field, so the presenter's view is reached through
									// MarketplacePresenter.this.
									MarketplacePresenter.this.view.displayMarketplaceItems(marketPlaceItems);
									// The picked index gives the display name, and the reverse map
									// gives every raw value for it. A name that is not in the
									// asset becomes a one-element list holding the name itself.
									ArrayList<String> countries = reverseCountryMap.get(originalArray[i]);
									if(countries == null || countries.size() == 0)
									{
										countries = new ArrayList<>();
										countries.add(originalArray[i].toString());
									}

									sortArgument = countries;

									// Alert countries are sorted
									EventBus.getDefault().post(new EventShowMarketPlaceSort(8, sortArgument));

									// Set button to indicate filter state
									MarketplacePresenter.this.view.setButtonColor(viewId, 1);
								}
							})
							.positiveText(android.R.string.cancel)
							.positiveColor(view.getResources().getColor(R.color.black))
							.callback(new MaterialDialog.ButtonCallback() {
								@Override public void onPositive(MaterialDialog dialog)
								{
									super.onPositive(dialog);
								}
							}).show();
					}
				}
				else
				{
					view.displayMarketplaceItems(marketPlaceItems);
					applySearchFilter();
				}
			break;
		}
	}

	@Override
	public final void success(List<MarketplaceItem> mPlaceItems, Response response)
	{
		if(isViewNull())
			return;
		// The list is cleared even when the body is null, so a null response ends in the empty
		// view.
		marketPlaceItems.clear();
		if (mPlaceItems != null) {
			marketPlaceItems.addAll(mPlaceItems);
		}
		for (MarketplaceItem marketPlaceItem : marketPlaceItems) {
			// setTimeEnd runs on every item before anything is displayed.
			marketPlaceItem.setTimeEnd();
		}
		view.hideProgressBar();
		view.toggleRefreshing(false);
		if (marketPlaceItems.isEmpty()) {
			view.showEmptyView();
		} else {
			view.displayMarketplaceItems(marketPlaceItems);
			view.afterRefresh();
		}
	}

	/**
	 * Orders pairs by their first (translated) string only, so two pairs with equal translations
	 * compare as equal.
	 */
	class StringPair implements Comparable
	{
		public String first;
		public String second;
		public StringPair(String a, String b)
		{
			this.first = a;
			this.second = b;
		}

		@Override
		public int compareTo(Object another)
		{
			return this.first.compareTo(((StringPair)another).first);
		}
	}
}
