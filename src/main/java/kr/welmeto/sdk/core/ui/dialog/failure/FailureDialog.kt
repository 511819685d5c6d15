package kr.welmeto.sdk.core.ui.dialog.failure

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kr.welmeto.sdk.core.ui.dialog.DialogEvent
import kr.welmeto.sdk.data.local.WelmeToSharedPreference
import kr.welmeto.sdk.data.remote.model.config.ConfigurationData
import kr.welmeto.sdk.databinding.FailureAlertBinding

/**
 * Constructor arguments are not saved, so a fragment recreated by the system cannot rebuild this
 * dialog with them.
 */
internal class FailureDialog(
    context: Context,
    private val dialogEvent: DialogEvent,
    private val reason: String = "",
    private val prefs: WelmeToSharedPreference = WelmeToSharedPreference(context)
) : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FailureAlertBinding.inflate(inflater, container, false)
        // A missing key yields an empty string, which fails to decode like any malformed JSON;
        // both fall back to the default configuration.
        val configuration =
            prefs.getStringData("offerwall_config").let {
                try {
                    Json.decodeFromString<ConfigurationData?>(it)
                } catch (e: Exception) {
                    null
                }
            } ?: ConfigurationData()

        dialog?.apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }

        binding.tvDialogReason.text = reason
        // The configured brand color must parse as a color, or Color.parseColor throws while the
        // view is being created.
        binding.tvFailurePositive.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(configuration.brand_color))

        // The callback runs before dismiss(), so it fires while the dialog is still attached.
        binding.tvFailurePositive.setOnClickListener {
            dialogEvent.positive()
            dismiss()
        }

        return binding.root
    }
}
