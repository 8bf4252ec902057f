// Stand-in for the Zendesk SDK's zendesk.support.guide.HelpCenterActivity (no registry serves the SDK).
package zendesk.support.guide;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The help center screen. This stand-in loads no articles: it lists the settings it was opened
 * with. Needs an activity entry in the manifest.
 */
public class HelpCenterActivity extends Activity {

    static final String EXTRA_CONFIGURATION = "zendesk.support.guide.CONFIGURATION";

    public static HelpCenterConfiguration.Builder builder() {
        return new HelpCenterConfiguration.Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(String.valueOf(getIntent().getSerializableExtra(EXTRA_CONFIGURATION)));
        setContentView(text);
    }
}
