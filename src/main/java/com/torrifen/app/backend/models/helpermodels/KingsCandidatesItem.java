package com.torrifen.app.backend.models.helpermodels;

import java.util.List;

/**
 * Reply of the kings candidates call: one Result per candidate.
 */
public class KingsCandidatesItem {

    private List<Result> result;

    /**
     * Null when the reply carried no list; KingCandidatePresenter checks.
     */
    public List<Result> getResult() {
        return result;
    }
}
