package com.torrifen.app.misc;

import android.content.Context;
import android.util.AttributeSet;

import com.torrifen.app.R;
import com.torrifen.app.customviews.BaseButton;

/**
 * The screens' main call-to-action button. Its normal look comes from the layout;
 * setActionMode() switches it to the highlight colour, e.g. once the daily reward has been doubled
 * by an ad and claiming is what is left to do.
 */
public class MainButton extends BaseButton {

    public MainButton(Context context) {
        super(context);
    }

    public MainButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces the layout's background with the special button colour. There is no way back to
     * the normal look.
     */
    public void setActionMode() {
        setBackgroundColor(getResources().getColor(R.color.button_enabled_special));
    }
}
