package com.torrifen.app.backend.models.helpermodels;

/**
 * The current promo: an image shown between the start and end dates (RFC 3339 text), either once
 * or at most once a day. It arrives without the BaseResponse envelope.
 */
public class PromoConfig {

    private String imageUrl;
    private String startDate;
    private String endDate;
    private boolean showOnce;

    public String getEndDate() {
        return endDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStartDate() {
        return startDate;
    }

    public boolean isShowOnce() {
        return showOnce;
    }
}
