// Stand-in for the Zendesk SDK's zendesk.commonui.UiConfig (no registry serves the SDK).
package zendesk.commonui;

import java.io.Serializable;

/**
 * Settings for a support screen, handed from one screen to the next (so they travel in an Intent).
 */
public interface UiConfig extends Serializable {
}
