/*
 * Bundles a list of referrals with the number created in the last 24 hours.
 */
package com.torrifen.app.backend.models.helpermodels;

import java.util.List;

public class ReferralListModel {
    long referralsCreatedLast24h;
    /**
     * Stored exactly as passed to the constructor or setter, and returned by the getter as the
     * same reference. It can be null.
     */
    List<ReferralModel> referralList;

    public ReferralListModel(long referralsCreatedLast24h, List<ReferralModel> referralList) {
        this.referralsCreatedLast24h = referralsCreatedLast24h;
        this.referralList = referralList;
    }

    public List<ReferralModel> getReferralList() {
        return referralList;
    }

    public long getReferralsCreatedLast24h() {
        return referralsCreatedLast24h;
    }

    public void setReferralList(List<ReferralModel> referralList) {
        this.referralList = referralList;
    }

    public void setReferralsCreatedLast24h(long referralsCreatedLast24h) {
        this.referralsCreatedLast24h = referralsCreatedLast24h;
    }
}
