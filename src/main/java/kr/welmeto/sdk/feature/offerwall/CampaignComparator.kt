package kr.welmeto.sdk.feature.offerwall

import kr.welmeto.sdk.data.local.db.Campaign

/**
 * Orders stored campaigns by their latest notice time, most recent first.
 */
class CampaignComparator : Comparator<Campaign> {
    override fun compare(o1: Campaign, o2: Campaign): Int {
        // Swapped operands give descending order. Equal times compare as 0, so a stable sort keeps
        // their order.
        return o2.rNoticeCts.compareTo(o1.rNoticeCts)
    }
}
