/*
 * Page indicator that lays out four fixed-size dots centred in a row, colouring the current one
 * green and the rest white. Each dot is an inner view that paints a filled circle with its own
 * Paint. A colour change only updates that paint and redraws.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.torrifen.app.R;
import com.torrifen.app.Utilities;

import java.util.ArrayList;
import java.util.List;

public class IndicatorView extends LinearLayout {

    List<CircleView> circles;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);

        circles = new ArrayList<>();

        // Four dots are created up front; addImageView appends more, and setCurrent colours every
        // dot in the list.
        for (int i = 0; i < 4; i++) addImageView();

        setCurrent(0);
    }

    public void addImageView() {
        CircleView circleView = new CircleView(getContext());
        circles.add(circleView);
        addView(circleView);
    }

    /**
     * A position outside 0 to size-1 leaves every dot white, e.g. setCurrent(4) with four dots.
     */
    public void setCurrent(int position) {
        for (int i = 0; i < circles.size(); i++) {
            if (i == position) {
                circles.get(i).setColor(getResources().getColor(R.color.background_green));
            } else {
                circles.get(i).setColor(getResources().getColor(R.color.background_white));
            }
        }
    }

    class CircleView extends View {

        Paint paint = new Paint();

        public CircleView(Context context) {
            this(context, null);
        }

        public CircleView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public CircleView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);

            // Starts gray, but the outer constructor's setCurrent(0) recolours every dot right
            // after they are created.
            paint.setColor(getContext().getResources().getColor(R.color.background_gray));
            paint.setAntiAlias(true);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Centre and radius are each half of Utilities.dp(16), so the circle fits the view's
            // height at its left edge; the wider dp(30) width leaves room on the right as spacing.
            canvas.drawCircle(Utilities.dp(16) / 2, Utilities.dp(16) / 2, Utilities.dp(16) / 2, paint);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Ignores the parent's measure specs and always requests this fixed size.
            setMeasuredDimension(Utilities.dp(30), Utilities.dp(16));
        }

        public void setColor(int color) {
            paint.setColor(color);
            // invalidate makes the next draw use the new colour.
            invalidate();
        }
    }
}
