/*
 * Competition data with a message, a name and a ranking list; it has no setters.
 */
package com.torrifen.app.backend.models.helpermodels;

import com.torrifen.app.Utilities;

import java.util.ArrayList;
import java.util.List;

public class CompetitionModel extends BaseModel {

    private String message;
    private String name;
    private List<RankingItem> ranking;

    public String getMessage() {
        return Utilities.safe(message);
    }

    public String getName() {
        return Utilities.safe(name);
    }

    public List<RankingItem> getRanking() {
        // A missing ranking gives a new empty list on each call that is never stored, so items
        // added to it do not reach the model.
        return ranking != null ? ranking : new ArrayList<>();
    }
}
