/*
 * Binds one Product to a service-list row. It sets the title and creation date, and a row click
 * calls the supplied callback with that product. Depending on isCampaign, it either styles the
 * status badge or shows the point amount. The constructor values stay fixed for the holder, while
 * bind runs again for each product the adapter assigns to it.
 */
package kr.welmeto.sdk.feature.service

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kr.welmeto.sdk.R
import kr.welmeto.sdk.core.common.extension.getFirstDecimalPlace
import kr.welmeto.sdk.core.common.extension.toKoreanMoneyFormat
import kr.welmeto.sdk.data.remote.model.service.Product
import kr.welmeto.sdk.databinding.RvItemServiceBinding

internal class ServiceViewHolder(
    private val binding: RvItemServiceBinding,
    private val onClick: (Product) -> Unit,
    private val pointUnit: String,
    private val brandColor: String,
    private val isCampaign: Boolean,
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        private const val ACCUMULATIONS = 0
        private const val PARTICIPATION = 1
    }

    fun bind(product: Product) {
        itemView.setOnClickListener { onClick(product) }
        with(binding) {
            tvServiceTitle.text = product.title
            when {
                isCampaign -> {
                    // In campaign mode, status 0 gets the completed badge, and any other status,
                    // not only 1, gets the in-progress badge.
                    when (product.status) {
                        ACCUMULATIONS -> {
                            tvBadge.setBackgroundResource(R.drawable.badge_accumulation)
                            tvBadge.setTextColor(Color.parseColor("#1DDB16"))
                            tvBadge.text = "참여완료"
                        }

                        else -> {
                            tvBadge.setBackgroundResource(R.drawable.badge_participation)
                            tvBadge.setTextColor(Color.parseColor("#FF9436"))
                            tvBadge.text = "참여중"
                        }
                    }
                }

                // Outside campaign mode the badge is hidden, and the point text below may be shown
                // in its place.
                !isCampaign -> {
                    tvBadge.visibility = View.GONE
                }
            }
            tvServiceDate.text = product.created_at

            // 적립 완료 항목의 포인트 표시 (캠페인이 아닌 경우)
            if (product.status == ACCUMULATIONS && !isCampaign) {
                tvServicePoint.setTextColor(Color.parseColor(brandColor))
                // If the text of getFirstDecimalPlace's result ends in '0', the raw u_price is
                // formatted; otherwise the getFirstDecimalPlace value is formatted. In both cases
                // pointUnit follows after a space.
                tvServicePoint.text = if (product.u_price.getFirstDecimalPlace().toString().last() == '0') {
                    "${product.u_price.toKoreanMoneyFormat()} $pointUnit"
                } else {
                    "${product.u_price.getFirstDecimalPlace().toKoreanMoneyFormat()} $pointUnit"
                }
            }
        }
    }
}
