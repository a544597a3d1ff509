/*
 * Turns a placement into a JSON string. putOpt drops the name fields when they are null, while the
 * id, default flag and amount are always written.
 */
package app.core

import com.ironsource.mediationsdk.model.Placement
import org.json.JSONObject

class PlacementJsonConverter {
    fun toJson(placement: Placement): String =
        JSONObject().apply {
            put("placementId", placement.placementId)
            putOpt("placementName", placement.placementName)
            put("isDefault", placement.isDefault)
            putOpt("rewardedName", placement.rewardName)
            put("rewardedAmount", placement.rewardAmount)
        }.toString()
}
