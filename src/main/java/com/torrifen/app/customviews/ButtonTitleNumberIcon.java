/*
 * A horizontal or vertical button that shows a title, a number and an icon, all set from XML
 * attributes. The constructor picks a layout from the orientation attribute and inflates it into
 * the view. It then binds the three child views and fills them from the styled attributes. The
 * public setters change the children afterwards. setNumberText(long) also stores the raw value as
 * a tag so callers can read it back.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torrifen.app.R;
import com.torrifen.app.Utilities;

public class ButtonTitleNumberIcon extends LinearLayout {
    @InjectView(R.id.text)
    TextView textView;
    @InjectView(R.id.number)
    TextView numberTextView;
    @InjectView(R.id.icon)
    ImageView imageView;

    public ButtonTitleNumberIcon(Context context) {
        this(context, null);
    }

    public ButtonTitleNumberIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors end up here with null attrs and style 0.
     */
    public ButtonTitleNumberIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ButtonTitleNumberIcon,
                0, 0);
        try {
            // An orientation value of 1 selects the vertical layout. Any other value, including
            // the default 0, keeps the horizontal one.
            final int orientation = a.getInt(5, 0);
            int layout = R.layout.button_icon_layout;

            if (orientation == 1) {
                layout = R.layout.button_icon_layout_vertical;
                setOrientation(VERTICAL);
            } else {
                setOrientation(HORIZONTAL);
            }


            ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layout, this, true);
            // Injection must come after inflation, because the bound ids exist only in the
            // inflated layout.
            ButterKnife.inject(this);

            imageView.setImageDrawable(a.getDrawable(3));
            textView.setText(a.getString(0));
            // An empty title is hidden with GONE, so it takes no space in the row.
            if (textView.getText().equals("")) {
                textView.setVisibility(GONE);
            } else {
                textView.setVisibility(VISIBLE);
            }
            // The size is applied to both labels in raw pixels. The fallback of 16 is never used,
            // because the call only runs when the attribute is present.
            if (a.hasValue(6)) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        a.getDimensionPixelSize(6,
                                16));
                numberTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        a.getDimensionPixelSize(6,
                                16));
            }
            // When the attribute at index 2 is true, the number is hidden and its text is never
            // set. Otherwise the number text comes from index 4.
            if (a.getBoolean(2, false)) {
                numberTextView.setVisibility(View.GONE);
            } else {
                numberTextView.setText(a.getString(4));
            }
            if (a.getBoolean(1, false)) {
                imageView.setVisibility(View.GONE);
            }
        } finally {
            // Recycling in finally returns the TypedArray even if inflation or binding throws.
            a.recycle();
        }
        setBackgroundResource(R.drawable.green_button_bg);
        // Sets a minimum size of 32 by 80, with each value passed through Utilities.dp.
        setMinimumHeight(Utilities.dp(32));
        setMinimumWidth(Utilities.dp(80));
        setGravity(Gravity.CENTER);

        requestLayout();
        setClickableAnimation(getContext());
    }

    private void setClickableAnimation(Context context){
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);

        // The theme's press drawable is set as the foreground only on Android M and later. Older
        // devices get no foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            setForeground(ContextCompat.getDrawable(context, value.resourceId));
    }

    public void crossText() {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void setBackground(int background) {
        setBackgroundResource(background);
    }

    public void setIcon(int icon) {
        imageView.setImageResource(icon);
    }

    /**
     * Shows the formatted number and keeps the raw long under the R.id.number tag, so listeners
     * can read the value without parsing text.
     */
    public void setNumberText(long text) {
        numberTextView.setText(Utilities.getStringNumber(text));
        setTag(R.id.number, text);
    }

    /**
     * This overload leaves the number tag untouched, so a value stored by the long version stays
     * there.
     */
    public void setNumberText(CharSequence text) {
        numberTextView.setText(text);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
        if (textView.getText().equals("")) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
        }
    }

    /**
     * Uses TextView's default unit (scaled pixels), unlike the pixel sizing in the constructor. It
     * changes only the title, not the number.
     */
    public void setTextSize(int size) {
        textView.setTextSize(size);
    }
}
