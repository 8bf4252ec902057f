package com.torrifen.app.managers;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * shouldInit reads telephony data and returns true only when the phone is not CDMA and the network
 * country ISO equals "pl", ignoring case. Any exception, such as a missing telephony service, is
 * printed and the result is false.
 */
public class ZalbetoManager {
    public static void initZalbeto(Activity context) {
        shouldInit(context);
    }

    public static boolean shouldInit(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The CDMA check runs first, so a CDMA phone gives false whatever its country.
            if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                return false;
            }
            String networkCountry = tm.getNetworkCountryIso();
            // A null country gives false, as does any other code, such as "de".
            return networkCountry != null && networkCountry.equalsIgnoreCase("pl");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
