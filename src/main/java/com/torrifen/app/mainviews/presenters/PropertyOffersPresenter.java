/*
 * Builds the list of offers the player has received by chaining three requests: the player's own
 * portfolio, then the platform's property offers, then offers received through BuyLando. The
 * portfolio fills the mappings cache, which fillLackingData uses to attach property details to
 * each offer. Offers whose asset is not cached get their venue fetched one by one instead.
 * setBuylando tags each offer's source within the single shared list. Finally the view stops
 * refreshing, hides its progress bar, and either shows the list after a one-second delay or shows
 * an empty-state message.
 */
package com.torrifen.app.mainviews.presenters;

import android.os.Handler;
import android.util.Log;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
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
import com.torrifen.app.mainviews.abstract_views_impls.PropertyOffersView;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PropertyOffersPresenter extends BasePresenter<PropertyOffersView> {

    /**
     * Keyed by each portfolio item's asset id. It is never cleared, so entries from earlier
     * fetches remain, and a later item with the same id replaces the old one.
     */
    private Map<String, PropertyItem> mappings = new HashMap<String, PropertyItem>();

    public PropertyOffersPresenter(PropertyOffersView view) {
        super(view);
    }
    private void fetchPropertyOffers(){
        final List<PropertyOfferItem> offers = new ArrayList<PropertyOfferItem>();
        propertyOffersApi.getPropertyOffers(new Callback<BaseResponse<List<PropertyOfferItem>>>() {
            @Override
            public void success(BaseResponse<List<PropertyOfferItem>> propertyItemBaseResponse, Response response) {
                if (isDetached()) {
                    return;
                }
                for(PropertyOfferItem i:propertyItemBaseResponse.getResponse()){
                    i.setBuylando(false);
                }
                offers.addAll(propertyItemBaseResponse.getResponse());
                // A one-element array lets the BuyLando callbacks call a Runnable that is assigned
                // only after the request is issued. Both callbacks read display[0] when they run,
                // so it must be set by then.
                final Runnable[] display = new Runnable[1];

                BuyLandoApi buyLandoApi = new BuyLandoApi();
                buyLandoApi.getOffersReceived(new OffersReceivedBody(AppPreferences.getString(PrefsKeys.PLAYER_ID)), new Callback<OffersReceivedList>() {
                    @Override
                    public void success(OffersReceivedList offersReceivedList, Response response) {
                        for(PropertyOfferItem i:offersReceivedList.getResult()){
                            i.setBuylando(true);
                        }
                        String playerId = AppPreferences.getString(PrefsKeys.PLAYER_ID);
                        List<PropertyOfferItem> filteredList = new ArrayList<>();
                        List<PropertyOfferItem> offerList = offersReceivedList.getResult();

                        //to avoid java.util.ConcurrentModificationException
                        try {
                        // The two tests exclude each other, so an item is added at most once. A
                        // counter price of 0 keeps an initial offer, while a nonzero counter price
                        // keeps the offer only when it is addressed to another player. For
                        // example, counter price 500 with to_player_id equal to the stored
                        // PLAYER_ID is dropped.
                        for(PropertyOfferItem item: offerList){
                            if(item.getCounter_price()==0){//initial offers
                                filteredList.add(item);
                            }
                            if(item.getCounter_price()!=0 && !item.getTo_player_id().contentEquals(playerId)){//as a broker
                                filteredList.add(item);
                            }
                        }
                        offers.addAll(filteredList);
                        }catch (ConcurrentModificationException e){
                            Log.e("ERROR : ","list error: ");
                        }
                        display[0].run();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (!isDetached()) {
                            handleError(error);
                        }
                        // Runs on failure too, so the platform offers are still shown when the
                        // BuyLando request fails.
                        display[0].run();
                    }
                });

                // Runs once the BuyLando callback has completed.
                display[0] = new Runnable() {
                    @Override
                    public void run() {
                        fillLackingData(offers);
                        if (view != null) {
                            view.toggleRefreshing(false);
                            view.hideProgressBar();
                            if (!offers.isEmpty()) {
                                // Display waits another second; venue lookups started by
                                // fillLackingData may still be running.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (view != null) {
                                            view.displayProperties(offers);
                                        }
                                    }
                                }, 1000);
                            } else {
                                // The empty check covers both sources together, so this appears
                                // only when no offer was kept from either.
                                view.showEmptyView(Utilities.getString(R.string.marketplace_offers_no_offer).toUpperCase());
                            }
                        }
                    }
                };
            }

            @Override
            public void failure(RetrofitError error) {
                // When the platform request fails the BuyLando request is never made, so only the
                // error handling and the clearing of the two indicators run.
                if (isDetached()) {
                    return;
                }
                handleError(error);
                view.toggleRefreshing(false);
                view.hideProgressBar();
            }
        });
    }

    private void fillLackingData(final List<PropertyOfferItem> propertyItems) {
        for (final PropertyOfferItem offer : propertyItems) {
            // Offers are matched to the cache by asset id, but the fallback lookup uses the venue
            // id.
            PropertyItem asset = mappings.get(offer.getAssetId());
            if(asset != null) {
                offer.setPropertyItem(asset);
            } else {
                // One request per unmatched offer. The result is not added to mappings, so the
                // same venue is fetched again on the next fetchData.
                propertyOffersApi.getVenueById(offer.getVenueId(), new Callback<BaseResponse<PropertyByIdResponse>>() {
                    @Override
                    public void success(BaseResponse<PropertyByIdResponse> propertyByIdResponse, Response response) {


                        Log.e("", "success: " +propertyByIdResponse.getResponse().getName());
                        // Builds a minimal PropertyItem from the response: a Venue with only
                        // address, name and category, and a PortfolioAsset with only the id.
                        PropertyItem propertyItem = new PropertyItem();
                        Venue someAsset = new Venue();
                        PortfolioAsset assetTour = new PortfolioAsset();
                        someAsset.setAddress(propertyByIdResponse.getResponse().getAddress());
                        someAsset.setName(propertyByIdResponse.getResponse().getName());
                        someAsset.setCategory(propertyByIdResponse.getResponse().getCategory());
                        assetTour.setId(propertyByIdResponse.getResponse().getId());
                        propertyItem.setVenue(someAsset);
                        propertyItem.setAsset(assetTour);


                        offer.setPropertyItem(propertyItem);
                        // Shown again, now with this venue's details.
                        if (view != null) {
                            // Each successful lookup redisplays the whole list, so N lookups can
                            // redraw the view N times besides the delayed display.
                            view.displayProperties(propertyItems);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Log.e("", "success: " +error.getMessage());
                    }
                });
            }
        }
    }

    /**
     * A null list leaves mappings unchanged; every item needs a non-null asset, because its id is
     * read.
     */
    private void listToMap(List<PropertyItem> list) {
        if (list == null)
            return;
        for (PropertyItem item : list) {
            mappings.put(item.getAsset().getId(), item);
        }
    }

    public boolean fetchData() {
        return fetchData(true);
    }

    /**
     * Returns false and does nothing when detached. Otherwise it clears the adapter and empty view
     * before any request, so old rows never mix with the new result, and returns true before
     * anything completes.
     */
    public boolean fetchData(boolean showProgress) {
        if (isDetached()) {
            return false;
        }
        if (showProgress) {
            view.showProgressBar();
        }
        view.clearAdapter();
        view.hideEmptyView();
        // fetch self portfolio request goes first
        portfolioApi.getSelfPortfolio(new Callback<Properties>() {
            @Override
            public void success(Properties playerProperties, Response response) {
                if (isDetached()) {
                    return;
                }
                // The portfolio has to arrive before offers are fetched, because fillLackingData
                // reads mappings to attach assets.
                listToMap(playerProperties.getProperties());
                fetchPropertyOffers();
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
        return true;
    }
}
