/*
 * An AppCompatButton that can force its text to upper case, deciding once in the styled
 * constructor from its attributes and then upper-casing every later setText. The one-argument
 * constructor skips the attribute reading, so such buttons keep their text as given.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

public class BaseButton extends AppCompatButton {

    /**
     * Set only by the styled constructor; it stays false for the one-argument constructor.
     */
    private boolean textAllCaps;

    public BaseButton(Context context) {
        super(context);
    }

    public BaseButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BaseButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        boolean textAllCaps = false;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AppCompatTextView, defStyle, 0);
        try {
            // The resource read at index 0 is treated as a text appearance style; -1 means none
            // was given.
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

            // The array was recycled above, so it is obtained again; a value found here overrides
            // the one from the text appearance.
            ta = context.obtainStyledAttributes(attrs, R.styleable.AppCompatTextView, defStyle, 0);
            if (ta.hasValue(10)) {
                textAllCaps = ta.getBoolean(10, false);
            }
        } finally {
            ta.recycle();
        }
        this.textAllCaps = textAllCaps;
        // Text applied by the superclass constructor arrived while the field was still false, so
        // it is uppercased here.
        if (textAllCaps) {
            setText(getText().toString().toUpperCase());
        }
    }

    private void setClickableAnimation(Context context) {

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        setForeground(ContextCompat.getDrawable(context, outValue.resourceId));
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Upper-cases with the default locale and converts to a plain String, so any spans are
        // dropped; null is passed through unchanged.
        super.setText(textAllCaps && text != null ? text.toString().toUpperCase() : text, type);
    }
}
