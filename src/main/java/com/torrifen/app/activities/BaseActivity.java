/*
 * Base for the app's screens. onCreate sets the layout a subclass returns from layout(), binds the
 * annotated views, then sets up the toolbar, so title calls are valid only after super.onCreate.
 * Titles always go to the centered toolbar text while the framework title stays empty, so the
 * title is not shown twice. Every menu selection, including the home-as-up arrow, finishes the
 * screen, and finishing hides the soft keyboard first.
 */
package com.torrifen.app.activities;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torrifen.app.R;

public abstract class BaseActivity extends AbstractLandlordActivity {

    private static final String TAG = "BaseActivity";

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.toolbar_title)
    TextView toolbarTitle;

    private void setupToolbar() {
        if (toolbar != null) {
            toolbarTitle.setText(toolbarTitle());
            toolbarTitle.setGravity(Gravity.CENTER);
            ((View) toolbarTitle.getParent()).requestLayout();

            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            super.setTitle("");
        }
    }

    @Override
    public void finish() {

        /**
         * Hide keyboard on toolbar element
         */
        hideKeyboard(toolbar);

        super.finish();
    }

    final protected void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves a keyboard on screen if the user opened it explicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    protected abstract int layout();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(layout());
        /*
         * Library that allow us to omit "findViewById" calls
         */
        ButterKnife.inject(this);

        setupToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {

            default:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setTitle(int styledTitle) {
        super.setTitle("");
        toolbarTitle.setText(styledTitle);
    }

    @Override
    public void setTitle(CharSequence styledTitle) {
        super.setTitle("");
        toolbarTitle.setText(styledTitle);
    }

    /**
     * Initial toolbar text applied during setup; empty unless a subclass overrides it.
     */
    protected String toolbarTitle() {
        return "";
    }

}
