/*
 * Wraps the list of daily reward items as one response object.
 */
package com.torrifen.app.backend.models.helpermodels

data class DailyRewardResponse(val rewards: List<DailyRewardItem>)
