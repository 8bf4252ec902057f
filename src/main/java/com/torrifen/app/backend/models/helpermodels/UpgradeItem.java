/*
 * Describes one upgrade option: its name, id, icon, colours, bonus and price factor. String
 * getters pass through Utilities.safe, and the colour getters fall back to a default.
 */
package com.torrifen.app.backend.models.helpermodels;

import com.torrifen.app.Utilities;

public class UpgradeItem extends BaseModel {

	private String name;

	private String id;

	private String icon;

	private String colour;

	private long bonus;

	private String textColour;

	private String normal;

	private float priceFactor;

	public long getBonus() {
		return bonus;
	}

	/**
	 * Returns "#000000" whenever Utilities.isEmpty reports the colour as empty, and the stored
	 * string otherwise.
	 */
	public String getColour() {
		return (Utilities.isEmpty(colour) || colour == null) ? "#000000" : colour;
	}

	public String getIcon() {
		return Utilities.safe(icon);
	}

	public String getId() {
		return Utilities.safe(id);
	}

	public String getName() {
		return Utilities.safe(name);
	}

	public String getNormal() {
		return Utilities.safe(normal);
	}

	public float getPriceFactor() {
		return priceFactor;
	}

	/**
	 * Uses the same "#000000" fallback as getColour, applied to the text colour.
	 */
	public String getTextColour() {
		return (Utilities.isEmpty(textColour) || textColour == null) ? "#000000" : textColour;
	}

	/**
	 * The only setter, so every other field can be read here but not changed.
	 */
	public void setName(String name) {
		this.name = name;
	}
}
