/*
 * Hosts the add-friends layout under a toolbar. Callers open it through startActivity, which
 * launches it for a result with REFRESH_REQUEST_CODE. Both back and any options item simply finish
 * it.
 */
package com.torrifen.app.activities;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.InjectView;

import com.torrifen.app.R;
import com.torrifen.app.misc.Routing;

public class AddFriendsActivity extends BaseActivity {


    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.toolbar_title)
    TextView toolbarTitle;



    /**
     * Request code sent with the launch, so the caller can tell this screen's return apart in
     * onActivityResult.
     */
    public static final int REFRESH_REQUEST_CODE = 1;

    public static void startActivity(Activity activity) {
        activity.startActivityForResult(Routing.startAddFriendsActivity(activity), REFRESH_REQUEST_CODE);
    }

    @Override
    protected String getFeedbackName() {
        return "AddFriends";
    }

    @Override
    public int layout() {
        return R.layout.activity_add_friends;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        // Any selected item closes the screen, not just home, and this happens before the base
        // handler runs.
        finish();
        return super.onOptionsItemSelected(item);

    }
}
