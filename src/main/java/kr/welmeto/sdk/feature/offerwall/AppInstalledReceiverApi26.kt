/*
 * Mirrors package installs and removals into the local campaign database. onReceive takes the
 * package name from the broadcast data. On an IO coroutine it then marks that package's campaigns
 * INSTALLED or NONE through the repository, and for a CPE campaign it also opens the installed
 * app. Both helpers catch their own errors, and goAsync holds the broadcast until the coroutine
 * finishes.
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
import kr.welmeto.sdk.data.local.db.CampaignType
import kr.welmeto.sdk.data.local.db.InstallType
import kr.welmeto.sdk.data.local.repository.CampaignDBRepository

/**
 * The repository arrives through the constructor, so the receiver must be built and registered in
 * code; the system cannot create it from a manifest entry.
 */
class AppInstalledReceiverApi26(private val campaignDBRepository: CampaignDBRepository) : BroadcastReceiver() {


    companion object {
        val TAG: String = AppInstalledReceiverApi26::class.java.simpleName
    }

    override fun onReceive(context: Context?, intent: Intent?) {

        // A null intent yields an empty action, which matches neither branch below.
        val action = intent?.action ?: ""
        val uri = intent?.data
        uri?.let {
            // For package broadcasts the data URI has the form package:com.example.app, so the
            // scheme-specific part is the bare package name.
            val packageName = it.schemeSpecificPart
            LogUtil.p(TAG, "packageName : $packageName")


            // The work runs on its own IO scope, so onReceive returns and logs its end before the
            // database update finishes; goAsync keeps the broadcast pending until then.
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
                            setInstallStateNone(packageName)
                        }

                        else -> {
                        }
                    }

                } catch (e: Exception) {
                    LogUtil.e(TAG, e)
                } finally {
                    // Runs on success and on failure, so the held broadcast is always released.
                    pendingResult.finish()
                }
            }

        }
        LogUtil.p(TAG, "onReceive is ending")
    }


    private suspend fun setInstallStateInstalled(targetPKG: String, context: Context?) {
        try {
            val data : List<Campaign> = campaignDBRepository.getCampaigns(targetPKG) ?: emptyList()

            if (data.isEmpty()) {
                return
            }

            // Every pass calls the update with the same package and state, so the sort only
            // decides the order of the log lines.
            data.sortedWith(CampaignComparator()).map{
                campaignDBRepository.updateCampaignByBundle(targetPKG, InstallType.INSTALLED)

                LogUtil.p(TAG,"db update : " + it.copy(installType = InstallType.INSTALLED).toString())
            }

            // Read from the unsorted list, so the type comes from whichever campaign the
            // repository returned first.
            val campaignType = data.first().campaignType

            // CPE의 경우 인스톨이 완료되면 자동으로 실행한다.

            context?.let {itContext ->
                if( campaignType == CampaignType.CPE){
                    itContext.startActivity(itContext.packageManager.getLaunchIntentForPackage(targetPKG))
                }
            }


        } catch (e: Exception) {
            LogUtil.d(TAG, "setInstallStateInstalled exception : " + e.message)

        }
    }

    private suspend fun setInstallStateNone(targetPKG: String) {
        try {
            // A null result stops here; an empty list logs a size of 0 and updates nothing.
            val campaigns = campaignDBRepository.getCampaigns(targetPKG) ?: return

            LogUtil.p(TAG, "campaigns size : " + campaigns.size)
            LogUtil.p(TAG, campaigns.toString())

            campaigns.forEach{
                campaignDBRepository.updateCampaignByBundle(targetPKG, InstallType.NONE)
                LogUtil.p(TAG,"db update : " + it.copy(installType = InstallType.NONE).toString())
            }
        } catch (e: Exception) {
            LogUtil.d(TAG, "setInstallStateNone exception : " + e.message)
        }
    }


}
