// Stand-in for the Helpshift SDK's com.helpshift.All (no registry serves the SDK).
package com.helpshift;

/**
 * The provider that Core.init is given: it selects the full set of Helpshift services (support
 * and campaigns). One shared instance, as the callers ask for it through getInstance.
 */
public class All {

    private static final All INSTANCE = new All();

    private All() {
    }

    public static All getInstance() {
        return INSTANCE;
    }
}
