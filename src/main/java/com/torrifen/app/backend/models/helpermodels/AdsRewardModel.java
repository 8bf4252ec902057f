package com.torrifen.app.backend.models.helpermodels;

/**
 * Reply of the ad reward claim. Nothing reads its contents.
 */
public class AdsRewardModel {
}
