/*
 * Fetches the upgrade list through upgradeApi, sorts it by name, can keep only names found in a
 * given set, replaces names with translated strings and hands the list to the view. Both public
 * fetch methods show the progress bar and pass a ResponseCallback to the request.
 * getFilteredUpgrades overrides that callback's identity hook to drop items, so filtering runs
 * after sorting and before translation. Each fetch method and each callback method checks
 * isDetached first, so a detached view is not touched and a fetch sends no request then.
 */
package com.torrifen.app.mainviews.presenters;

import android.content.Context;

import com.torrifen.app.LocalStringController;
import com.torrifen.app.backend.models.helpermodels.UpgradeItem;
import com.torrifen.app.mainviews.UpgradesView;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UpgradesPresenter extends BasePresenter<UpgradesView> {

    /**
     * A single static comparator serves every presenter instance, which works because it keeps no
     * state.
     */
    private static final Comparator<UpgradeItem> sorter = new UpgradeItemComparator();

    public UpgradesPresenter(UpgradesView view) {
        super(view);
    }

    /**
     * Collections.sort reorders the given list in place, so the caller's list and the returned one
     * are the same object.
     */
    private List<UpgradeItem> sortIfNeeded(List<UpgradeItem> list) {
        Collections.sort(list, sorter);
        return list;
    }

    /**
     * Gets the local translated string for upgrade name
     */
    private void translateTitles(List<UpgradeItem> upgrades, Context context) {
        // A name whose translation id is not 0 is replaced by that resource string. Any other name
        // is set back to itself, so it stays as the backend sent it.
        for (UpgradeItem item : upgrades) {
            if (LocalStringController.getInstance().getTranslation(item.getName()) != 0) {
                item.setName(context.getResources().getString(LocalStringController.getInstance().getTranslation
                        (item.getName())));
            } else {
                item.setName(item.getName());
            }
        }
    }

    public boolean getFilteredUpgrades(Set<String> filter) {
        if (isDetached()) {
            return false;
        }

        view.showProgressBar();
        upgradeApi.getUpgrades(new ResponseCallback() {
            @Override
            List<UpgradeItem> identity(List<UpgradeItem> upgradeItems) {
                for (Iterator<UpgradeItem> iterator = upgradeItems.iterator(); iterator.hasNext(); ) {
                    UpgradeItem item = iterator.next();
                    // Matching uses the raw backend names, because this hook runs before
                    // translateTitles. For example, filter {"A"} with items "A" and "B" keeps only
                    // "A".
                    if (!filter.contains(item.getName())) {
                        iterator.remove();
                    }
                }
                return super.identity(upgradeItems);
            }
        });
        return true;
    }

    public boolean getUpgrades() {
        if (isDetached()) {
            return false;
        }

        view.showProgressBar();
        upgradeApi.getUpgrades(new ResponseCallback());
        return true;
    }

    class ResponseCallback implements Callback<List<UpgradeItem>> {

        @Override
        public void failure(RetrofitError error) {
            if (isDetached()) {
                return;
            }
            view.hideProgressBar();
            handleError(error);
        }

        @Override
        public void success(List<UpgradeItem> upgrades, Response response) {
            if (isDetached()) {
                return;
            }
            // The steps run as sort, then hook, then translate, so the order follows untranslated
            // names and may not be alphabetical in the shown language.
            upgrades = identity(sortIfNeeded(upgrades));
            // With a null context the list is never shown and the progress bar stays visible.
            if (view.getContext() != null) {
                translateTitles(upgrades, view.getContext());
                view.updateAdapter(upgrades);
                view.hideProgressBar();
            }
        }

        /**
         * Hook for subclasses to adjust the sorted list; returns it unchanged here
         */
        List<UpgradeItem> identity(List<UpgradeItem> upgradeItems) {
            return upgradeItems;
        }
    }

    static class UpgradeItemComparator implements Comparator<UpgradeItem> {

        private UpgradeItemComparator() {
        }

        @Override
        public int compare(UpgradeItem lhs, UpgradeItem rhs) {
            // String.compareTo is case-sensitive, so "Z" sorts before "a"; a null name throws
            // NullPointerException.
            return lhs.getName().compareTo(rhs.getName());
        }
    }
}
