/*
 * Holds one entry of the bank list: its prices in real money and in coins, its reward data, a
 * category marker, and a TYPE that chooses the row view used to show it. Several getters return "
 * - " or a string resource when a value is missing. getGooglePrice and getRewardTitle store that
 * fallback back into the field, so later reads and toString see it. getSku builds an in-app
 * product id from the name. The nested TYPE enum turns an integer code into a constant with
 * fromCode and builds the matching BaseItemView with createView.
 */
package com.torrifen.app.backend.models.helpermodels;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.customviews.BankCashFlowItem;
import com.torrifen.app.customviews.BankFillStorageItemView;
import com.torrifen.app.customviews.BankItemCategoryView;
import com.torrifen.app.customviews.BankItemView;
import com.torrifen.app.customviews.BankVoidItem;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.List;
import java.util.regex.Pattern;

public class BankPrice extends BaseModel implements Serializable {

    public static final int BUY_CASH_MARKER = 1;
    public static final int BUY_COINS_MARKER = 2;
    public static final int TYPE_REFILL = 10;

    private List<Reward> rewards;
    private boolean isSpeccialOfert;
    private long refillType;
    private float price;
    private String googlePrice;
    private long amount;
    private String name;
    private int categoryMarker;
    private TYPE type;
    private String bundleName;
    private long coinPrice;
    private long reward;
    private String categoryTitle;
    private int promotionReward;
    private String rewardTitle;
    /**
     * Gson reads this field from the JSON key followUp; the annotation keeps that key even if the
     * field is renamed.
     */
    @SerializedName("followUp")
    private FollowUpReward followUp;

    public long getAmount() {
        return amount;
    }

    public String getBundleName() {
        // The fallback is only returned and never stored, so bundleName stays empty or null and
        // toString still prints the raw value.
        return Utilities.isEmpty(bundleName) ? " - " : bundleName;
    }

    public int getCategoryMarkerNo() {
        return categoryMarker;
    }

    public long getCoinPrice() {
        return coinPrice;
    }

    public FollowUpReward getFollowUp() {
        return followUp;
    }

    public String getGooglePrice() {
        // Unlike getBundleName, the fallback is written into the field, so after this call
        // toString prints " - " and setGooglePrice is the only way back to an empty value.
        if (Utilities.isEmpty(googlePrice)) {
            googlePrice = " - ";
        }
        return googlePrice;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public int getPromotionReward() {
        return promotionReward;
    }

    public long getRefillType() {
        return refillType;
    }

    public long getReward() {
        return reward;
    }

    /**
     * Formats the first reward's coins with the locale's grouping, e.g. 12500 gives "12,500" in an
     * English locale. A null or empty list, or a null first entry, gives " - ".
     */
    public String getRewardStrWithCommas() {
        try {
            return NumberFormat.getNumberInstance(Utilities.getLocale())
                    .format(rewards.get(0).getCoins());

        } catch (NullPointerException | IndexOutOfBoundsException e) {
            return " - ";
        }
    }

    public String getRewardTitle() {
        // Only null is replaced, not an empty string; the resolved resource string is cached in
        // the field for later calls.
        if (rewardTitle == null) {
            rewardTitle = Utilities.getString(R.string.empty_string);
        }
        return rewardTitle;
    }

    public List<Reward> getRewards() {
        return rewards;
    }

    public String getSku() {
        try {
            // Names containing "newcomer" are returned unchanged, with no template and no
            // lowercasing.
            if (getName().contains("newcomer")) {
                return getName();
            } else {
                // split takes a regex, so the dot is quoted; a bare "." would match every
                // character and leave no pieces.
                String[] splitByDot = getName().split(Pattern.quote("."));
                // A name made only of dots such as "..." splits into an empty array, because
                // trailing empty pieces are dropped, and reaches the " - " branch.
                if (splitByDot != null && splitByDot.length > 0) {
                    // Only the last piece is used. For a name like "bank.pack.Tier3" the piece
                    // "Tier3" is inserted into inapp_purchase_bundle_name, and the whole result,
                    // template text included, is lowercased.
                    return String.format(Utilities.getString(R.string.inapp_purchase_bundle_name),
                            splitByDot[splitByDot.length - 1]).toLowerCase();
                } else {
                    return " - ";
                }
            }
        } catch (NullPointerException e) {
            // A null name fails on the contains call and lands here.
            return " - ";
        }
    }

    public TYPE getType() {
        return type;
    }

    public boolean isSpeccialOfert() {
        return isSpeccialOfert;
    }

    /**
     * Returns this so calls can be chained, as setType does.
     */
    public BankPrice setBundleName(String bundleName) {
        this.bundleName = bundleName;
        return this;
    }

    /**
     * Writes the same categoryMarker field as setCategoryMarkerNo; either one can be used, and
     * getCategoryMarkerNo reads the result.
     */
    public void setCategoryMarker(int categoryMarker) {
        this.categoryMarker = categoryMarker;
    }

    public void setCategoryMarkerNo(int categoryMarker) {
        this.categoryMarker = categoryMarker;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public void setFollowUp(FollowUpReward followUp) {
        this.followUp = followUp;
    }

    public void setGooglePrice(String googlePrice) {
        this.googlePrice = googlePrice;
    }

    public void setIsSpeccialOfert(boolean isSpeccialOfert) {
        this.isSpeccialOfert = isSpeccialOfert;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setPromotionReward(int promotionReward) {
        this.promotionReward = promotionReward;
    }

    public void setReward(long reward) {
        this.reward = reward;
    }

    public void setRewardTitle(String rewardTitle) {
        this.rewardTitle = rewardTitle;
    }

    public void setRewards(List<Reward> rewards) {
        this.rewards = rewards;
    }

    public BankPrice setType(TYPE type) {
        this.type = type;
        return this;
    }

    /**
     * Prints raw fields, so a missing bundle name shows as null here while getBundleName shows " -
     * ".
     */
    @Override
    public String toString() {
        return "BankPrice{" +
                "bundleName=" + bundleName +
                ", refillType=" + refillType +
                ", amount=" + amount +
                ", coinPrice=" + coinPrice +
                ", googlePrice=" + googlePrice +
                ", reward=" + reward +
                '}';
    }

    /**
     * Each constant carries a numeric code for fromCode and overrides createView to build its own
     * row view. The codes are 1, 2, 4, 5 and 6; no constant has code 3.
     */
    public enum TYPE {
        HEADER_CASH(1) {
            @Override
            public BaseItemView createView(Context context) {
                return new BankItemCategoryView(context);
            }
        },
        BANK_ITEM(2) {
            @Override
            public BaseItemView createView(Context context) {
                return new BankItemView(context);
            }
        },
        BANK_ITEM_CASHFLOW(4) {
            @Override
            public BaseItemView createView(Context context) {
                return new BankCashFlowItem(context);
            }
        },
        BANK_ITEM_FILL_STORAGE(5) {
            @Override
            public BaseItemView createView(Context context) {
                return new BankFillStorageItemView(context);
            }
        },
        BANK_ITEM_VOID(6) {
            @Override
            public BaseItemView createView(Context context) {
                return new BankVoidItem(context);
            }
        };

        private final int code;

        TYPE(int code) {
            this.code = code;
        }

        /**
         * Scans values() in declaration order and returns the first constant with an equal code.
         * An unknown code such as 3 or 0 returns null, so callers get no TYPE and cannot reach
         * createView from it.
         */
        public static TYPE fromCode(int code) {
            TYPE value;
            for (TYPE type : TYPE.values()) {
                value = type;
                if (value.getCode() == code) {
                    return value;
                }
            }
            return null;
        }

        /**
         * Every call builds a new view on the given Context; nothing is reused between calls.
         */
        public abstract BaseItemView createView(Context context);

        public int getCode() {
            return code;
        }
    }
}
