package com.torrifen.app.misc;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * Image-only companion of MainButton, e.g. the daily reward's watch-an-ad button. It adds nothing
 * to an image button; the layout gives it its picture.
 */
public class MainImageButton extends AppCompatImageButton {

    public MainImageButton(Context context) {
        super(context);
    }

    public MainImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
