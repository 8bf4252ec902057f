/*
 * Pairs a name with its rewards; Java serialization needs every Reward serializable too.
 */
package com.torrifen.app.backend.models.helpermodels

import java.io.Serializable

data class FollowUpReward(val name:String, val rewards: List<Reward>): Serializable
