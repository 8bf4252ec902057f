// Stand-in for the Helpshift SDK's com.helpshift.support.MetadataCallable (no registry serves the SDK).
package com.helpshift.support;

/**
 * Asked for the metadata each time a support request is made, so the latest values are sent.
 */
public interface MetadataCallable {

    Metadata call();
}
