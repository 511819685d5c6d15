/*
 * Passes each call straight to CampaignDao without caching or mapping, so callers get the DAO's
 * behaviour, such as replacing rows on insert.
 */
package kr.welmeto.sdk.data.local.repository

import kr.welmeto.sdk.data.local.db.Campaign
import kr.welmeto.sdk.data.local.db.CampaignDao
import kr.welmeto.sdk.data.local.db.InstallType

class ParticipationRepository(private val campaignDao: CampaignDao) : CampaignDBRepository {
    override suspend fun getCampaigns(bundle: String): List<Campaign>? = campaignDao.getCampaigns(bundle)

    /**
     * Sets installType on every row with this bundle at once, not on a single campaign.
     */
    override suspend fun updateCampaignByBundle(bundle: String, type: InstallType) =
        campaignDao.updateCampaignByBundle(bundle, type)

    override suspend fun getCampaign(id: Long): Campaign? = campaignDao.getCampaign(id)

    override suspend fun insertCampaign(campaign: Campaign) = campaignDao.insertCampaign(campaign)

    override suspend fun deleteCampaign(id: Long) = campaignDao.deleteCampaign(id)
}
