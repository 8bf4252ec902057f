// Stand-in for the Zendesk SDK's zendesk.configurations.Configuration (no registry serves the SDK).
package zendesk.configurations;

import zendesk.commonui.UiConfig;

/**
 * A screen's settings. It is a UiConfig, so one value can be passed where either type is asked
 * for.
 */
public interface Configuration extends UiConfig {
}
