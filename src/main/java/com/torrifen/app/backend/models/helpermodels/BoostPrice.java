/*
 * Pairs a boost duration TYPE with its coin price and builds the localized texts for confirming
 * that boost. Each TYPE holds a string resource id for its duration word, and both message methods
 * resolve it and insert it into an alert template.
 */
package com.torrifen.app.backend.models.helpermodels;

import android.content.Context;

import androidx.annotation.StringRes;

import com.torrifen.app.R;
import com.torrifen.app.Utilities;

public class BoostPrice extends BaseModel {

    /**
     * Public and settable, while rentBoostPrice has no setter, so only the two-argument
     * constructor fixes the price.
     */
    public TYPE type;
    private long rentBoostPrice;

    /**
     * Leaves type null and rentBoostPrice at zero.
     */
    public BoostPrice() {

    }

    public BoostPrice(TYPE type, long rentBoostPrice) {
        this.type = type;
        this.rentBoostPrice = rentBoostPrice;
    }

    public long getRentBoostPrice() {
        return rentBoostPrice;
    }

    public TYPE getType() {
        return type;
    }

    public void setType(TYPE type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "BoostPrice{" +
                "type=" + type +
                ", rentBoostPrice=" + rentBoostPrice +
                '}';
    }

    public enum TYPE {

        WEEK(R.string.boost_duration_week),

        DAY(R.string.boost_duration_day);

        private final int duration;

        TYPE(@StringRes int duration) {
            this.duration = duration;
        }

        public String getConfirmationMessage(Context context, long coinAmount) {
            // The coin amount and the resolved duration text are passed to
            // alert_boost_confirmation in that order, so the template's placeholders follow that
            // order.
            return Utilities.getString(R.string.alert_boost_confirmation, coinAmount, Utilities.getString(duration));
        }

        public String getConfirmedMessage(Context context) {
            return Utilities.getString(R.string.alert_boost_successful, Utilities.getString(duration));
        }
    }
}
