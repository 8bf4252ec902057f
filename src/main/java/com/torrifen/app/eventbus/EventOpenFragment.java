package com.torrifen.app.eventbus;

/**
 * Asks the dashboard to switch to a page, by its index in the pager.
 */
public class EventOpenFragment {

    private final String fragment;
    private final int page;

    public EventOpenFragment(String fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
