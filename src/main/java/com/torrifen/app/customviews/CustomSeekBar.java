/*
 * Compound widget that wraps a SeekBar between two percentage labels, inflated from its own layout
 * and bound in the constructor. The bar always runs on a fixed scale of 0 to 1000. The value
 * passed to setMax only sets the right label. calculateShares turns progress back into a fraction
 * for Computation.shares. A styleable boolean can hide both labels.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torrifen.app.Computation;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;

public class CustomSeekBar extends LinearLayout {

    @InjectView(R.id.percent_left)
    TextView leftLabel;

    @InjectView(R.id.percent_right)
    TextView rightLabel;

    @InjectView(R.id.seek_bar)
    SeekBar seekBar;

    public CustomSeekBar(Context context) {
        this(context, null);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflate(context, R.layout.view_custom_seek_bar, this);
        ButterKnife.inject(this);
        hideLabelsIfNeeded(context, attrs);
    }

    private void hideLabelsIfNeeded(Context context, AttributeSet attrs) {
        // Reads index 0 of the CustomSeekBar styleable with a default of true, so the labels show
        // when the attribute is absent; recycle in finally releases the TypedArray even if a read
        // throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CustomSeekBar,
                0, 0);

        try {
            boolean displayLabels = a.getBoolean(0, true);
            if (!displayLabels) {
                leftLabel.setVisibility(GONE);
                rightLabel.setVisibility(GONE);
            }
        } finally {
            a.recycle();
        }
    }

    public long calculateShares(float maxValue, int progress) {
        // Scales progress to a fraction, e.g. 250 of 1000 gives 0.25f, and passes it to
        // Computation.shares with maxValue and 10.
        return Computation.shares(maxValue, 10, progress / 1000f);
    }

    public int getMax() {
        return seekBar.getMax();
    }

    public int getProgress() {
        return seekBar.getProgress();
    }

    public void setMax(float maxValue) {
        // The bar's maximum is fixed at 1000 whatever maxValue is, matching the divisor used in
        // calculateShares.
        seekBar.setMax(1000);
        setRightLabelText(maxValue);
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public void setRightLabelText(float percentage) {
        rightLabel.setText(Utilities.getPercentNumberWithSign(percentage));
    }

    public void setSeekBarListener(SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(listener);
    }
}
