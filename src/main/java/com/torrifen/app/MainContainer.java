/*
 * FrameLayout that holds one screen view at a time and passes Activity lifecycle callbacks,
 * activity results and data refreshes on to it. Each forwarding method wraps its call in a
 * Visitor. visit runs the Visitor only on child 0, and only if that child is a BaseView. showView
 * swaps the child.
 */
package com.torrifen.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.torrifen.app.interfaces.IContainer;
import com.torrifen.app.mainviews.BaseView;
import com.torrifen.app.mainviews.abstract_views.BaseViewI;

public class MainContainer extends FrameLayout implements IContainer {

    /**
     * With no child, getChildAt returns null and the instanceof test fails, so every forwarded
     * call does nothing. Children beyond index 0 are never visited.
     */
    private void visit(Visitor visitor) {
        View view = getChildAt(0);
        if(view instanceof BaseView) {
            visitor.visit((BaseView) view);
        }
    }

    /**
     * Unchecked cast: returns null when there is no child and throws ClassCastException if child 0
     * does not implement BaseViewI.
     */
    public BaseViewI getCurrentView() {
        return (BaseViewI) getChildAt(0);
    }

    public MainContainer(Context context) {
        this(context, null);
    }

    public MainContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        visit(new Visitor() {
            @Override
            public void visit(BaseView view) {
                view.onActivityResult(requestCode, resultCode, data);
            }
        });
    }
    public void onCreate(final Bundle savedInstanceState) {
        visit(new Visitor() {
            @Override
            public void visit(BaseView view) {
                view.onCreate(savedInstanceState);
            }
        });
    }
    public void onDestroy() {
        visit(new Visitor() {
            @Override
            public void visit(BaseView view) {
                view.onDestroy();
            }
        });
    }
    public void onPause() {
        visit(new Visitor() {
            @Override
            public void visit(BaseView view) {
                view.onPause();
            }
        });
    }
    public void onResume() {
        visit(new Visitor() {
            @Override
            public void visit(BaseView view) {
                view.onResume();
            }
        });
    }
    public void onStart() {
        visit(new Visitor() {
            @Override
            public void visit(BaseView view) {
                view.onStart();
            }
        });
    }
    public void onStop() {
        visit(new Visitor() {
            @Override
            public void visit(BaseView view) {
                view.onStop();
            }
        });
    }

    /**
     * A null argument keeps the current view. Otherwise the old view is detached without any
     * onPause, onStop or onDestroy call from here, so any such call has to come from the caller
     * before the swap.
     */
    @Override
    public void showView(BaseView view) {
        if(view != null) {
            removeAllViews();
            addView(view);
        }
    }

    public void updateViewsData() {
        visit(new Visitor() {
            @Override
            public void visit(BaseView view) {
                view.updateData();
            }
        });
    }

    interface Visitor {
        void visit(BaseView view);
    }
}
