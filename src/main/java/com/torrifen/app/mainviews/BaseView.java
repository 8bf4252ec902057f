/*
 * Base class for screen views that inflate their own layout, bind child views, and own a
 * presenter. The presenter is created inside the constructor, and the presenter is notified as the
 * view enters and leaves the window. The optional progress bar, empty-state text view and
 * swipe-to-refresh layout are looked up only when a subclass calls the matching init method. Each
 * show and hide method checks for its view and logs instead of failing when the view is absent.
 * Dialog helpers cover a reusable blocking progress dialog, an information dialog and toasts.
 */
package com.torrifen.app.mainviews;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torrifen.app.InjectedView;
import com.torrifen.app.R;
import com.torrifen.app.activities.AlertDialogActivity;
import com.torrifen.app.mainviews.abstract_views.BaseViewI;
import com.torrifen.app.mainviews.presenters.BasePresenter;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * T fixes the presenter type so subclasses that declare it can call presenter methods without
 * casting.
 */
public abstract class BaseView<T extends BasePresenter> extends InjectedView implements BaseViewI {

    /**
     * Assigned exactly once, from onPresenterCreate in the constructor. The lifecycle callbacks
     * still check it for null because the hook may return null.
     */
    protected final T presenter;

    /**
     * Tracks window attachment for isDetached. It is set in onAttachedToWindow and cleared in
     * onDetachedFromWindow.
     */
    private final AtomicBoolean attached = new AtomicBoolean(false);

    /**
     * Created on the first showActionProgressBar call and reused after that, so repeated show and
     * hide calls share one Dialog.
     */
    private Dialog dialog;

    protected CircularProgressBar progressBar;

    protected SwipeRefreshLayout swipeRefreshLayout;

    protected TextView emptyView;

    /**
     * Runs inside the superclass constructor, before the subclass's own field initializers and
     * constructor body. The returned presenter must not depend on subclass instance state.
     */
    protected abstract T onPresenterCreate();

    /**
     * Layout resource inflated directly into this view, so its root children become children of
     * this view.
     */
    protected abstract int contentId();

    public BaseView(Context context) {
        this(context, null);
    }

    public BaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: the layout must be inflated before ButterKnife can bind its views.
     * afterViews and onPresenterReady then run once both the views and the presenter exist.
     */
    public BaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, contentId(), this);
        ButterKnife.inject(this);
        presenter = onPresenterCreate();

        afterViews();
        onPresenterReady();
    }

    protected void onPresenterReady(){

    }

    /**
     * Updates the text but leaves the view hidden; showEmptyView is what makes it visible. If
     * initEmptyView was never called, this only logs.
     */
    protected final void setEmptyMessage(CharSequence message){
        if(checkEmptyView()){
            return;
        }
        emptyView.setText(message);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Returns true when the caller must stop because the empty view is missing, and logs the setup
     * hint.
     */
    private boolean checkEmptyView(){
        if(emptyView == null){
            Log.e(getClass().getSimpleName(), String.format("%s class should include TextView with id R.id.empty and call initEmptyView"
                    , getClass().getSimpleName()));
            return true;
        }
        return false;
    }

    /**
     * Unlike checkEmptyView, this does not log; the enable and disable helpers log themselves.
     */
    private boolean checkSwipeToRefreshView(){
        return swipeRefreshLayout == null;
    }

    private void disableSwipeToRefresh(){
        if(checkSwipeToRefreshView()){
            Log.e(getClass().getSimpleName(), String.format("%s class should include SwipeToRefresh with id R.id.progress_bar and call initSwipeRefreshLayout"
                    , getClass().getSimpleName()));
            return;
        }
        swipeRefreshLayout.setEnabled(false);
    }

    private void enableSwipeToRefresh(){
        if(checkSwipeToRefreshView()){
            Log.e(getClass().getSimpleName(), String.format("%s class should include SwipeToRefresh with id R.id.progress_bar and call initSwipeRefreshLayout"
                    , getClass().getSimpleName()));
            return;
        }
        swipeRefreshLayout.setEnabled(true);
    }

    protected void afterViews() {

    }

    /**
     * Subclasses call this, usually from afterViews, before using showProgressBar or
     * hideProgressBar. If the id is missing, those methods later log and do nothing.
     */
    protected void initProgressBar(){
        progressBar = (CircularProgressBar)findViewById(R.id.progress_bar);
        if(progressBar == null){
            Log.e(getClass().getSimpleName(), String.format("%s class should include CircularProgressBart with id R.id.progress_bar"
                    , getClass().getSimpleName()));
        }
    }

    protected void initEmptyView(){
        emptyView = (TextView)findViewById(R.id.empty);
        if(emptyView == null){
            Log.e(getClass().getSimpleName(), String.format("%s class should include TextView with id R.id.empty and call initEmptyView"
                    , getClass().getSimpleName()));
        }
    }

    /**
     * Reports true both before the first attach and after a detach, because the flag starts false.
     */
    protected boolean isDetached() {
        return !attached.get();
    }

    @Override
    public void hideActionProgressBar() {
        // Dismisses only a dialog that exists and is currently showing, so calling this before any
        // show is a no-op.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void hideEmptyView() {
        if(checkEmptyView()){
            return;
        }
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void hideProgressBar() {
        if(progressBar == null){
            Log.e(getClass().getSimpleName(), String.format("%s class should include CircularProgressBart with id R.id.progress_bar and call initProgressBar"
                    , getClass().getSimpleName()));
            return;
        }
        // Swipe-to-refresh is turned back on when the spinner hides, mirroring showProgressBar,
        // which disables it.
        progressBar.setVisibility(View.GONE);
        enableSwipeToRefresh();
    }

    /**
     * Unlike the other init methods, a missing view here throws instead of logging, so a wrong id
     * fails immediately.
     */
    public void initSwipeRefreshLayout(int id){
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(id);
        if(checkSwipeToRefreshView()){
            throw new RuntimeException("There is no Swipe to refresh layout inside your view layout.");
        }
    }

    /**
     * Default reports that no update was performed; subclasses override this to refresh their
     * data.
     */
    @Override
    public boolean updateData(){
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached.set(true);
        if (presenter != null) {
            // The presenter receives this view on every attach, so reattaching the same view
            // reconnects it.
            presenter.attached(this);
        }
    }

    public void onCreate(Bundle savedState) {

    }

    public void onDestroy() {
        if (presenter != null) {
            // This can run in addition to the call in onDetachedFromWindow, so presenter.detached
            // may be invoked twice for one view.
            presenter.detached();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The flag is cleared and the presenter released before the superclass tears down the
        // window state.
        attached.set(false);
        if (presenter != null) {
            presenter.detached();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onPause() {

    }


    @Override
    public void onResume() {

    }

    public void onStart() {

    }

    public void onStop() {

    }

    @Override
    public void setEmptyText(int stringResId) {
        if(checkEmptyView()){
            return;
        }
        emptyView.setText(stringResId);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showActionProgressBar() {
        if (dialog == null) {
            // Built once with no title and a transparent window background, so only the
            // action_progress_bar layout is seen. Touches outside the dialog do not cancel it.
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.action_progress_bar);
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        }
        // Shown every time; calling this while it is already visible simply calls show again on
        // the same dialog.
        dialog.show();
    }

    @Override
    public void showEmptyView() {
        if(checkEmptyView()){
            return;
        }
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyView(String message) {
        if(checkEmptyView()){
            return;
        }
        // Unlike setEmptyText, this makes the view visible together with the new text.
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setText(message);
    }

    @Override
    public void showInformDialog(String header, String message) {
        showInformDialog(header, message, null);
    }

    @Override
    public void showInformDialog(String header, String message, DialogInterface.OnDismissListener dismissListener) {
        // BadTokenException is thrown when the host window is no longer valid, for example after
        // the activity has finished. It is caught and printed so that a late call does not crash
        // the app.
        try {
            new MaterialDialog.Builder(getContext())
                    .title(header)
                    .content(message)
                    .positiveText(getString(R.string.global_ok))
                    .positiveColor(getResources().getColor(R.color.background_blue))
                    .dismissListener(dismissListener)
                    .show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showOpenBankDialog(String message) {
        // The context is cast to Activity, so this view must be hosted directly by an Activity
        // context.
        AlertDialogActivity.openBankDialog((Activity) getContext(), getString(R.string.alert_title_ooops), message);
    }

    @Override
    public void showProgressBar() {
        if(progressBar == null){
            Log.e(getClass().getSimpleName(), String.format("%s class should include CircularProgressBart with id R.id.progress_bar and call initProgressBar"
                    , getClass().getSimpleName()));
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // Pull-to-refresh is blocked while the spinner shows, so the user cannot start a refresh
        // that would overlap the current load.
        disableSwipeToRefresh();
    }

    @Override
    public void showToast(@StringRes int messageId, @NonNull TOAST toast) {
        // The TOAST value decides how the message is displayed; this method only supplies the
        // context and the string id.
        toast.show(getContext(), messageId);
    }
}
