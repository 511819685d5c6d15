/*
 * Shows a failure message in a dialog whose confirm button is tinted with the brand colour from
 * the stored offerwall configuration. onCreateView reads that configuration through the preference
 * wrapper, fills in the reason text, and wires the button to call the event's positive() before
 * closing.
 */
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
 * Constructor arguments are not saved. Every argument has a default, so the fragment manager can
 * recreate a shown dialog after a configuration change or process restore; that copy has lost the
 * reason and the callback, and closes itself.
 */
internal class FailureDialog(
    context: Context? = null,
    private val dialogEvent: DialogEvent? = null,
    private val reason: String = "",
    private val prefs: WelmeToSharedPreference? = context?.let { WelmeToSharedPreference(it) }
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FailureAlertBinding.inflate(inflater, container, false)
        // Stored JSON that fails to parse, JSON that decodes to null, and a null prefs all fall
        // back to a default ConfigurationData().
        val configuration =
            prefs?.getStringData("offerwall_config")?.let {
                try {
                    Json.decodeFromString<ConfigurationData?>(it)
                } catch (e: Exception) {
                    null
                }
            } ?: ConfigurationData()

        dialog?.apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // A no-title request only works before the dialog's content is set, and DialogFragment
            // sets it later from the view this method returns.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }

        binding.tvDialogReason.text = reason
        binding.tvFailurePositive.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(configuration.brand_color))

        binding.tvFailurePositive.setOnClickListener {
            // Runs the caller's handler first; when dialogEvent is null the click only closes the
            // dialog.
            dialogEvent?.positive()
            dismiss()
        }

        return binding.root
    }
}
