package com.renterio.entity.callback.owned;

/**
 * Base for owned-item callbacks; subclasses in this package read pengtaiOrderId directly.
 */
public class OwnedReultVo {

	String pengtaiOrderId = null;

	/**
	 * @return the pengtaiorderId
	 */
	public String getPengtaiorderId() {
		return pengtaiOrderId;
	}

	/**
	 * @param pengtaiorderId the pengtaiorderId to set
	 */
	public void setPengtaiorderId(String pengtaiorderId) {
		this.pengtaiOrderId = pengtaiorderId;
	}
	
}
