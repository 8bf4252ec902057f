/*
 * A clickable connect button built on a card, showing an image, a connect label and a company
 * name. After the base constructor, the three-argument constructor applies the XML attributes:
 * card colour, company name and image. This has no presenter: onPresenterCreate returns null and
 * afterViews only calls the base version.
 */
package com.torrifen.app.customviews;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.InjectView;

import com.torrifen.app.R;
import com.torrifen.app.mainviews.BaseView;
import com.torrifen.app.mainviews.presenters.BasePresenter;

public class ConnectButtonView extends BaseView {
    @InjectView(R.id.connectText)
    TextView connect;
    @InjectView(R.id.companyText)
    TextView company;
    @InjectView(R.id.card)
    CardView card;
    @InjectView(R.id.image)
    ImageView image;

    /**
     * Passes null attrs, so the styling block is skipped and the layout's defaults stay.
     */
    public ConnectButtonView(Activity act) {
        this(act, null);
    }

    public ConnectButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConnectButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        // card, image and company are used right after super returns, so the base constructor must
        // have bound them by then.
        super(context, attrs, defStyleAttr);
        setClickable(true);
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.ConnectButtonView,
                    0, 0);
            try {

                // Without a colour attribute, the card falls back to Color.GREEN.
                int background = a.getColor(0, Color.GREEN);
                String companyName = a.getString(1);
                Drawable drawable = a.getDrawable(2);

                card.setCardBackgroundColor(background);

                // A missing drawable leaves the layout's own image in place. A missing company
                // name leaves the label empty.
                if (drawable!=null)
                image.setImageDrawable(drawable);

                company.setText(companyName);

            } finally {
                a.recycle();
            }
        }

        invalidate();
        requestLayout();

    }

    @Override
    public void afterViews() {
        super.afterViews();
    }

    @Override
    public BasePresenter onPresenterCreate() {
        return null;
    }

    @Override
    public int contentId() {
        return R.layout.connect_button;
    }
}
