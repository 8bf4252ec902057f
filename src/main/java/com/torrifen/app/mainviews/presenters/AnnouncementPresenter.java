/*
 * Drives the announcements screen. loadData shows announcements newer than the last stored date,
 * and fetchData builds the offers list. Offer loading is a chain: the player's portfolio is
 * fetched and indexed by asset id in mappings, then the player's property offers are fetched, then
 * the received offers from BuyLandoApi. A Handler polls every 200 ms until that last reply
 * arrives. fillLackingData then attaches property items, and the view shows the list. Offers whose
 * asset is not in the portfolio have their venues fetched one by one, and each reply redraws the
 * whole list.
 */
package com.torrifen.app.mainviews.presenters;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.activities.MainActivity;
import com.torrifen.app.backend.models.Announcement;
import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.OffersReceivedList;
import com.torrifen.app.backend.models.helpermodels.PortfolioAsset;
import com.torrifen.app.backend.models.helpermodels.Properties;
import com.torrifen.app.backend.models.helpermodels.PropertyByIdResponse;
import com.torrifen.app.backend.models.helpermodels.PropertyItem;
import com.torrifen.app.backend.models.helpermodels.PropertyOfferItem;
import com.torrifen.app.backend.models.helpermodels.Venue;
import com.torrifen.app.backend.models.requests.OffersReceivedBody;
import com.torrifen.app.backend.retrofit.apis.BuyLandoApi;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.mainviews.AnnouncementView;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AnnouncementPresenter extends BasePresenter<AnnouncementView> {

	/**
	 * Asset id to the player's portfolio item, filled by listToMap. Entries are added or
	 * overwritten but never cleared, so a later fetchData still sees items from earlier loads.
	 */
	private Map<String, PropertyItem> mappings = new HashMap<>();

	public AnnouncementPresenter(AnnouncementView view) {
		super(view);
	}

	/**
	 * offers is shared by every nested callback and Runnable below. Regular offers are marked with
	 * setBuylando(false) and added first. Received offers are appended only when the second
	 * request succeeds.
	 */
	private void fetchPropertyOffers(final Context context) {
		final List<PropertyOfferItem> offers = new ArrayList<>();
		propertyOffersApi.getPropertyOffers(new Callback<BaseResponse<List<PropertyOfferItem>>>() {
			@Override
			public void success(BaseResponse<List<PropertyOfferItem>> propertyOfferItemBaseResponse, Response response) {
				if (isDetached()) {
					return;
				}

				for (PropertyOfferItem offer : propertyOfferItemBaseResponse.getResponse()) {
					offer.setBuylando(false);
				}
				offers.addAll(propertyOfferItemBaseResponse.getResponse());

				// A one-element array lets the inner callback set a flag that the polling Runnable
				// reads. Success and failure both set it, so polling stops either way.
				final boolean[] received = {false};
				BuyLandoApi receivedOffersApi = new BuyLandoApi();
				receivedOffersApi.getOffersReceived(new OffersReceivedBody(AppPreferences.getString(PrefsKeys.PLAYER_ID)),
						new Callback<OffersReceivedList>() {
							@Override
							public void success(OffersReceivedList receivedOffers, Response response) {
								received[0] = true;
								for (PropertyOfferItem offer : receivedOffers.getResult()) {
									offer.setBuylando(true);
								}

								// Append offers without a counter price, and countered offers not addressed to this player.
								String pid = AppPreferences.getString(PrefsKeys.PLAYER_ID);
								List<PropertyOfferItem> counterOffers = new ArrayList<>();
								List<PropertyOfferItem> offersList = receivedOffers.getResult();

								try {
									// An offer is kept when its counter price is 0, or when it has
									// a counter price and to_player_id differs from this player.
									// For example, counter 0 is kept, counter 500 to another
									// player is kept, and counter 500 to this player is dropped.
									// The two tests exclude each other, so no offer is added
									// twice.
									for (PropertyOfferItem offer : offersList) {
										if (offer.getCounter_price() == 0) {
											counterOffers.add(offer);
										}
										if (offer.getCounter_price() != 0 && !offer.getTo_player_id().contentEquals(pid)) {
											counterOffers.add(offer);
										}
									}
									offers.addAll(counterOffers);
								} catch (ConcurrentModificationException e) {
									Log.e("ERROR : ", "list error: ");
								}

							}

							@Override
							public void failure(RetrofitError error) {
								received[0] = true;
								if (isDetached()) {
									return;
								}
								handleError(error);
							}
						}
				);

				// Runs 200 ms after this reply and again every 200 ms until the BuyLando reply has
				// arrived. Only offers in the list at that moment pass through fillLackingData.
				new Handler().postDelayed(
						new Runnable() {
							@Override
							public void run() {
								if (!received[0]) {
									new Handler().postDelayed(this, 200);
									return;
								}
								fillLackingData(offers); // get missing values
								if (view != null) {
									if (!offers.isEmpty() && !offers.isEmpty()) {
										// The list is shown after another 200 ms, while the
										// progress bar is hidden at once. An empty list is never
										// displayed, and no empty view is shown here.
										new Handler().postDelayed(
												new Runnable() {
													@Override
													public void run() {
														try {
															view.displayProperties(offers);
														} catch (NullPointerException e) {
															Log.e("ERROR : ", "list error: ");
														}
													}
												}, 200);

									}
									view.hideViewProgressBar();
								}

							}
						}, 200);

			}

			@Override
			public void failure(RetrofitError error) {
				if (isDetached()) {
					return;
				}
				handleError(error);
				// A failed offers request ends the chain, so the received-offers request is never
				// made.
				view.hideProgressBar();
			}
		});

	}

	/**
	 * Uses the cached portfolio item when the asset id is known. Otherwise it fetches the venue
	 * and builds a minimal item holding address, name, category and asset id, and shows the
	 * offers again. A failed or empty lookup leaves the offer without a property item.
	 */
	private void fillLackingData(final List<PropertyOfferItem> offers) {
		for (final PropertyOfferItem offer : offers) {
			final PropertyItem propertyItem = mappings.get(offer.getAssetId());
			if (propertyItem != null) {
				offer.setPropertyItem(propertyItem);
				continue;
			}

			// One getVenueById request per unmatched offer, and each reply redraws the full list.
			// The built item is not put into mappings, so a later load requests the venue again.
			propertyOffersApi.getVenueById(offer.getVenueId(), new Callback<BaseResponse<PropertyByIdResponse>>() {
				@Override
				public void success(BaseResponse<PropertyByIdResponse> propertyByIdResponseBaseResponse,
						Response response) {
					try {

						final PropertyItem item = new PropertyItem();
						Venue venue = new Venue();
						PortfolioAsset asset = new PortfolioAsset();

						// venue
						venue.setAddress(propertyByIdResponseBaseResponse.getResponse().getAddress());
						venue.setName(propertyByIdResponseBaseResponse.getResponse().getName());
						venue.setCategory(propertyByIdResponseBaseResponse.getResponse().getCategory());

						// asset
						asset.setId(propertyByIdResponseBaseResponse.getResponse().getId());

						item.setVenue(venue);
						item.setAsset(asset);
						offer.setPropertyItem(item);
						if (view != null) {
							view.displayProperties(offers);
						}
					} catch (NullPointerException _e) {

					}
				}

				@Override
				public void failure(RetrofitError error) {
					Log.e("", "success: " + error.getMessage());
				}
			});
		}
	}

	/**
	 * Each item must have an asset. When two items share an asset id, the last one wins.
	 */
	private void listToMap(List<PropertyItem> propertyItems) {
		if (propertyItems == null)
			return;
		for (PropertyItem item : propertyItems) {
			mappings.put(item.getAsset().getId(), item);
		}
	}

	/**
	 * The progress bar is shown by default.
	 */
	public boolean fetchData() {
		return fetchData(true);
	}

	/**
	 * Retrieve property offers.
	 * 
	 * @return Result of the action True on success, false otherwise
	 */
	public boolean fetchData(boolean showViewAndProgressBar) {
		if (isDetached()) {
			return false;
		}

		if (showViewAndProgressBar) {
			view.showProgressBar();
		}

		// The adapter is cleared even when no progress bar is shown, so a refresh starts from an
		// empty list until the chain finishes.
		view.clearAdapter();
		view.hideEmptyView();

		// The portfolio comes first because fillLackingData looks offers up in mappings. If this
		// request fails, no offers are fetched.
		portfolioApi.getSelfPortfolio(new Callback<Properties>() {
			@Override
			public void success(Properties properties, Response response) {
				if (isDetached()) return;
				listToMap(properties.getProperties());
				fetchPropertyOffers(view.getContext());
			}

			@Override
			public void failure(RetrofitError error) {
				if (isDetached()) {
					return;
				}
				view.hideProgressBar();
				handleError(error);
			}
		});
		// true means the request was sent. Results arrive later through the callbacks.
		return true;
	}

	/**
	 * @return Result of the action True on success, false otherwise
	 */
	public boolean loadData() {
		if (isDetached()) {
			return false;
		}

		view.hideRecyclerView();

		// Only announcements after the stored LAST_ANNOUNCEMENT_DATE are requested.
		playersApi.fetchAnnouncements(AppPreferences.getLong(PrefsKeys.LAST_ANNOUNCEMENT_DATE),
				new Callback<BaseResponse<List<Announcement>>>() {
					@Override
					public void success(BaseResponse<List<Announcement>> response, Response response2) {

						// The new ones join those kept before (BackupData); the list shows them all.
						List<Announcement> announcements = backupData.backupAnnouncements(response.getResponse(), true);

						if (isDetached()) {
							return;
						}
						((MainActivity) view.getContext()).resetAnnouncementStat();
						if (announcements.isEmpty()) {
							view.showEmptyView(Utilities.getString(R.string.message_announcements_empty));
						} else {
							view.displayAnnouncements(announcements);
						}

					}

					@Override
					public void failure(RetrofitError error) {
						if (isDetached()) {
							return;
						}
						// Failures go straight to errorsManager, and the recycler view hidden
						// above is not shown again here.
						errorsManager.handleError(view.getContext(), error);
					}
				});

		return true;
	}
}
