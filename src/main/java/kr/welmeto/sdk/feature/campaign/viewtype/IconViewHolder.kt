/*
 * Binds one campaign into an icon row the same way CardViewHolder fills a card, but with the icon
 * image, and reports taps with the current position.
 */
package kr.welmeto.sdk.feature.campaign.viewtype

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import kr.welmeto.sdk.core.common.extension.loadThumbnail
import kr.welmeto.sdk.data.remote.model.campaign.CampaignData
import kr.welmeto.sdk.databinding.RvItemNewsIconBinding

/**
 * Icon row: the campaign icon with title, type message and points.
 */
class IconViewHolder(
    private val binding: RvItemNewsIconBinding,
    private val pointUnit: String,
    private val brandColor: String,
    private val onClick: (data: CampaignData, position: Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: CampaignData) {
        itemView.setOnClickListener { onClick(data, bindingAdapterPosition) }
        with(binding) {
            // Called without the type argument the card row passes, so loadThumbnail's default
            // applies.
            ivIconThumbnail.loadThumbnail(data.icon)
            tvIconTitle.text = data.title
            tvAdIconType.text = data.type_message
            tvIconNewsPoint.setTextColor(Color.parseColor(brandColor))
            // Same point text as the card row, from the shared pointText.
            tvIconNewsPoint.text = data.pointText(pointUnit)
        }
    }
}
