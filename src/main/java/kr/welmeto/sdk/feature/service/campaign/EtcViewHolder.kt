package kr.welmeto.sdk.feature.service.campaign

import androidx.recyclerview.widget.RecyclerView
import kr.welmeto.sdk.data.remote.model.service.Product
import kr.welmeto.sdk.databinding.RvItemEtcBinding

/**
 * The "etc" row: it shows nothing of the product and only reports the tap.
 */
internal class EtcViewHolder(
    binding: RvItemEtcBinding,
    private val onClick: (Product) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(product: Product) {
        // The whole row is the tap target, and the bound product is passed back unchanged.
        itemView.setOnClickListener { onClick(product) }
    }
}
