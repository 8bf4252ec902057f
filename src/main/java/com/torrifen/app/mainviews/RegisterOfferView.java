/*
 * Handles a two-button prompt. Back closes the current activity and stores false under
 * IS_END_GUEST_ACCOUNT. Okay stores true, opens LoginActivity in a fresh task and closes the
 * activity. The presenter comes from onPresenterCreate and is told when the view attaches and
 * detaches, and both calls are skipped when there is no presenter.
 */
package com.torrifen.app.mainviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.activities.LoginActivity;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.mainviews.presenters.BasePresenter;
import com.torrifen.app.mainviews.presenters.RegisterOfferPresenter;

public class RegisterOfferView extends BaseView {

    @InjectView(R.id.description)
    TextView description;

    private String sku;

    public RegisterOfferView(Context context) {
        this(context, null);
    }

    public RegisterOfferView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RegisterOfferView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void afterViews() {
    }

    protected RegisterOfferPresenter createPresenter() {
        return new RegisterOfferPresenter(this);
    }

    public void bind() {

    }

    @Override
    protected int contentId() {
        return R.layout.view_register_offer;
    }

    @OnClick(R.id.back)
    public void finish() {
        ((Activity)getContext()).finish();
        // finish only schedules closing, so this write still runs.
        AppPreferences.putBoolean(PrefsKeys.IS_END_GUEST_ACCOUNT, false);
    }

    @OnClick(R.id.okay)
    public void ok() {
        // The flag is written before LoginActivity starts.
        AppPreferences.putBoolean(PrefsKeys.IS_END_GUEST_ACCOUNT, true);
        Intent intent = new Intent(getContext(), LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK removes the activities already in the task, leaving
        // LoginActivity as its root.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
        ((Activity)getContext()).finish();
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (presenter != null)
            ((RegisterOfferPresenter)presenter).attached(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The presenter is told before the superclass detach runs, which is the reverse of the
        // attach order.
        if (presenter != null)
            ((RegisterOfferPresenter)presenter).detached();
        super.onDetachedFromWindow();
    }

    @Override
    protected BasePresenter onPresenterCreate() {
        return createPresenter();
    }
}
