package com.talratro.zendesk;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import zendesk.configurations.Configuration;
import zendesk.core.AnonymousIdentity;
import zendesk.core.Identity;
import zendesk.core.Zendesk;
import zendesk.support.CustomField;
import zendesk.support.Support;
import zendesk.support.guide.HelpCenterActivity;
import zendesk.support.guide.HelpCenterConfiguration;
import zendesk.support.request.RequestActivity;
import zendesk.support.request.RequestConfiguration;
import zendesk.support.requestlist.RequestListActivity;

public class ZendeskPlugin {

    /**
     * Ids of the Zendesk ticket custom fields filled in on every request.
     */
    private static long ZENDESK_APP_VERSION_FIELD_ID = 360005946639L;
    private static long ZENDESK_DEVICE_FIELD_ID = 360005908000L;
    private static long ZENDESK_PLAYER_FIELD_ID = 360005945279L;

    /**
     * Initializes the Zendesk and Support SDKs with an anonymous identity.
     * This needs to be called before all other calls into ZendeskPlugin
     *
     * @param subDomain     Name identifier for the anonymous identity
     * @param agentDomain   The URL of the Zendesk account
     * @param applicationId The Zendesk application id
     * @param oauthClientId The Zendesk OAuth client id
     */
    public static void initialize(Context whichContext, String subDomain, String agentDomain, String applicationId, String oauthClientId) {

        Zendesk.INSTANCE.init(whichContext, agentDomain, applicationId, oauthClientId);

        AnonymousIdentity.Builder identityBuilder = new AnonymousIdentity.Builder();
        // The subDomain argument is used as the identity's name.
        identityBuilder.withNameIdentifier(subDomain);
        Identity identity = identityBuilder.build();
        Zendesk.INSTANCE.setIdentity(identity);

        // Support is initialized from the Zendesk instance, so this must run after the Zendesk
        // init and the identity are set.
        Support.INSTANCE.init(Zendesk.INSTANCE);
    }


    /**
     * Displays the Zendesk Help Center.
     * The Help Center shows the articles of a single category; requests created from it carry the custom fields.
     *
     */
    public static void showHelp(Context whichContext, String appVersion, String player) {
        List<CustomField> customFields = new ArrayList<>();
        customFields.add(new CustomField(ZENDESK_PLAYER_FIELD_ID, player));
        customFields.add(new CustomField(ZENDESK_APP_VERSION_FIELD_ID, appVersion));
        customFields.add(new CustomField(ZENDESK_DEVICE_FIELD_ID, getDeviceName()));
        // The Help Center is given this request configuration, so requests opened from it carry
        // the same custom fields.
        Configuration requestConfiguration = RequestActivity.builder()
                .withCustomFields(customFields)
                .config();

        HelpCenterConfiguration.Builder builder = HelpCenterActivity.builder()
            .withArticlesForCategoryIds(360002162280L);

            builder.show(whichContext, requestConfiguration);
    }


    /**
     * Displays a request screen that a user can create a request from.
     *
     * @param appVersion                   Custom field for application version
     * @param player                       Custom field for player id
     * @param requestSubjectText           String to prepopulate the subject of the request
     * @param tags                         Tag to add to the request
     */
    public static void showTicketForTag(Context whichContext, String appVersion, String player, String requestSubjectText, String tags) {

        // These are the same three fields as in showHelp. The ids must match the ticket fields of
        // the Zendesk account.
        List<CustomField> customFields = new ArrayList<>();
        customFields.add(new CustomField(ZENDESK_PLAYER_FIELD_ID, player));
        customFields.add(new CustomField(ZENDESK_APP_VERSION_FIELD_ID, appVersion));
        customFields.add(new CustomField(ZENDESK_DEVICE_FIELD_ID, getDeviceName()));

        RequestActivity.builder()
                .withRequestSubject(requestSubjectText)
                .withTags(tags)
                .withCustomFields(customFields)
                .show(whichContext);
    }

    /**
     * Displays the user's list of prior zendesk tickets.
     */
    public static void showMyTickets(Context whichContext) {

        RequestListActivity.builder()
                .show(whichContext);
    }


    //
    // Internals
    //
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The check is case-sensitive. When the model already begins with the manufacturer, the
        // manufacturer is not written twice.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer + " " + model);
        }
    }

    // Upper-cases the first letter of each word and appends the SDK level
    private static String capitalize(String s) {
        // Empty or null input comes back as is, without the SDK suffix.
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        String phrase = "";
        for (char c : arr) {
            // Only letters clear the flag, so digits or punctuation at a word start pass through
            // unchanged and the next letter is upper-cased: "pixel 4a" becomes "Pixel 4A".
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }

        // Every non-empty result carries the SDK level, so the device field includes it.
        return phrase + " OS : " + Build.VERSION.SDK_INT;
    }
}
