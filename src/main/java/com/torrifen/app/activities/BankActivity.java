package com.torrifen.app.activities;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.InjectView;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.EventRefreshBank;
import com.torrifen.app.mainviews.BankView;

import de.greenrobot.event.EventBus;

/**
 * The bank on its own screen, opened from a "not enough coins" dialog or the dashboard's buy coins
 * button. It shows one bank page and hands the store's purchase results to it.
 */
public class BankActivity extends BaseActivity {

    @InjectView(R.id.content_view)
    BankView view;

    @Override
    protected int layout() {
        return R.layout.activity_bank;
    }

    @Override
    protected String getFeedbackName() {
        return "Bank";
    }

    @Override
    protected String toolbarTitle() {
        return Utilities.getString(R.string.menu_bank);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bank, menu);
        return true;
    }

    /**
     * Refresh reloads the bank page; every other item, home included, closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.bank_refresh) {
            EventBus.getDefault().post(new EventRefreshBank());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // BankView acts on purchase events only while the stored screen is BANK.
        AppPreferences.putString(PrefsKeys.SCREEN, MainScreen.BANK.name());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        view.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Releases the store connection of the bank page.
        view.onDestroy();
        super.onDestroy();
    }
}
