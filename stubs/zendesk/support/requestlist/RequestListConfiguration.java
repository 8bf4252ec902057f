// Stand-in for the Zendesk SDK's zendesk.support.requestlist.RequestListConfiguration (no registry serves the SDK).
package zendesk.support.requestlist;

import android.content.Context;
import android.content.Intent;

/**
 * Settings of the request list screen. The callers set none, so only the Builder that opens the
 * screen is needed.
 */
public class RequestListConfiguration {

    private RequestListConfiguration() {
    }

    public static class Builder {

        public void show(Context context) {
            context.startActivity(new Intent(context, RequestListActivity.class));
        }
    }
}
