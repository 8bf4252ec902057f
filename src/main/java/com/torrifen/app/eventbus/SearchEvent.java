/*
 * Immutable event carrying a search query and a greedy flag, plus two nested types, Close and
 * Open, that hold no data. The one-argument constructor sets greedy to false.
 */
package com.torrifen.app.eventbus;

import androidx.annotation.NonNull;

public final class SearchEvent {

    private final String query;
    private final boolean greedy;

    public SearchEvent(@NonNull String query) {
        this(query, false);
    }

    public SearchEvent(@NonNull String query, boolean greedy) {
        this.query = query;
        this.greedy = greedy;
    }

    public String getQuery() {
        return query;
    }

    public boolean isGreedy() {
        return greedy;
    }

    @Override
    public String toString() {
        // Only the query appears in the text; the greedy flag is left out.
        return "SearchEvent{" +
                "query='" + query + '\'' +
                '}';
    }

    public static class Close {

        public Close() {
        }

    }

    public static class Open {

        public Open() {
        }

    }

}
