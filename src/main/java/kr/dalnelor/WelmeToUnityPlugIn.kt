/*
 * Bridges Unity calls to the WelmeTo SDK: each entry point logs the userId under the object's
 * simple class name, then forwards the call, passing Unity's current activity where the SDK takes
 * one.
 */
package kr.dalnelor

import android.util.Log
import com.unity3d.player.UnityPlayer
import kr.welmeto.sdk.ApiInterface
import kr.welmeto.sdk.WelmeTo

object WelmeToUnityPlugIn {
    private val TAG = this.javaClass.simpleName

    fun startOfferwall(userId: String) {
        Log.d(TAG, "startOfferwall userId:$userId")
        WelmeTo.startOfferWall(UnityPlayer.currentActivity, userId)
    }

    fun enableLogTrace() {
        WelmeTo.enableLogTrace()
    }

    fun getParticipation(userId: String, apiInterface: ApiInterface) {
        Log.d(TAG, "getParticipation userId:$userId")
        WelmeTo.getParticipation(UnityPlayer.currentActivity, userId, apiInterface)
    }
}
