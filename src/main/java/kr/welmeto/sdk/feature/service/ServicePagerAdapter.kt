/*
 * Supplies the three customer service pages to a ViewPager2, building a new fragment each time a
 * position is asked for.
 */
package kr.welmeto.sdk.feature.service

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import kr.welmeto.sdk.feature.service.accumulation.AccumulationFragment
import kr.welmeto.sdk.feature.service.inquiry.InquiryFragment
import kr.welmeto.sdk.feature.service.participation.ParticipationFragment

/**
 * Pages follow ServiceActivity's tab titles: participation history, accumulation history, inquiry.
 */
class ServicePagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        // Fixed at three; createFragment covers positions 0 to 2.
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> ParticipationFragment()
            1 -> AccumulationFragment()
            else -> InquiryFragment()
        }
    }
}
