package com.torrifen.app.interfaces;

import android.content.Intent;

import com.torrifen.app.mainviews.BaseView;

/**
 * A place that shows one screen view at a time and passes activity results on to it.
 */
public interface IContainer {

    void showView(BaseView view);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
