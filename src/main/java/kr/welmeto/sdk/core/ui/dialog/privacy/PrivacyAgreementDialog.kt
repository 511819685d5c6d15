package kr.welmeto.sdk.core.ui.dialog.privacy

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import kr.welmeto.sdk.core.ui.dialog.DialogEvent
import kr.welmeto.sdk.databinding.PrivacyAgreementAlertBinding

/**
 * Whoever shows this dialog must handle both positive() and negative(). The callback is not saved:
 * a copy the fragment manager recreates after a configuration change or process restore closes
 * itself, and the screen that showed the dialog shows it again.
 */
internal class PrivacyAgreementDialog constructor(
    private val dialogEvent: DialogEvent? = null
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PrivacyAgreementAlertBinding.inflate(inflater, container, false)

        // The dialog cannot be cancelled, so only the two buttons close it and exactly one
        // callback fires.
        dialog?.let {
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.window?.requestFeature(Window.FEATURE_NO_TITLE)
            it.setCancelable(false)
        }

        binding.tvPositive.setOnClickListener {
            dialogEvent?.positive()
            dismiss()
        }

        binding.tvNegative.setOnClickListener {
            dialogEvent?.negative()
            dismiss()
        }

        return binding.root
    }
}
