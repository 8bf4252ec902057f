package com.torrifen.app.backend.models.helpermodels;

/**
 * Reply of rejecting an offer. Nothing reads its contents.
 */
public class OfferRejectResponse {
}
