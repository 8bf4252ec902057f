/*
 * Carries the outcome of listing or selling an asset as a kind plus one long value, and turns that
 * outcome into a toast. The two static factories choose the kind and decide which response field
 * fills the value. The kind's showToast then formats that value and inserts it into the kind's
 * message string.
 */
package com.torrifen.app.eventbus;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.backend.models.helpermodels.MarketPlaceResponse;
import com.torrifen.app.backend.models.helpermodels.MarketPlaceSoldResponse;

public class AssetSoldEvent {

    private final TYPE type;
    /**
     * Its meaning depends on type. For MARKETED it is a duration in milliseconds from getEndsInMs,
     * and for SOLD it is an earned amount from getEarned.
     */
    private final long data;

    private AssetSoldEvent(final TYPE type, long data) {
        this.type = type;
        this.data = data;
    }

    public static AssetSoldEvent marketed(final MarketPlaceResponse response) {
        return new AssetSoldEvent(TYPE.MARKETED, response.getEndsInMs());
    }

    public static AssetSoldEvent sold(final MarketPlaceSoldResponse response) {
        return new AssetSoldEvent(TYPE.SOLD, response.getEarned());
    }

    public final long getData() {
        return data;
    }

    public final TYPE getType() {
        return type;
    }

    public enum TYPE {
        /**
         * Each constant supplies its own formatValue, so any new kind must also define how its
         * value is formatted.
         */
        MARKETED(R.string.alert_message_listed_on_marketplace_1h) {
            @Override
            protected CharSequence formatValue(Context context, long data) {
                return Utilities.formatDuration(context, data);
            }
        },
        SOLD(R.string.alert_message_sale_successful) {
            @Override
            protected CharSequence formatValue(Context context, long data) {
                return Utilities.getCurrencyString(data);
            }
        };

        @StringRes
        private final int res;

        TYPE(int res) {
            this.res = res;
        }

        protected abstract CharSequence formatValue(Context context, long data);

        /**
         * Formats data for this kind and passes it as the format argument to the kind's string
         * resource. For example, SOLD with 1500 puts getCurrencyString(1500) into the sale
         * message. Toast needs a thread with a Looper, usually the main thread.
         */
        public void showToast(Context context, long data) {
            final CharSequence dataStr = formatValue(context, data);
            Toast.makeText(context, Utilities.getString(res, dataStr), Toast.LENGTH_LONG).show();
        }
    }

}
