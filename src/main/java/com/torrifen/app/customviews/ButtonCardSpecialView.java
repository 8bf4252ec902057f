/*
 * A card that acts as a button, with an elevation and background colour that follow its enabled
 * state. Each constructor calls init, which styles the card for the state it starts in. setEnabled
 * restyles it after every change, so the look always matches isEnabled.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.torrifen.app.R;

public class ButtonCardSpecialView extends CardView {

    public ButtonCardSpecialView(Context context) {
        super(context);
        init(context);
    }

    public ButtonCardSpecialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ButtonCardSpecialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * When enabled, the card gets the shared card elevation and the special enabled colour. When
     * disabled, it lies flat at elevation 0 with the disabled colour.
     */
    private void enable(boolean enable) {
        if (enable) {
            setCardElevation(getResources().getDimension(R.dimen.cardview_elevation));
            setCardBackgroundColor(getResources().getColor(R.color.button_enabled_special));
        } else {
            setCardElevation(0f);
            setCardBackgroundColor(getResources().getColor(R.color.button_disabled));
        }
    }

    private void init(Context context) {
        enable(isEnabled());
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it through the context. Any
     * later setEnabled call replaces this colour with the state colour.
     */
    public void setCardBackground(int background) {
        setCardBackgroundColor(ContextCompat.getColor(getContext(), background));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        enable(enabled);
    }
}
