/*
 * List of daily reward entries paired with an ad token string.
 */
package com.torrifen.app.backend.models.helpermodels

data class DailyRewardResponseModel(val adToken: String, val rewards: List<DailyRewardItemModel>)
