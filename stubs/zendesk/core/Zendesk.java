// Stand-in for the Zendesk SDK's zendesk.core.Zendesk (no registry serves the SDK).
package zendesk.core;

import android.content.Context;

/**
 * The account connection. This stand-in reaches no server: it keeps the account details and the
 * identity it is given, which the getters expose.
 */
public enum Zendesk {

    INSTANCE;

    private Context context;
    private String zendeskUrl;
    private String applicationId;
    private String oauthClientId;
    private Identity identity;

    public void init(Context context, String zendeskUrl, String applicationId, String oauthClientId) {
        this.context = context.getApplicationContext();
        this.zendeskUrl = zendeskUrl;
        this.applicationId = applicationId;
        this.oauthClientId = oauthClientId;
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public boolean isInitialized() {
        return zendeskUrl != null;
    }

    public Context getContext() {
        return context;
    }

    public String getZendeskUrl() {
        return zendeskUrl;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getOauthClientId() {
        return oauthClientId;
    }

    public Identity getIdentity() {
        return identity;
    }
}
