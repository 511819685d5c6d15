/*
 * Storage contract for joined campaigns, read by bundle or id; ParticipationRepository implements
 * it over CampaignDao.
 */
package kr.welmeto.sdk.data.local.repository

import kr.welmeto.sdk.data.local.db.Campaign
import kr.welmeto.sdk.data.local.db.InstallType

interface CampaignDBRepository {
    suspend fun getCampaigns(bundle: String): List<Campaign>?

    suspend fun updateCampaignByBundle(bundle: String, type: InstallType)

    suspend fun getCampaign(id: Long): Campaign?

    suspend fun insertCampaign(campaign: Campaign)

    suspend fun deleteCampaign(id: Long)
}
