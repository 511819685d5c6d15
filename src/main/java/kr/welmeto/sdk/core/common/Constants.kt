package kr.welmeto.sdk.core.common

/**
 * Both ends are inclusive: 600 and 699 are in the range.
 */
object Constants {
    // 서버가 메시지와 함께 내려주는 오류 코드 범위
    val ERROR_CODE_RANGE_600_TO_699 = 600..699
}
