package com.torrifen.app.backend.models.helpermodels;

/**
 * Reply of accepting an offer. Nothing reads its contents.
 */
public class AcceptRejectResponse {
}
