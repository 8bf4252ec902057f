package com.torrifen.app.eventbus;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One scroll step of a ranking list, as RecyclerView.OnScrollListener reports it.
 */
public class ScrollEvent {

    private final RecyclerView view;
    private final int dx;
    private final int dy;

    public ScrollEvent(RecyclerView view, int dx, int dy) {
        this.view = view;
        this.dx = dx;
        this.dy = dy;
    }

    public int getDx() {
        return dx;
    }

    public int getDy() {
        return dy;
    }

    public RecyclerView getView() {
        return view;
    }
}
