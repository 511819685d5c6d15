package kr.welmeto.sdk.data.local.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import kr.welmeto.sdk.data.remote.model.campaign.ParticipationItem

/**
 * Bumping the version without a migration makes Room fail on open for existing installs;
 * exportSchema is off, so no schema history is kept.
 */
@Database(
    entities = [Campaign::class, ParticipationItem::class],
    version = 2,
    exportSchema = false
)
abstract class CampaignDatabase : RoomDatabase() {
    abstract fun campaignDao(): CampaignDao
    companion object {
        @Volatile
        private var Instance: CampaignDatabase? = null
        fun getDatabase (context: Context): CampaignDatabase {
            // Double-checked locking: the volatile read skips the lock once built, and the read
            // again inside the lock keeps a second thread from building another database.
            return Instance ?: synchronized(this) {
                Instance ?: Room.databaseBuilder(context, CampaignDatabase::class.java, "campaign_database")
                    .build()
                    .also { Instance = it }
            }
        }
    }
}
