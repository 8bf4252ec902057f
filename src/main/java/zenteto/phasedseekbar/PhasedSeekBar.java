package zenteto.phasedseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal seek bar that snaps to a fixed set of phases. Each phase is a drawable from the
 * adapter, drawn centred in an equal slice of the width; the current phase gets the selected state
 * (and the pressed state while touched). Touching a slice moves the bar to that phase, and lifting
 * the finger reports it to the PhasedListener.
 */
public class PhasedSeekBar extends View {

	private static final int[] STATE_NORMAL = new int[0];
	private static final int[] STATE_SELECTED = new int[]{android.R.attr.state_selected};
	private static final int[] STATE_PRESSED = new int[]{android.R.attr.state_pressed, android.R.attr.state_selected};

	protected PhasedAdapter adapter;

	protected PhasedListener listener;

	protected PhasedInteractionListener interactionListener;

	protected int position;

	protected boolean pressed;

	public PhasedSeekBar(Context context) {
		super(context);
	}

	public PhasedSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhasedSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setAdapter(PhasedAdapter adapter) {
		this.adapter = adapter;
		requestLayout();
		invalidate();
	}

	public void setListener(PhasedListener listener) {
		this.listener = listener;
	}

	public void setInteractionListener(PhasedInteractionListener interactionListener) {
		this.interactionListener = interactionListener;
	}

	/**
	 * Moves the bar without telling the PhasedListener, so code that follows another control (the
	 * map zoom) does not trigger that control again.
	 */
	public void setPosition(int position) {
		this.position = position;
		invalidate();
	}

	private int getCount() {
		return adapter == null ? 0 : adapter.getCount();
	}

	/**
	 * With wrap_content the height is the tallest phase drawable plus the padding.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = 0;
		for (int i = 0; i < getCount(); i++) {
			height = Math.max(height, adapter.getItem(i).getIntrinsicHeight());
		}
		height += getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
	}

	/**
	 * Each drawable keeps its aspect ratio and is scaled down only when it does not fit its slice.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getCount();
		if (count == 0) {
			return;
		}
		float slotWidth = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / count;
		int slotHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		for (int i = 0; i < count; i++) {
			StateListDrawable drawable = adapter.getItem(i);
			drawable.setState(i != position ? STATE_NORMAL : pressed ? STATE_PRESSED : STATE_SELECTED);
			int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : (int) slotWidth;
			int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : slotHeight;
			float scale = Math.min(1f, Math.min(slotWidth / width, (float) slotHeight / height));
			width = (int) (width * scale);
			height = (int) (height * scale);
			int left = (int) (getPaddingLeft() + slotWidth * i + (slotWidth - width) / 2);
			int top = getPaddingTop() + (slotHeight - height) / 2;
			drawable.setBounds(left, top, left + width, top + height);
			drawable.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int count = getCount();
		if (count == 0 || !isEnabled()) {
			return false;
		}
		float slotWidth = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / count;
		int newPosition = (int) ((event.getX() - getPaddingLeft()) / slotWidth);
		newPosition = Math.max(0, Math.min(count - 1, newPosition));
		int oldPosition = position;

		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				pressed = true;
				position = newPosition;
				if (interactionListener != null) {
					interactionListener.onInteracted(newPosition, oldPosition, android.R.attr.state_pressed, event);
				}
				break;
			case MotionEvent.ACTION_UP:
				pressed = false;
				position = newPosition;
				if (interactionListener != null) {
					interactionListener.onInteracted(newPosition, oldPosition, android.R.attr.state_selected, event);
				}
				if (listener != null) {
					listener.onPositionSelected(newPosition);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				pressed = false;
				if (listener != null) {
					listener.onPositionSelected(position);
				}
				break;
			default:
				return true;
		}
		invalidate();
		return true;
	}

}
