/*
 * Small stateless conversions for timestamps, money text, rounding, screen density and durations
 * in milliseconds.
 */
package kr.welmeto.sdk.core.common.extension

import android.content.res.Resources
import java.text.NumberFormat
import java.util.Locale

fun getCurrentUnixTimestamp(): Long {
    // Integer division drops the milliseconds, e.g. 12999 ms gives 12 s.
    return System.currentTimeMillis() / 1000;
}

/**
 * 숫자 형식화 된 문자열 반환
 * @return 9,000,000
 */
fun Number.toKoreanMoneyFormat(): String {
    return NumberFormat.getNumberInstance(Locale.KOREA).format(this)
}
/**
 * Double 자료형의 첫번째 소수점 까지만 표시
 *
 * @receiver 9.31
 * @return 9.3
 */
fun Double.getFirstDecimalPlace(): Double {
    val format = String.format(Locale.US, "%.1f", this)
    return format.toDouble()
}

fun Int.pxToDp(): Int {
    val density = Resources.getSystem().displayMetrics.density
    // Uses the system display density and truncates, e.g. 45 px at density 2.0 gives 22.
    return (this/density).toInt()
}

fun Float.pxToDp(): Float {
    val density = Resources.getSystem().displayMetrics.density
    return this/density
}

fun Int.minute(): Long {
    return 60000L * this
}

fun Int.second(): Long {
    return 1000L * this
}
