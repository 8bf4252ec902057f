/*
 * A text view with the same all-caps handling as BaseButton: the styled constructor reads the
 * setting once, and setText applies it to all later text.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatTextView;

public class BaseTextView extends AppCompatTextView {

    /**
     * Set only by the styled constructor; the one-argument constructor leaves it false.
     */
    private boolean textAllCaps;


    public BaseTextView(Context context) {
        super(context);
    }

    public BaseTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BaseTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        boolean textAllCaps = false;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AppCompatTextView, defStyle, 0);
        try {
            int textAppearanceId = ta.getResourceId(0, -1);
            ta.recycle();
            if (textAppearanceId != -1) {
                final TypedArray textAppearance = context.obtainStyledAttributes(textAppearanceId, R.styleable.TextAppearance);
                try {
                    if (textAppearance.hasValue(12)) {
                        textAllCaps = textAppearance.getBoolean(12, false);
                    }
                } finally {
                    textAppearance.recycle();
                }
            }

            // Obtained again because the first array was recycled; a value found here wins over
            // the text appearance.
            ta = context.obtainStyledAttributes(attrs, R.styleable.AppCompatTextView, defStyle, 0);
            if (ta.hasValue(10)) {
                textAllCaps = ta.getBoolean(10, false);
            }
        } finally {
            ta.recycle();
        }
        this.textAllCaps = textAllCaps;
        // Text set during the superclass constructor arrived before this field was assigned, so it
        // is converted here.
        if (textAllCaps) {
            setText(getText().toString().toUpperCase());
        }
    }


    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Null becomes an empty string, so the upper-casing below never sees null and the view is
        // cleared instead; unlike BaseButton, null is never passed on.
        if (text == null)
            text = "";

        super.setText(textAllCaps ? text.toString().toUpperCase() : text, type);
    }
}
