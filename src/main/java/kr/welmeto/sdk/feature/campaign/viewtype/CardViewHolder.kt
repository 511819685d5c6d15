/*
 * Binds one campaign into a card row and reports taps with the campaign and its current adapter
 * position; pointText formats the reward for both this row and the icon row.
 */
package kr.welmeto.sdk.feature.campaign.viewtype

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import kr.welmeto.sdk.core.common.extension.getFirstDecimalPlace
import kr.welmeto.sdk.core.common.extension.loadThumbnail
import kr.welmeto.sdk.core.common.extension.toKoreanMoneyFormat
import kr.welmeto.sdk.data.remote.model.campaign.CampaignData
import kr.welmeto.sdk.databinding.RvItemNewsBinding

/**
 * Card row: the campaign image with title, type message and points.
 */
class CardViewHolder(
    private val binding: RvItemNewsBinding,
    private val pointUnit: String,
    private val brandColor: String,
    private val onClick: (data: CampaignData, position: Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: CampaignData) {
        // The position is read at tap time, not at bind time, so it stays current after rows move;
        // it is NO_POSITION once the row is no longer bound.
        itemView.setOnClickListener { onClick(data, bindingAdapterPosition) }
        with(binding) {
            ivThumbnail.loadThumbnail(data.image, type = 1)
            tvNewsTitle.text = data.title
            tvAdType.text = data.type_message
            // parseColor throws on a malformed colour string; OfferWallActivity replaces such a
            // colour before it stores the config.
            tvNewsPoint.setTextColor(Color.parseColor(brandColor))
            tvNewsPoint.text = data.pointText(pointUnit)
        }
    }
}

/** The points as the detail screen shows them: the whole number when the first decimal is 0. */
internal fun CampaignData.pointText(pointUnit: String): String =
    if (u_price.getFirstDecimalPlace().toString().last() == '0') {
        // toInt drops the fraction, so a price whose first-decimal form ends in 0 shows only its
        // whole part.
        u_price.toInt().toKoreanMoneyFormat() + " $pointUnit"
    } else {
        u_price.getFirstDecimalPlace().toKoreanMoneyFormat() + " $pointUnit"
    }
