package com.torrifen.app.backend.models.helpermodels;

/**
 * Model class of type video ads status response.
 */
public class VideoAdsStatusModel extends BaseModel {

	/**
	 * There are no setters, so each counter is 0 unless assigned elsewhere.
	 */
	private int timeLeft;
	private int videoAdsLeft;
	private int videoAdsNextPrize;

	public int getTimeLeft() {
		return timeLeft;
	}

	public int getVideoAdsLeft() {
		return videoAdsLeft;
	}

	public int getVideoAdsNextPrize() {
		return videoAdsNextPrize;
	}
}
