/*
 * A BaseView for the first splash page: it gives first_page_view through contentId, creates no
 * presenter and does nothing in afterViews.
 */
package com.torrifen.app.customviews;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.torrifen.app.R;
import com.torrifen.app.mainviews.BaseView;
import com.torrifen.app.mainviews.presenters.BasePresenter;

public class SplashScreenView extends BaseView {


	public SplashScreenView(final Activity context) {
		super(context);
	}

	public SplashScreenView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public SplashScreenView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public BasePresenter onPresenterCreate() {
		return null;
	}

	@Override
	public int contentId() {
		return R.layout.first_page_view;
	}

	@Override
	public void afterViews() {

	}

}
