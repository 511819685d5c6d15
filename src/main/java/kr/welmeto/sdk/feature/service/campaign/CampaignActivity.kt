/*
 * Shows a full list of Product campaigns, passed in by the caller through intent extras, in a
 * window pinned to the bottom of the screen. onCreate sets the content and then runs initialize,
 * which wires the close button, sizes the window and fills the list. The adapter is built lazily
 * from the point-unit and brand-color extras. Picking a campaign sends its ids back to the caller
 * as a result and closes the screen.
 */
package kr.welmeto.sdk.feature.service.campaign

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import kr.welmeto.sdk.core.common.extension.getSerializableList
import kr.welmeto.sdk.data.remote.model.service.Product
import kr.welmeto.sdk.databinding.ActivityCampaignBinding
import kr.welmeto.sdk.feature.service.ServiceActivity
import kr.welmeto.sdk.feature.service.ServiceAdapter

class CampaignActivity : AppCompatActivity() {

    /**
     * These are the intent extra keys a caller must use; extras that are missing fall back to
     * defaults in setAllList and setServiceAdapter.
     */
    companion object {
        const val EXTRA_ALL_LIST = "all_list"
        const val EXTRA_INFORMATION = "information"
        const val EXTRA_POINT_UNIT = "point_unit"
        const val EXTRA_BRAND_COLOR = "brand_color"
    }

    private val binding by lazy { ActivityCampaignBinding.inflate(layoutInflater) }
    private val serviceAdapter: ServiceAdapter by lazy { setServiceAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initialize()
    }

    private fun initialize() {
        // Closing this way sets no result, so the caller receives RESULT_CANCELED.
        binding.ivCampaignClose.setOnClickListener { finish() }
        val params = window.attributes
        // This sizes the window against the screen. For example, a 1080×2400 screen gives a
        // 1080×2208 window, since 2400 × 0.92 = 2208.
        params.width = (resources.displayMetrics.widthPixels * 1.0).toInt()
        params.height = (resources.displayMetrics.heightPixels * 0.92).toInt()
        params.gravity = Gravity.BOTTOM
        setAllList()
    }

    private fun setAllList() {
        // A missing extra yields a one-item list holding a default Product, not an empty list.
        val allList = intent.getSerializableList(EXTRA_ALL_LIST) ?: arrayListOf(Product())

        // A missing title extra gives null, which shows as empty text.
        binding.tvCampaignTitle.text = intent.getStringExtra(EXTRA_INFORMATION)

        binding.rvCampaign.apply {
            adapter = serviceAdapter.apply {
                submitList(allList)
            }
        }
    }

    private fun setServiceAdapter(): ServiceAdapter {
        // A missing point unit falls back to "P", and a missing brand color falls back to
        // "#3396ff".
        val pointUnit = intent.getStringExtra(EXTRA_POINT_UNIT) ?: "P"
        val brandColor = intent.getStringExtra(EXTRA_BRAND_COLOR) ?: "#3396ff"

        return ServiceAdapter(
            pointUnit,
            true,
            brandColor,
        ) {
            // Picking a campaign returns its title, event id, campaign id and tx id to the caller
            // as RESULT_OK, then closes; the caller reads them under these keys.
            val resultIntent = Intent(this, ServiceActivity::class.java).apply {
                putExtra(ServiceActivity.EXTRA_TITLE, it.title)
                putExtra(ServiceActivity.EXTRA_EVENT_ID, it.event_id)
                putExtra(ServiceActivity.EXTRA_PRODUCT_ID, it.campaign_id)
                putExtra(ServiceActivity.EXTRA_TX_ID, it.tx_id)
            }
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }
}
