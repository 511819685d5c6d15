package kr.welmeto.sdk.core.ui.dialog

/**
 * Button callbacks of the SDK's dialogs; negative() does nothing unless overridden.
 */
interface DialogEvent {
    fun positive()

    /**
     * The empty default lets one-button dialogs implement only positive().
     */
    fun negative() {}
}
