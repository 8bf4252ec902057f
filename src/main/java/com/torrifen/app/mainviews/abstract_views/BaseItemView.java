/*
 * Base for list row views: the constructor inflates the layout id a subclass returns from
 * contentView into this view, binds its annotated fields, then runs afterInflate; subclasses show
 * a row through setData.
 */
package com.torrifen.app.mainviews.abstract_views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;

import butterknife.ButterKnife;

import com.torrifen.app.InjectedView;

public abstract class BaseItemView<T> extends InjectedView {

    public BaseItemView(Context context) {
        this(context, null);
    }

    public BaseItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, contentView(), this);
        ButterKnife.inject(this);
        // Runs after binding, so overrides can use injected fields; this and contentView run
        // during construction, before subclass field initializers.
        afterInflate();
    }

    protected abstract int contentView();

    public abstract void setData(int position, T data);

    protected void afterInflate() {
    }

    protected final int color(@ColorRes int id) {
        return getContext().getResources().getColor(id);
    }
}
