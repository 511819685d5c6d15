/*
 * Shows Product rows in a RecyclerView through ListAdapter, choosing one of two layouts for each
 * item. getItemViewType maps a product type of -1 to the ETC layout and anything else to the ICON
 * layout. onCreateViewHolder then builds a ServiceViewHolder or an EtcViewHolder for that view
 * type, and onBindViewHolder binds the item according to the holder's class. List updates are
 * diffed with SERVICE_DIFF_CALLBACK, which is keyed on campaign_id.
 */
package kr.welmeto.sdk.feature.service

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kr.welmeto.sdk.data.remote.model.service.Product
import kr.welmeto.sdk.databinding.RvItemEtcBinding
import kr.welmeto.sdk.databinding.RvItemServiceBinding
import kr.welmeto.sdk.feature.service.campaign.EtcViewHolder

class ServiceAdapter(
    private val pointUnit: String,
    private val isCampaign: Boolean = false,
    private val brandColor: String,
    private val onClick: (Product) -> Unit
) : ListAdapter<Product, RecyclerView.ViewHolder>(SERVICE_DIFF_CALLBACK) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ICON -> {
                val binding = RvItemServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ServiceViewHolder(binding, onClick, pointUnit, brandColor, isCampaign)
            }
            else -> {
                val binding = RvItemEtcBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                EtcViewHolder(binding, onClick)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).type) {
            -1 -> ETC
            else -> ICON
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ServiceViewHolder -> holder.bind(getItem(position))
            is EtcViewHolder -> holder.bind(getItem(position))
        }
    }

    companion object {
        private const val ICON = 0
        private const val ETC = -1

        private val SERVICE_DIFF_CALLBACK = object : DiffUtil.ItemCallback<Product>() {
            override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean {
                // Rows are matched by campaign_id alone; once two items match, areContentsTheSame
                // decides whether the row is rebound.
                return (oldItem.campaign_id == newItem.campaign_id)
            }

            override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean {
                // Any difference reported by Product's equals makes DiffUtil rebind that row.
                return oldItem == newItem
            }
        }
    }
}
