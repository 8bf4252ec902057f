package com.torrifen.app.backend.models.helpermodels;

/**
 * Reply of the land buy call. Nothing reads its contents.
 */
public class BuyLandItem {
}
