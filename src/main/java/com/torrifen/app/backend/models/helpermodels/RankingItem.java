/*
 * Holds one contestant's standing, with an overall rank and a league rank. It offers two
 * comparators, one by net balance from highest to lowest and one by rank from lowest to highest.
 * getContestant never returns null, so netComparator can call into it directly.
 */
package com.torrifen.app.backend.models.helpermodels;

import java.util.Comparator;

public class RankingItem {

    /**
     * Compares item1 to item0 to reverse the order, so nets of 100 and 50 sort as 100 then 50.
     */
    public static final Comparator<RankingItem> netComparator = new Comparator<RankingItem>() {
        @Override
        public int compare(RankingItem rankingItem0, RankingItem rankingItem1) {
            return Long.valueOf(rankingItem1.getContestant().getBalance().getNet())
                    .compareTo(rankingItem0.getContestant().getBalance().getNet());
        }
    };

    /**
     * Ascending rank, so rank 1 comes before rank 2.
     */
    public static final Comparator<RankingItem> rankComparator = new Comparator<RankingItem>() {
        @Override
        public int compare(RankingItem rankingItem0, RankingItem rankingItem1) {
            return Long.valueOf(rankingItem0.getRank()).compareTo(rankingItem1.getRank());
        }
    };

    private ContestantItem contestant;

    private long leagueRank;

    private long rank;

    public ContestantItem getContestant() {
        // An unset contestant becomes a new ContestantItem on each call. netComparator then reads
        // that object's balance.
        return contestant != null ? contestant : new ContestantItem();
    }

    public long getLeagueRank() {
        return leagueRank;
    }

    public long getRank() {
        return rank;
    }

    public void setRank(long rank) {
        this.rank = rank;
    }
}
