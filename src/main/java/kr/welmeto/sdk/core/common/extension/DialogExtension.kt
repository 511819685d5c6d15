package kr.welmeto.sdk.core.common.extension

import androidx.appcompat.app.AppCompatActivity
import kr.welmeto.sdk.core.ui.dialog.DialogEvent
import kr.welmeto.sdk.core.ui.dialog.failure.FailureDialog

/**
 * 오류 메시지를 표시하는 다이얼로그를 생성하고 화면에 표시합니다.
 * @param reason 오류 사유를 나타내는 문자열
 * @param action 다이얼로그의 확인 버튼을 눌렀을 때 수행할 동작을 나타내는 함수
 */
fun AppCompatActivity.showFailureDialog(reason: String, action: () -> Unit) {
    val event = object : DialogEvent{
        override fun negative() {
            super.negative()
        }

        // Only the confirm button runs action; negative keeps the DialogEvent default.
        override fun positive() {
            action()
        }
    }

    FailureDialog(this, event, reason).apply {
        // The dialog ignores back press and outside touch, so the user must press a button.
        isCancelable = false
    }.show(supportFragmentManager, null)
}
