/*
 * Shows CampaignData items in a RecyclerView as either card or icon rows. getItemViewType picks a
 * layout for each item, onCreateViewHolder inflates the matching binding, and onBindViewHolder
 * passes the item to that holder; every holder shares pointUnit, brandColor and the click
 * callback. List updates are diffed by id first, then by full equality.
 */
package kr.welmeto.sdk.feature.campaign

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import kr.welmeto.sdk.data.remote.model.campaign.CampaignData
import kr.welmeto.sdk.databinding.RvItemNewsBinding
import kr.welmeto.sdk.databinding.RvItemNewsIconBinding
import kr.welmeto.sdk.feature.campaign.viewtype.CardViewHolder
import kr.welmeto.sdk.feature.campaign.viewtype.IconViewHolder

class CampaignAdapter(
    private val pointUnit: String,
    private val brandColor: String,
    private val onClick: (data: CampaignData, position: Int) -> Unit,
) : ListAdapter<CampaignData, ViewHolder>(NEWS_DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Any view type other than CARD gets the icon layout.
        return if (viewType == CARD) {
            CardViewHolder(
                binding = RvItemNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                pointUnit = pointUnit,
                brandColor = brandColor,
                onClick = onClick,
            )
        } else {
            IconViewHolder(
                binding = RvItemNewsIconBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                pointUnit = pointUnit,
                brandColor = brandColor,
                onClick = onClick,
            )
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Holders are told apart by class, not by view type.
        when (holder) {
            is CardViewHolder -> holder.bind(getItem(position))

            is IconViewHolder -> holder.bind(getItem(position))
        }
    }

    /**
     * An item gets the card layout only when ui_style is CARD and image is not empty; a card item
     * with an empty image, or any other ui_style, falls back to ICON.
     */
    override fun getItemViewType(position: Int): Int {
        val item: CampaignData = getItem(position)
        return if (item.ui_style == ICON) {
            ICON
        } else if (item.ui_style == CARD && item.image != "") {
            CARD
        } else {
            ICON
        }
    }

    companion object {
        private const val ICON = 0
        private const val CARD = 1
        /**
         * Same id means the same row; equals then decides whether that row needs a rebind.
         */
        private val NEWS_DIFF_CALLBACK = object : DiffUtil.ItemCallback<CampaignData>() {
            override fun areItemsTheSame(oldItem: CampaignData, newItem: CampaignData): Boolean {
                return oldItem.id == newItem.id
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: CampaignData, newItem: CampaignData): Boolean {
                return oldItem == newItem
            }
        }
    }
}
