/*
 * A banner showing an icon, a title and an optional address line over a coloured background,
 * filled from several model types through the init overloads. Construction inflates the layout,
 * injects the child views and applies BannerView style attributes. The init methods then set the
 * icon, the background colour and the text. setIcon loads the image through Picasso and tints the
 * background from a pixel of the loaded bitmap, so a colour set earlier can be replaced when the
 * image arrives.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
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
import com.torrifen.app.backend.models.helpermodels.AssetCategory;
import com.torrifen.app.backend.models.helpermodels.King;
import com.torrifen.app.backend.models.helpermodels.PropertyOfferItem;
import com.torrifen.app.backend.models.helpermodels.Result;
import com.torrifen.app.backend.models.helpermodels.Tile;
import com.torrifen.app.backend.models.helpermodels.UpgradeItem;
import com.torrifen.app.backend.models.helpermodels.Venue;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class BannerCategoryView extends LinearLayout {

    @InjectView(R.id.banner_icon)
    ImageView bannerIcon;
    @InjectView(R.id.banner_text)
    TextView bannerText;
    @InjectView(R.id.banner_background)
    View bannerBackground;
    @InjectView(R.id.address)
    TextView address;

    /**
     * Picasso holds its targets weakly, so this field keeps the latest callback reachable until
     * the image loads; each setIcon call replaces it.
     */
    private Target iconTarget;

    public BannerCategoryView(Context context) {
        this(context, null);
    }

    public BannerCategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated into this view before injection so the ids can be found;
        // subclasses change it by overriding getLayoutId.
        inflate(context, getLayoutId(), this);
        // In the layout editor, injection and styling are skipped, so the view fields stay null
        // there.
        if (!isInEditMode()) {
            ButterKnife.inject(this);

            final Resources.Theme theme = context.getTheme();
            // Indices are positions in the BannerView styleable: 1 icon drawable, 2 text, 3 text
            // colour, 4 text size.
            TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.BannerView, 0, 0);
            try {
                bannerIcon.setImageDrawable(a.getDrawable(1));
                bannerText.setTextColor(a.getColor(3, getResources().getColor(R.color.text_white)));
                bannerText.setText(a.getString(2));
                // Without the attribute the size falls back to 16sp converted to pixels, e.g. 48px
                // at a scaled density of 3; PX is passed because getDimension already returns
                // pixels.
                bannerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(4, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, getResources().getDisplayMetrics())));
            } finally {
                // Recycling in finally returns the TypedArray even if one of the setters throws.
                a.recycle();
            }
        }
    }

    protected int getLayoutId() {
        return R.layout.view_banner;
    }

    /**
     * A null category or icon ends the attempt through the caught NullPointerException; because
     * the icon load comes first, the colour is then not applied either.
     */
    void applyCategory(AssetCategory category) {
        bannerIcon.setBackgroundResource(R.drawable.category_icon_background);
        try {
            setIcon(category.getIcon().getFullUrl());
            setBackgroundColor(Color.parseColor(category.getColour()));
        } catch (NullPointerException ignore) {
        }
    }

    public void init(AssetCategory category, String title) {
        applyCategory(category);
        setText(title);
    }

    /**
     * The text colour is forced to white for this model; only the player name is shown, with no
     * address line.
     */
    public void init(King king) {
        bannerText.setTextColor(getContext().getResources().getColor(R.color.white));
        setText(king.getPlayer_name());
    }

    public void init(PropertyOfferItem offerItem) {
        setText(offerItem.getName());
    }

    public void init(Result result) {
        setText(result.getCountry());
    }

    public void init(Tile tile) {
        setText(tile.getCity());
    }

    public void init(UpgradeItem item) {
        // The icon field holds only a file name, which is appended to a fixed asset base URL.
        setIcon("https://assets.example/landlord/legacy/" + item.getIcon());
        setText(item.getName());
    }

    /**
     * Applies category styling, then shows the venue name with its address as the second line.
     */
    public void init(Venue venue) {
        applyCategory(venue.getCategory());
        setText(venue);
    }

    /**
     * Colours the inner background view instead of this layout, so every caller, including the
     * bitmap callback, tints only bannerBackground.
     */
    @Override
    public void setBackgroundColor(int color) {
        bannerBackground.setBackgroundColor(color);
    }

    /**
     * Sets the banner's text and address
     *
     * @param title   the text
     * @param address the line under the title
     */
    public void setBareText(String title, CharSequence address) {
        bannerText.setText(Utilities.safe(title));
        // A null or empty address hides the second line; otherwise it is set and shown.
        if (Utilities.isEmpty(address))
            this.address.setVisibility(GONE);
        else {
            this.address.setText(address);
            this.address.setVisibility(VISIBLE);
        }
    }

    public void setIcon(String url) {
        iconTarget = new Target() {
            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                bannerIcon.setImageResource(R.drawable.ic_placeholder_gray);
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // The sampled pixel is at x=2 and y equal to half the width; for a 64-pixel-wide
                // bitmap that is (2, 32).
                int idx = bitmap.getWidth() / 2;
                int color = bitmap.getPixel(2, idx);
                // Each channel is raised by 30 and capped at 255 below, e.g. red 240 becomes
                // min(270, 255) = 255 and red 100 becomes 130; alpha is kept unchanged.
                int red = Math.round(Color.red(color) + 30);
                int green = Math.round(Color.green(color) + 30);
                int blue = Math.round(Color.blue(color) + 30);
                int colorLighter = Color.argb(Color.alpha(color), Math.min(red, 0xFF), Math.min(green, 0xFF), Math.min(blue, 0xFF));
                setBackgroundColor(colorLighter);
                bannerIcon.setImageBitmap(bitmap);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                // The grey placeholder is shown while loading, and it stays on failure.
                bannerIcon.setImageResource(R.drawable.ic_placeholder_gray);
            }
        };
        AppController.getInstance().picasso().load(url).into(iconTarget);
    }

    public void setText(@NonNull Venue venue) {
        setText(venue.getName(), venue.getAddress());
    }

    /**
     * A title alone always hides the address line.
     */
    public void setText(String title) {
        bannerText.setText(Utilities.safe(title));
        this.address.setVisibility(GONE);
    }

    /**
     * The address must be non-null; an empty display string hides the second line through
     * setBareText.
     */
    public void setText(String title, @NonNull Address address) {
        setBareText(title, address.getDisplay());
    }

}
