/*
 * A card that acts as a button, with an elevation and background colour that follow its enabled
 * state and a touch-feedback foreground taken from the theme. Each constructor runs init, which
 * applies the starting state's style and then the foreground. The overridden setEnabled keeps the
 * style in step with later changes.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.torrifen.app.R;

public class ButtonCardView extends CardView{


    public ButtonCardView(Context context) {
        super(context);
        init(context);
    }

    public ButtonCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ButtonCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Enabled cards use the shared elevation and the normal enabled colour. Disabled cards drop to
     * elevation 0 and use the disabled colour.
     */
    private void enable(boolean enable){
        if(enable) {
            setCardElevation(getResources().getDimension(R.dimen.cardview_elevation));
            setCardBackgroundColor(getResources().getColor(R.color.button_enabled));
        } else {
            setCardElevation(0f);
            setCardBackgroundColor(getResources().getColor(R.color.button_disabled));
        }
    }

    private void init(Context context){
        enable(isEnabled());

        isClickable();
        TypedValue outValue = new TypedValue();

        setClickableAnimation(context);
    }

    /**
     * Resolves the theme's selectableItemBackground with references followed, so value.resourceId
     * names the drawable. That drawable is set as the foreground, giving a press effect over the
     * card's content.
     */
    private void setClickableAnimation(Context context){
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);

        setForeground(ContextCompat.getDrawable(context, value.resourceId));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        enable(enabled);
    }
}
