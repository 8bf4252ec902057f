/*
 * A certificate-style banner with an icon, a title and an optional address line. The constructor
 * inflates the layout, injects the child views and applies BannerView attributes, including a
 * background colour at index 0 that defaults to red_background. init(Venue) loads the category
 * icon straight into the ImageView with Picasso and shows the venue name and address. Its
 * setBackgroundColor override ignores the colour argument and paints the background white.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torrifen.app.AppController;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.backend.models.helpermodels.Address;
import com.torrifen.app.backend.models.helpermodels.Venue;

public class BannerCertificateCategoryView extends LinearLayout {

    @InjectView(R.id.banner_icon)
    ImageView bannerIcon;
    @InjectView(R.id.banner_text)
    TextView bannerText;
    @InjectView(R.id.banner_background)
    View bannerBackground;
    @InjectView(R.id.address)
    TextView address;

    public BannerCertificateCategoryView(Context context) {
        this(context, null);
    }

    public BannerCertificateCategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerCertificateCategoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, getLayoutId(), this);
        if (!isInEditMode()) {
            ButterKnife.inject(this);

            final Resources.Theme theme = context.getTheme();
            TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.BannerView, 0, 0);
            try {
                Drawable icon = a.getDrawable(1);
                bannerIcon.setImageDrawable(icon);

                // Sets the colour on bannerBackground directly, so the styled colour is not
                // replaced by the overridden setBackgroundColor, which would paint it white.
                bannerBackground.setBackgroundColor(a.getColor(0, getResources().getColor(R.color.red_background)));
                bannerText.setTextColor(a.getColor(3, getResources().getColor(R.color.text_white)));
                bannerText.setText(a.getString(2));
                bannerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(4, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, getResources().getDisplayMetrics())));
            } finally {
                a.recycle();
            }
        }
    }

    protected int getLayoutId() {
        return R.layout.view_certificate_banner;
    }

    public void init(Venue venue) {
        // There are no null checks here: a venue without a category or icon throws, unlike
        // BannerCategoryView.applyCategory, which catches that case.
        setIcon(venue.getCategory().getIcon().getFullUrl());
        setText(venue);
    }

    private void setBareText(String title, CharSequence address) {
        bannerText.setText(Utilities.safe(title));
        if (Utilities.isEmpty(address))
            this.address.setVisibility(GONE);
        else {
            this.address.setText(address);
            this.address.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // The argument is ignored; subclasses that call super still get a white background.
        bannerBackground.setBackgroundColor(Color.WHITE);
    }

    public void setIcon(String url) {
        // fit() scales the image to the ImageView bounds, and the grey placeholder appears only on
        // error; unlike BannerCategoryView, the image never tints the background.
        AppController.getInstance().picasso().load(url).fit().error(R.drawable.ic_placeholder_gray).into(bannerIcon);
    }

    public void setText(@NonNull Venue venue) {
        setText(venue.getName(), venue.getAddress());
    }

    /**
     * Passing a null address hides the second line.
     */
    public void setText(String title) {
        setBareText(title, null);
    }

    public void setText(String title, @NonNull Address address) {
        setBareText(title, address.getDisplay());
    }

}
