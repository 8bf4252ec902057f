/*
 * Builds one intermediate splash page. The init call inflates the page layout into this view, then
 * fills its text and image views from the given resource ids. It returns the view so the caller
 * can add it directly.
 */
package com.torrifen.app.customviews;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import butterknife.ButterKnife;

import com.torrifen.app.AppController;
import com.torrifen.app.R;

public class SplashScreenIntermediateView extends RelativeLayout {

	/**
	 * This constructor takes an Activity, while the XML constructors accept any Context.
	 */
	public SplashScreenIntermediateView(final Activity context) {
		super(context);
	}

	public SplashScreenIntermediateView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public SplashScreenIntermediateView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	public View init(@DrawableRes final int imageResModel, @StringRes final int textResModel) {
		inflate(getContext(), R.layout.second_page_view, this);
		ButterKnife.inject(this);

		View view = findViewById(R.id.text);
		// The instanceof checks skip a view that is missing or of another type instead of
		// throwing.
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			text.setText(textResModel);
			// The text also gets the Lovelo font in bold.
			AppController.FONT.Lovelo.init(text, Typeface.BOLD);
		}

		view = findViewById(R.id.image);
		if (view instanceof ImageView) {
			ImageView image = (ImageView) view;
			image.setImageResource(imageResModel);
		}


		return this;
	}

}
