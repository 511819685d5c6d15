/*
 * Keeps the stored install state of campaigns in step with package install and removal broadcasts.
 * onReceive takes the package name from the intent's data URI. On a background coroutine, it then
 * sets the stored campaigns for that package to INSTALLED on an add, or to NONE on a removal,
 * through a repository built over the campaign database DAO. After an install, if the first stored
 * campaign is of type CPE, the new app is launched. Exceptions on either path are caught and
 * logged rather than rethrown.
 */
package kr.welmeto.sdk.feature.offerwall

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kr.welmeto.sdk.core.common.util.LogUtil
import kr.welmeto.sdk.data.local.db.Campaign
import kr.welmeto.sdk.data.local.db.CampaignDatabase
import kr.welmeto.sdk.data.local.db.CampaignType
import kr.welmeto.sdk.data.local.db.InstallType
import kr.welmeto.sdk.data.local.repository.ParticipationRepository

class AppInstalledReceiver : BroadcastReceiver() {

    companion object {
        val TAG : String = AppInstalledReceiver::class.java.simpleName
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // With a null intent, data is also null, so the let block below is skipped and no goAsync
        // is taken.
        val action = intent?.action ?: ""
        val data = intent?.data
        data?.let {
            // For a package URI such as package:com.example.app, the scheme-specific part is
            // com.example.app.
            val packageName = it.schemeSpecificPart
            LogUtil.p(TAG, "packageName : $packageName")
            // The database work runs on the IO dispatcher, so onReceive returns before it
            // finishes; goAsync keeps the broadcast pending, and so the process alive, until then.
            val pendingResult = goAsync()
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    when (action) {
                        Intent.ACTION_PACKAGE_ADDED -> {
                            Log.d(TAG, "ACTION_PACKAGE_ADDED : $packageName")
                            setInstallStateInstalled(packageName, context)
                        }
                        Intent.ACTION_PACKAGE_REMOVED -> {
                            Log.d(TAG, "ACTION_PACKAGE_REMOVED : $packageName")
                            setInstallStateNone(packageName, context)
                        }
                    }
                } catch (e: Exception) {
                    LogUtil.e(TAG, e)
                } finally {
                    // The finally block releases the pending broadcast on success, after a caught
                    // exception, or when the action matches neither branch.
                    pendingResult.finish()
                }
            }
        }

        LogUtil.p(TAG, "onReceive is ending")
    }

    private suspend fun setInstallStateInstalled(packageName: String, context: Context) {
        try {
            val db = CampaignDatabase.getDatabase(context)
            val participationRepository =
                ParticipationRepository(db.campaignDao())
            // A null result is treated as an empty list, so a package with no campaigns returns
            // before any update or launch.
            val campaigns : List<Campaign> = participationRepository.getCampaigns(packageName) ?: emptyList()

            // installed 된 campaigns 없음, return
            if (campaigns.isEmpty()) return

            // The update call takes only the package name, so each iteration issues the same
            // bundle-wide update; the per-campaign copy feeds only the log line.
            campaigns.sortedWith(CampaignComparator())
                .forEach { campaign ->
                    participationRepository.updateCampaignByBundle(
                        packageName,
                        InstallType.INSTALLED
                    )
                    LogUtil.p(
                        TAG,
                        "db update : ${
                            campaign.copy(
                                installType = InstallType.INSTALLED
                            )
                        }"
                    )
                }

            // sortedWith returns a new list, so this reads the first campaign in the repository's
            // order, not the sorted one; it cannot be empty here because of the check above.
            val firstCampaign = campaigns.first()
            // CPE 캠페인 이면 앱 실행
            if (firstCampaign.campaignType == CampaignType.CPE) {
                val launchAppIntent =
                    context.packageManager.getLaunchIntentForPackage(packageName)
                // getLaunchIntentForPackage can return null for a package without a launchable
                // activity; any exception from startActivity is caught below and only logged.
                context.startActivity(launchAppIntent)
            }
        } catch (e: Exception) {
            LogUtil.d(TAG, "setInstallStateInstalled exception : ${e.message}")
        }
    }

    private suspend fun setInstallStateNone(packageName: String, context: Context) {
        try {
            val db = CampaignDatabase.getDatabase(context)
            val participationRepository =
                ParticipationRepository(db.campaignDao())
            val campaigns = participationRepository.getCampaigns(packageName)

            // Only null stops here; an empty list logs a size of 0 and updates nothing.
            campaigns ?: return

            LogUtil.p(TAG, "campaigns size : ${campaigns.size}")
            LogUtil.p(TAG, campaigns.toString())
            campaigns.forEach {
                participationRepository.updateCampaignByBundle(packageName,
                    InstallType.NONE
                )
                LogUtil.p(
                    TAG, "db update : ${
                        it
                            .copy(installType = InstallType.NONE)
                    }"
                )
            }
        } catch (e: Exception) {
            LogUtil.d(TAG, "setInstallStateNone exception : ${e.message}")
        }
    }
}
