package kr.welmeto.sdk.data.local.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One joined campaign. The id is the key, so inserting a campaign with a known id replaces its row.
 */
@Entity(tableName = "campaign")
data class Campaign(
    @PrimaryKey
    val id: Long,
    val bundle: String,
    val campaignType: CampaignType,
    val tx_id: Long,
    val q: String,
    val link: String,
    val dNotiCts: Long,
    val rNoticeCts: Long,
    val installType: InstallType = InstallType.NONE
)
