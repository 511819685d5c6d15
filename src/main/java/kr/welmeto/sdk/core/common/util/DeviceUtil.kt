package kr.welmeto.sdk.core.common.util

import android.os.Build
import java.io.File

object DeviceUtil {

    /**
     * Only existence counts; nothing here is run or read, and the last entry is an APK, not a
     * binary.
     */
    private val SU_PATHS = arrayOf(
        "/system/bin/su",
        "/system/xbin/su",
        "/sbin/su",
        "/su/bin/su",
        "/data/local/su",
        "/data/local/bin/su",
        "/data/local/xbin/su",
        "/system/sd/xbin/su",
        "/system/bin/failsafe/su",
        "/system/app/Superuser.apk"
    )

    // 등록된 테스트 기기의 광고 ID 목록. The product's list is not available here, so it is empty
    // and no device counts as a test device.
    private val TEST_DEVICES = setOf<String>()

    /**
     * A build signed with test keys or an su binary in one of the usual places counts as rooted.
     */
    fun checkRooting(): Boolean {
        // A null TAGS counts as not signed with test keys.
        if (Build.TAGS?.contains("test-keys") == true) {
            return true
        }
        // Finding any single path is enough.
        return SU_PATHS.any { File(it).exists() }
    }

    /**
     * Looks for the markers that emulator images put in their build fields.
     */
    fun isEmulator(): Boolean {
        // Matches are case-sensitive, and any one of them is enough.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.PRODUCT.contains("sdk")
                || Build.PRODUCT.contains("emulator")
                || Build.HARDWARE == "goldfish"
                || Build.HARDWARE == "ranchu"
    }

    /**
     * Exact, case-sensitive match on the advertising ID; with the empty set this always returns
     * false.
     */
    fun isTestDevice(gaid: String): Boolean {
        return TEST_DEVICES.contains(gaid)
    }
}
