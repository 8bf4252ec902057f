package com.torrifen.app.mainviews.abstract_views;

import com.torrifen.app.backend.models.helpermodels.BankPrice;

import java.util.List;

/**
 * What BankPresenter needs from a bank screen on top of BaseViewI: the list of bank items and
 * its progress and refresh states.
 */
public interface BankViewI extends BaseViewI {

    List<BankPrice> getItems();

    void updateAdapter(List<BankPrice> items);

    /**
     * bankPrices are the bank items, otherPrices the refills; an implementation may show only the
     * first list.
     */
    void updateAdapter(List<BankPrice> bankPrices, List<BankPrice> otherPrices);

    void notifyDataSetChanged();

    void hideRecyclerView();

    void showRecyclerView();

    void toggleProgressBar(boolean visible);

    void hideRefreshView();
}
