/*
 * Room DAO over the campaign table; every call suspends, so callers run it from a coroutine.
 */
package kr.welmeto.sdk.data.local.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CampaignDao {
    /**
     * Returns an empty list when no row has the bundle.
     */
    @Query("SELECT * FROM campaign WHERE bundle = :bundle")
    suspend fun getCampaigns(bundle: String): List<Campaign>

    /**
     * Null when no row has the id.
     */
    @Query("SELECT * FROM campaign WHERE id = :id")
    suspend fun getCampaign(id: Long): Campaign?

    @Query("UPDATE campaign SET installType = :installType WHERE bundle = :bundle")
    suspend fun updateCampaignByBundle(bundle: String, installType: InstallType)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCampaign(campaign: Campaign)

    /**
     * An unknown id deletes nothing.
     */
    @Query("DELETE FROM campaign WHERE id = :id")
    suspend fun deleteCampaign(id: Long)
}
