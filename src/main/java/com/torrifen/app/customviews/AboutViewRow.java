/*
 * Defines one row of the About screen: a LinearLayout that inflates an icon, a label and a
 * like-button container into itself and binds them. The attribute constructor fills the icon and
 * text from styled XML attributes. showLikeView, setText and setimage then switch what the row
 * displays at runtime.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.share.widget.LikeView;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;

public class AboutViewRow extends LinearLayout {

    @InjectView(R.id.image)
    ImageView image;
    @InjectView(R.id.button_like)
    ViewGroup likeView;
    @InjectView(R.id.text)
    TextView text;

    public AboutViewRow(final Context context) {
        super(context);
        init(context);
    }

    public AboutViewRow(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);

        // init must run first, because text and image stay null until ButterKnife.inject has bound
        // them.
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AboutViewRow, 0, 0);
        try {
            text.setText(Utilities.capitalizeString(attributes.getString(2)));
            image.setImageDrawable(attributes.getDrawable(1));
        } finally {
            // Recycling in finally releases the TypedArray even if reading an attribute throws.
            attributes.recycle();
        }
    }

    /**
     * Inflates the row layout and binds its views with butterknife.
     *
     * @param context - Used to be able to call inflate on a view.
     */
    private void init(Context context) {
        // Inflating with this as the root attaches the row layout's children directly under this
        // LinearLayout.
        inflate(context, R.layout.about_view_row, this);
        ButterKnife.inject(this);
    }

    public void showLikeView() {
        // The widget is configured only when the container is a Facebook LikeView. Either way it
        // is made visible, and the icon is set to GONE so it takes no space.
        if (likeView instanceof LikeView) {
            final LikeView view = (LikeView) likeView;
            view.setObjectIdAndType(Utilities.getString(R.string.landlord_like_object), LikeView.ObjectType.PAGE);
            view.setLikeViewStyle(LikeView.Style.BUTTON);
        }
        likeView.setVisibility(VISIBLE);
        image.setVisibility(GONE);
    }

    public void setText(final CharSequence text) {
        this.text.setText(text);
        this.text.setVisibility(VISIBLE);
    }

    /**
     * Making the image visible undoes the GONE that showLikeView sets.
     */
    public void setimage(final int id) {
        image.setVisibility(VISIBLE);
        image.setImageResource(id);
    }
}
