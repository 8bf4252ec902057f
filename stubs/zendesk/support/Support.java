// Stand-in for the Zendesk SDK's zendesk.support.Support (no registry serves the SDK).
package zendesk.support;

import zendesk.core.Zendesk;

/**
 * The support product, set up on top of the account connection.
 */
public enum Support {

    INSTANCE;

    private Zendesk zendesk;

    public void init(Zendesk zendesk) {
        this.zendesk = zendesk;
    }

    public boolean isInitialized() {
        return zendesk != null;
    }
}
