// Stand-in for the Helpshift SDK's com.helpshift.support.ApiConfig (no registry serves the SDK).
package com.helpshift.support;

/**
 * Options for one support screen. The callers use only the default set, so it carries no values.
 */
public class ApiConfig {

    private ApiConfig() {
    }

    public static class Builder {

        public ApiConfig build() {
            return new ApiConfig();
        }
    }
}
