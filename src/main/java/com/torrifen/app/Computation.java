package com.torrifen.app;

import com.torrifen.app.backend.models.helpermodels.AssetItem;
import com.torrifen.app.backend.models.helpermodels.AssetsValuationModel;
import com.torrifen.app.backend.models.helpermodels.MarketplaceItem;
import com.torrifen.app.backend.models.helpermodels.PropertyItem;
import com.torrifen.app.backend.models.helpermodels.PropertyOfferItem;
import com.torrifen.app.backend.models.helpermodels.ShareHoldersOwners;
import com.torrifen.app.backend.models.helpermodels.UpgradeItem;
import com.torrifen.app.enums.PrefsKeys;

/**
 * The game's figures. A venue is divided into 1000 shares, so one share is a tenth of a percent:
 * 125 shares are 12.5%. Valuations, rent and costs from the server are for the whole venue; a
 * holding's part of them is the figure times its shares / 1000.
 */
public class Computation {

    /**
     * Shares that make up a whole venue.
     */
    private static final long WHOLE = 1000;

    /**
     * Shares per percent.
     */
    private static final float SHARES_PER_PERCENT = 10f;

    /**
     * Number of shares for a fraction (0..1) of maxPercent, e.g. 12.5%, 10 per percent and 0.5
     * give 63. Rounded, so that float error cannot drop a share at the ends of the bar.
     */
    public static long shares(float maxPercent, int sharesPerPercent, float fraction) {
        return Math.round(maxPercent * sharesPerPercent * fraction);
    }

    /**
     * Price of percent % of price, e.g. 10% of 2000 is 200. Rounded, so 0.7% does not come out a
     * unit short through float error.
     */
    public long money(long price, float percent) {
        return Math.round(price * (double) percent / 100d);
    }

    /**
     * Percent for a number of shares, e.g. 125 shares are 12.5%.
     */
    public float percentage(long shares) {
        return shares / SHARES_PER_PERCENT;
    }

    // region Shareholders

    /**
     * Price of the shareholder's whole stake at fullPrice for the whole venue.
     */
    public long amount(ShareHoldersOwners.ShareHolderUser shareHolder, long fullPrice) {
        return fullPrice * shareHolder.getShares() / WHOLE;
    }

    public float percent(ShareHoldersOwners.ShareHolderUser shareHolder) {
        return percentage(shareHolder.getShares());
    }

    // endregion

    // region Buying from the bank (AssetsValuationModel)

    /**
     * Money price of the whole venue including the tax, e.g. 100000 at 10% tax is 110000. The
     * screen labels this figure as the price with tax, and moneyPriceForWhole is used elsewhere as
     * the untaxed full price, so the tax is added here.
     */
    public long purchasePrice(AssetsValuationModel model) {
        return model.getMoneyPriceForWhole() + model.getMoneyPriceForWhole() * model.getTaxRate() / 100;
    }

    /**
     * Coin price of the whole venue.
     */
    public long purchaseCoins(AssetsValuationModel model) {
        return model.getCoinsPriceForWhole();
    }

    /**
     * Tax rate in percent.
     */
    public float tax(AssetsValuationModel model) {
        return model.getTaxRate();
    }

    public long dailyRent(AssetsValuationModel model) {
        return model.getValuation().getRent();
    }

    public long dailyCost(AssetsValuationModel model) {
        return model.getValuation().getCosts();
    }

    public long dailyProfit(AssetsValuationModel model) {
        return dailyRent(model) - dailyCost(model);
    }

    /**
     * Largest percent the player may buy: the unowned part of the venue, limited to the whole
     * shares that cash pays for at the taxed price.
     */
    public float max(AssetItem asset, AssetsValuationModel model, long cash) {
        long unowned = WHOLE - asset.getOwned().getSelf() - asset.getOwned().getOthers();
        long price = purchasePrice(model);
        long affordable = price > 0 ? (long) (cash * (double) WHOLE / price) : unowned;
        return percentage(Math.max(0, Math.min(unowned, affordable)));
    }

    // endregion

    // region Venues on the map (AssetItem)

    /**
     * Percent of the venue owned by anyone, the player included.
     */
    public float getOwnagePercent(AssetItem asset) {
        return percentage(asset.getOwned().getSelf() + asset.getOwned().getOthers());
    }

    /**
     * True when every share is owned, so the venue can only be bought from its shareholders.
     */
    public boolean isOwned(AssetItem asset) {
        return asset.getOwned().getSelf() + asset.getOwned().getOthers() >= WHOLE;
    }

    // endregion

    // region Portfolio (PropertyItem)

    public long sharesNumber(PropertyItem item) {
        return item.getAsset().getShares();
    }

    public float sharesPercent(PropertyItem item) {
        return percentage(item.getAsset().getShares());
    }

    /**
     * The player sells from all their shares.
     */
    public float percentToSell(PropertyItem item) {
        return sharesPercent(item);
    }

    /**
     * Value of the given number of shares at the venue's current valuation, before tax.
     */
    public long salesPreTax(PropertyItem item, long shares) {
        return item.getDetails().getValuation().getValuation() * shares / WHOLE;
    }

    /**
     * Value of all the player's shares at the venue's current valuation.
     */
    public long valuation(PropertyItem item) {
        return salesPreTax(item, sharesNumber(item));
    }

    public long valuesOfPlayerShares(PropertyItem item) {
        return PropertyComputation.ownedValue(item);
    }

    /**
     * Same figure as valuesOfPlayerShares; used for other players' cards.
     */
    public long sharesOwned(PropertyItem item) {
        return PropertyComputation.ownedValue(item);
    }

    /**
     * What the shares cost: the asset's own valuation (the one it was bought at) for the shares
     * held. Receipt carries only the date, so no paid amount is at hand.
     */
    public long purchasePrice(PropertyItem item) {
        return item.getAsset().getValuation().getValuation() * item.getAsset().getShares() / WHOLE;
    }

    public long gainLossValuation(PropertyItem item) {
        return valuesOfPlayerShares(item) - purchasePrice(item);
    }

    /**
     * Daily rent of the whole venue; the caller scales it by the shares held.
     */
    public long estimatedDailyEarnings(PropertyItem item) {
        return item.getDetails().getValuation().getRent();
    }

    public long totalEarnings(PropertyItem item) {
        return PropertyComputation.totalEarnings(item);
    }

    /**
     * Rent can be boosted by the majority owner, who holds more than half the shares.
     */
    public boolean canBoost(PropertyItem item) {
        return item.getAsset().getShares() > WHOLE / 2;
    }

    /**
     * True when the cash balance has reached the player's cash limit, so no more rent is paid
     * in. A limit of 0 means it has not been received yet.
     */
    public boolean cashTankFull() {
        long limit = AppPreferences.getLong(PrefsKeys.CASH_LIMIT);
        return limit > 0 && AppPreferences.getLong(PrefsKeys.CASH_BALANCE) >= limit;
    }

    // endregion

    // region Marketplace and offers

    public float sharesPercent(MarketplaceItem item) {
        return percentage(item.getSharesForSale());
    }

    public float percentageSharesForSale(MarketplaceItem item) {
        return percentage(item.getSharesForSale());
    }

    /**
     * Value of the shares for sale at the venue's valuation.
     */
    public long marketValue(MarketplaceItem item) {
        return item.getValuation() * item.getSharesForSale() / WHOLE;
    }

    public float sharesPercent(PropertyOfferItem item) {
        return percentage(item.getShare());
    }

    // endregion

    // region Upgrades

    /**
     * Rent bonus in percent.
     */
    public float rentBonus(UpgradeItem item) {
        return item.getBonus();
    }

    public int rentBonusPercent(UpgradeItem item) {
        return (int) item.getBonus();
    }

    // endregion

    /**
     * Figures PropertyItem computes for itself, e.g. to sort a portfolio.
     */
    public static class PropertyComputation {

        /**
         * The player's part of the venue's current valuation.
         */
        public static long ownedValue(PropertyItem item) {
            return item.getDetails().getValuation().getValuation() * item.getAsset().getShares() / WHOLE;
        }

        /**
         * Shares held, in percent.
         */
        public static double shareHolding(PropertyItem item) {
            return item.getAsset().getShares() / (double) SHARES_PER_PERCENT;
        }

        /**
         * Rent received minus costs paid over the holding's life.
         */
        public static long totalEarnings(PropertyItem item) {
            return item.getDetails().getTotalRent() - item.getDetails().getTotalCosts();
        }
    }
}
