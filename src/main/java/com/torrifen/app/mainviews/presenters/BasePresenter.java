package com.torrifen.app.mainviews.presenters;

import androidx.annotation.NonNull;

import com.torrifen.app.InjectedPresenter;
import com.torrifen.app.backend.models.helpermodels.ErrorBody;
import com.torrifen.app.mainviews.abstract_views.BaseViewI;

import retrofit.RetrofitError;

/**
 * Base of the screen presenters. The constructor fills the injected fields through the view's
 * context, so subclasses can use them right after super(view) returns. view is null while the
 * presenter is detached; callbacks that arrive later check isDetached() before touching it.
 */
public class BasePresenter<V extends BaseViewI> extends InjectedPresenter {

    protected V view;

    public BasePresenter(@NonNull V view) {
        super(view.getContext(), false);
        this.view = view;
    }

    /**
     * Called by BaseView when it is attached to a window, including after a detach.
     */
    public void attached(V view) {
        this.view = view;
    }

    public void detached() {
        this.view = null;
    }

    public boolean isDetached() {
        return view == null;
    }

    /**
     * Same as isDetached().
     */
    public boolean isViewDetached() {
        return isDetached();
    }

    /**
     * Same as isDetached().
     */
    public boolean isViewNull() {
        return isDetached();
    }

    /**
     * Shows the dialog ErrorsManager picks for this failure, on the view's context. Does nothing
     * once detached.
     */
    public void handleError(RetrofitError error) {
        if (isDetached()) {
            return;
        }
        errorsManager.handleError(view.getContext(), error);
    }

    /**
     * True when the server answered with an ErrorBody; getErrorBody(error) is then not null.
     */
    protected boolean isApiError(RetrofitError error) {
        return errorsManager.isGameError(error);
    }

    protected ErrorBody getErrorBody(RetrofitError error) {
        return errorsManager.getErrorBody(error);
    }

    /**
     * Same as isApiError.
     */
    protected boolean hasErrorBody(RetrofitError error) {
        return isApiError(error);
    }

    /**
     * Same as getErrorBody.
     */
    protected ErrorBody parseErrorBody(RetrofitError error) {
        return getErrorBody(error);
    }

    /**
     * Same as getErrorBody: null when the body is not an ErrorBody.
     */
    protected ErrorBody parseError(RetrofitError error) {
        return getErrorBody(error);
    }

    /**
     * Same as isApiError.
     */
    protected boolean hasLandlordError(RetrofitError error) {
        return isApiError(error);
    }

    /**
     * Same as getErrorBody.
     */
    protected ErrorBody getLandlordError(RetrofitError error) {
        return getErrorBody(error);
    }
}
