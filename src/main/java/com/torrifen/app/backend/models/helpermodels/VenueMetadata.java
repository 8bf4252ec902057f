/*
 * Serializable holder for a single trend string, set through the constructor or setTrend.
 */
package com.torrifen.app.backend.models.helpermodels;

import java.io.Serializable;

/**
 * Referenced class of type venue metadata response.
 */
public class VenueMetadata implements Serializable {

	private String trend;

	public VenueMetadata() {
	}

	public VenueMetadata(String trend) {
		this.trend = trend;
	}

	public String getTrend() {
		return trend;
	}

	public void setTrend(String trend) {
		this.trend = trend;
	}
}
