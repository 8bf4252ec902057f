/*
 * Read-only record of a valuation: average and total check-ins, costs, observed value, rent, and
 * the previous and current valuation, all exposed by plain getters.
 */
package com.torrifen.app.backend.models.helpermodels;

public class Valuation extends BaseModel {

	/**
	 * The only fractional field; every other figure is a whole-number long.
	 */
	private float averageCheckins;
	private long costs;
	private long observed;
	private long previousValuation;
	private long rent;
	private long totalCheckins;
	private long valuation;

	public float getAverageCheckins() {
		return averageCheckins;
	}

	public long getCosts() {
		return costs;
	}

	public long getObserved() {
		return observed;
	}

	public long getPreviousValuation() {
		return previousValuation;
	}

	public long getRent() {
		return rent;
	}

	public long getTotalCheckins() {
		return totalCheckins;
	}

	public long getValuation() {
		return valuation;
	}
}
