// Stand-in for the Zendesk SDK's zendesk.support.requestlist.RequestListActivity (no registry serves the SDK).
package zendesk.support.requestlist;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The list of the user's earlier requests. This stand-in sends no request, so the list is always
 * empty. Needs an activity entry in the manifest.
 */
public class RequestListActivity extends Activity {

    public static RequestListConfiguration.Builder builder() {
        return new RequestListConfiguration.Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("No requests.");
        setContentView(text);
    }
}
