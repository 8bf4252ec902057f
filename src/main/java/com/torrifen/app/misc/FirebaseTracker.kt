/*
 * Static helpers log Firebase Analytics events carrying zero to three parameters. Each call looks
 * up the FirebaseAnalytics instance for the given context, packs the named values into a new
 * Bundle and logs it under the event name. The Events and Params enums hold lowercase names, but
 * the helpers take plain strings, so nothing in this class ties a call to those enums.
 */
package com.torrifen.app.misc

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseTracker {

    companion object {
        fun sendEventWithNoParam(ctx: Context, event: String) {
            val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(ctx)
            // Passing null in place of a bundle logs the event with no parameters.
            firebaseAnalytics.logEvent(event, null)
        }

        /**
         * The two one-parameter overloads differ only in the value type: a String is stored with
         * putString and an Int with putInt. Kotlin picks between them from the argument's static
         * type.
         */
        fun sendEventWithOneParam(ctx: Context, event: String, paramName: String, paramValue: String) {
            val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(ctx)
            val bundle: Bundle = Bundle()
            bundle.putString(paramName, paramValue)
            firebaseAnalytics.logEvent(event, bundle)
        }

        fun sendEventWithOneParam(ctx: Context, event: String, paramName: String, paramValue: Int) {
            val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(ctx)
            val bundle: Bundle = Bundle()
            bundle.putInt(paramName, paramValue)
            firebaseAnalytics.logEvent(event, bundle)
        }

        /**
         * Parameter names become Bundle keys, so if two names are equal the later put replaces the
         * earlier value and fewer parameters are logged.
         */
        fun sendEventWithThreeParams(ctx: Context, event: String, paramName: String, paramValue: String,
                                     secondParamName: String, secondParamValue: String, thirdParamName: String, thirdParamValue: String) {
            val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(ctx)
            val bundle: Bundle = Bundle()
            bundle.putString(paramName, paramValue)
            bundle.putString(secondParamName, secondParamValue)
            bundle.putString(thirdParamName, thirdParamValue)
            firebaseAnalytics.logEvent(event, bundle)
        }

        fun sendEventWithTwoParams(ctx: Context, event: String, paramName: String, paramValue: String,
                                   secondParamName: String, secondParamValue: Long) {
            val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(ctx)
            val bundle: Bundle = Bundle()
            bundle.putString(paramName, paramValue)
            bundle.putLong(secondParamName, secondParamValue)
            firebaseAnalytics.logEvent(event, bundle)
        }

        fun sendEventWithTwoParams(ctx: Context, event: String, paramName: String, paramValue: Int,
                                   secondParamName: String, secondParamValue: String) {
            val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(ctx)
            val bundle: Bundle = Bundle()
            bundle.putInt(paramName, paramValue)
            bundle.putString(secondParamName, secondParamValue)
            firebaseAnalytics.logEvent(event, bundle)
        }

        fun sendEventWithTwoParams(ctx: Context, event: String, paramName: String, paramValue: String,
                                   secondParamName: String, secondParamValue: String) {
            val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(ctx)
            val bundle: Bundle = Bundle()
            bundle.putString(paramName, paramValue)
            bundle.putString(secondParamName, secondParamValue)
            firebaseAnalytics.logEvent(event, bundle)
        }
    }

    /**
     * level_9 and level_15 are separate constants rather than one level event with a number
     * attached.
     */
    enum class Events {
        main_activity_screen, tutorial, get_started, click_property_to_see_value, buy_property, buy_property_impossible,
        buy_property_sold_out, buy_property_not_enough_money, share_w_friends, finish_paperwork_now,
        property_perf, boost_rent, upgrade, upgrade_no_upgrades, cash_coins_explained, gps_permissions, level_up, daily_rewards, terms_of_service, level_9, level_15,
        limited_offer_display, limited_offer_expire, agent_hire, agent_move_city, agent_fire
    }

    /**
     * agent_move_city is in both enums, so the same string can name both an event and a parameter.
     */
    enum class Params {
        agent_move_city, city_change_source, coins_spent, coins, ad
    }

}
