/*
 * Holds one participation record, which kotlinx.serialization decodes and Room stores as a table
 * row unique by tx_id.
 */
package kr.welmeto.sdk.data.remote.model.campaign

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

@Entity
@Serializable
data class ParticipationItem(
    val ad_id: Long,
    val created_at: String,
    val ad_name: String,
    @PrimaryKey val tx_id: Long,
    val u_pnt: Double
)
