// Stand-in for the Zendesk SDK's zendesk.core.Identity (no registry serves the SDK).
package zendesk.core;

/**
 * Who the support requests are made as.
 */
public interface Identity {
}
