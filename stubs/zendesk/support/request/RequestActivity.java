// Stand-in for the Zendesk SDK's zendesk.support.request.RequestActivity (no registry serves the SDK).
package zendesk.support.request;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The screen a new request is written on. This stand-in sends nothing: it lists the settings it
 * was opened with. Needs an activity entry in the manifest.
 */
public class RequestActivity extends Activity {

    static final String EXTRA_CONFIGURATION = "zendesk.support.request.CONFIGURATION";

    public static RequestConfiguration.Builder builder() {
        return new RequestConfiguration.Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(String.valueOf(getIntent().getSerializableExtra(EXTRA_CONFIGURATION)));
        setContentView(text);
    }
}
