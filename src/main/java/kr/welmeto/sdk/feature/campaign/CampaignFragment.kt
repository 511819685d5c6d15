/*
 * Shows one category's campaigns as a list, reloads them on chip taps, sort changes and screen
 * results, and sends a tapped campaign to a detail screen, a news screen or the browser. Every
 * load and every campaign tap goes through the fragment-scoped CampaignViewModel, which emits
 * CampaignUiState values that handleCampaignState turns back into UI or navigation. A tap takes
 * two round trips: checkCampaign leads to a CheckCampaign state and moveCampaign, and for news or
 * browser campaigns startJoin leads to a StartJoin state and moveJoinScreen. The view model also
 * holds the shared choice state: current sub-category, sort order, target screen and tapped
 * campaign.
 */
package kr.welmeto.sdk.feature.campaign

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.doOnNextLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import kr.welmeto.sdk.R
import kr.welmeto.sdk.WelmeTo
import kr.welmeto.sdk.core.common.extension.getSerializableList
import kr.welmeto.sdk.core.common.extension.showToast
import kr.welmeto.sdk.core.common.extension.toKoreanMoneyFormat
import kr.welmeto.sdk.data.local.WelmeToSharedPreference
import kr.welmeto.sdk.data.remote.model.campaign.CampaignData
import kr.welmeto.sdk.data.remote.model.config.ConfigurationData
import kr.welmeto.sdk.data.remote.model.config.SubCategory
import kr.welmeto.sdk.databinding.FragmentCampaignBinding
import kr.welmeto.sdk.feature.campaign.detail.CampaignDetailActivity
import kr.welmeto.sdk.feature.news.NewsActivity

/**
 * One offer-wall tab: the campaigns of one category, with its sub-category chips and sorting.
 */
class CampaignFragment : Fragment() {

    /**
     * Factory and argument keys; the arguments written here are read back in initialize.
     */
    companion object {
        /**
         * Result code of the detail screen once a join has started; like RESULT_OK it reloads the
         * list.
         */
        const val START_JOIN_SUCCESS = 100

        /**
         * Bundle keys written by newInstance and read by initialize, so both sides use the same
         * names.
         */
        private const val EXTRA_CODE = "extra_code"
        private const val EXTRA_SUB_CATEGORIES = "extra_sub_categories"
        /**
         * Sentinel compared with currentSubCategory in loadCampaign; while the two are equal, the
         * tab's own code is loaded instead of a chip's code.
         */
        private const val NO_SUB_CATEGORY = -100

        /**
         * The sub-category list is stored as a Serializable ArrayList, which is why callers pass
         * an ArrayList rather than any List.
         */
        fun newInstance(code: Int, subCategories: ArrayList<SubCategory>): CampaignFragment {
            return CampaignFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_CODE, code)
                    putSerializable(EXTRA_SUB_CATEGORIES, subCategories)
                }
            }
        }
    }

    private var _binding: FragmentCampaignBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding ?: error("FragmentCampaignBinding 초기화 에러")
    /**
     * Scoped to this fragment, so each tab page has its own view model with its own sort and
     * sub-category choice.
     */
    private val campaignViewModel by viewModels<CampaignViewModel>()
    /**
     * The tab's category code, filled from the arguments in initialize before the first load reads
     * it.
     */
    private var code = 0

    /**
     * The detail and news screens report RESULT_OK or START_JOIN_SUCCESS when the list should be
     * loaded again.
     */
    private val campaignLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK || result.resultCode == START_JOIN_SUCCESS) {
                // Any other result code, such as RESULT_CANCELED, leaves the list as it is.
                loadCampaign()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment manager adds the returned root to the container
        // itself.
        _binding = FragmentCampaignBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    private fun initialize() {
        code = requireArguments().getInt(EXTRA_CODE)
        // A missing sub-category argument becomes an empty list, which hides the chip row below.
        val subCategories = requireArguments().getSerializableList<SubCategory>(EXTRA_SUB_CATEGORIES) ?: arrayListOf()
        // ui_style of every loaded campaign comes from this config, so it is set before loading.
        campaignViewModel.setOfferWallConfig(
            WelmeToSharedPreference(requireContext()).getObject<ConfigurationData>("offerwall_config") ?: ConfigurationData()
        )
        // Read after setOfferWallConfig, so it holds either the stored config or the default one.
        val offerWallConfig = campaignViewModel.offerWallConfig

        binding.apply {
            rvAll.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Impressions are checked only once scrolling stops, so only rows still on
                    // screen when the list settles are reported.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        checkImpressionTracker()
                    }
                }
            })

            campaignViewModel.hasSubCategories = subCategories.isNotEmpty()
            if (campaignViewModel.hasSubCategories) {
                // Tapping a chip replaces the current sub-category and reloads; the chosen sort
                // order is kept.
                rvSubCategory.adapter = SubCategoryAdapter(subCategories, offerWallConfig.brand_color) { subCategory ->
                    campaignViewModel.currentSubCategory = subCategory.code
                    loadCampaign()
                }
            } else {
                // Without chips, currentSubCategory is never changed here, so every load uses the
                // tab's own code.
                rvSubCategory.visibility = View.GONE
            }

            // The title follows the view model's order, so a recreated view shows the order
            // already chosen.
            tvSortTitle.text = getString(sortTitle(campaignViewModel.sortedType))
            clSort.setOnClickListener {
                // Each tap moves one step round the cycle: DEFAULT to PRICE_HIGH to PRICE_LOW, and
                // back to DEFAULT on the third tap.
                campaignViewModel.sortedType = when (campaignViewModel.sortedType) {
                    SortedType.DEFAULT -> SortedType.PRICE_HIGH
                    SortedType.PRICE_HIGH -> SortedType.PRICE_LOW
                    SortedType.PRICE_LOW -> SortedType.DEFAULT
                }
                tvSortTitle.text = getString(sortTitle(campaignViewModel.sortedType))
                loadCampaign()
            }

            tvAvailablePoint.text = "${offerWallConfig.available_point.toKoreanMoneyFormat()} ${offerWallConfig.pnt_unit}"

            clFab.setOnClickListener {
                // Jumps to the first row without a smooth-scroll animation.
                rvAll.scrollToPosition(0)
            }
        }

        observeCampaignState()
        loadCampaign()
    }

    private fun sortTitle(sortedType: SortedType): Int = when (sortedType) {
        SortedType.DEFAULT -> R.string.default_sort_title
        SortedType.PRICE_HIGH -> R.string.reward_high_sort_title
        SortedType.PRICE_LOW -> R.string.reward_low_sort_title
    }

    /**
     * Loads the chosen sub-category, or the tab's category while no chip has been tapped.
     */
    private fun loadCampaign() {
        // Example: a tab with code 5 loads 5 until a chip with code 12 is tapped, after which it
        // loads 12.
        val category = if (campaignViewModel.currentSubCategory == NO_SUB_CATEGORY) code else campaignViewModel.currentSubCategory
        campaignViewModel.loadCampaign(WelmeTo.config, category)
    }

    private fun observeCampaignState() {
        // Collected on the view's lifecycle and only while STARTED, so handleCampaignState, which
        // touches binding, runs only while the view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                campaignViewModel.campaignsState.collect(::handleCampaignState)
            }
        }
    }

    /**
     * Loading and Finish toggle the progress bar, LoadCampaign fills the list, CheckCampaign and
     * StartJoin continue a tap, and every failure kind becomes a toast.
     */
    private fun handleCampaignState(state: CampaignUiState) {
        when (state) {
            is CampaignUiState.Loading -> binding.pgCampaignLoading.visibility = View.VISIBLE
            is CampaignUiState.Finish -> binding.pgCampaignLoading.visibility = View.GONE
            is CampaignUiState.LoadCampaign -> showCampaigns(state.campaign)
            is CampaignUiState.CheckCampaign -> moveCampaign()
            is CampaignUiState.StartJoin -> moveJoinScreen()
            is CampaignUiState.Failed -> requireActivity().showToast(state.message)
            is CampaignUiState.StartJoinFailed -> requireActivity().showToast(state.message)
            is CampaignUiState.ConnectionError -> requireActivity().showToast(getString(R.string.check_internet))
            is CampaignUiState.Exception -> requireActivity().showToast(getString(R.string.check_network_state))
        }
    }

    private fun showCampaigns(campaigns: List<CampaignData>) {
        val offerWallConfig = campaignViewModel.offerWallConfig
        binding.apply {
            // A copy is shown, because the view model refills its own list in place on the next
            // load.
            rvAll.adapter = CampaignAdapter(offerWallConfig.pnt_unit, offerWallConfig.brand_color, ::onClickCampaign).apply {
                submitList(campaigns.toList())
            }
            // Visible positions are known only after layout, so the first impression check waits
            // until the new adapter's rows are laid out.
            rvAll.doOnNextLayout { checkImpressionTracker() }
            tvTotal.text = campaigns.size.toString()
            // An empty result shows the empty-list message in place of rows.
            if (campaigns.isEmpty()) {
                tvAllState.text = getString(R.string.campaign_list_empty)
                tvAllState.visibility = View.VISIBLE
            } else {
                tvAllState.visibility = View.GONE
            }
        }
        campaignViewModel.progressFinish()
    }

    /**
     * Sends the impression trackers of the rows on screen; each campaign sends its trackers once.
     */
    private fun checkImpressionTracker() {
        // Assumes rvAll uses a LinearLayoutManager; any other manager makes this cast throw.
        val layoutManager = binding.rvAll.layoutManager as LinearLayoutManager
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        // NO_POSITION means no row is laid out, for example with an empty list, so nothing is
        // reported.
        if (first != RecyclerView.NO_POSITION) {
            campaignViewModel.checkImpressionTracker(first, last)
        }
    }

    /**
     * The campaign and target screen are stored first, because moveCampaign and moveJoinScreen
     * read them when the later states arrive.
     */
    private fun onClickCampaign(data: CampaignData, position: Int) {
        campaignViewModel.setCampaignData(data)
        campaignViewModel.setMoveScreen(
            when (data.move_to) {
                // Example: move_to 2 gives NEWS; 0 or any value outside 1 to 3 gives NOTHING.
                1 -> MoveScreen.DETAIL
                2 -> MoveScreen.NEWS
                3 -> MoveScreen.BROWSER
                else -> MoveScreen.NOTHING
            }
        )
        // The answer comes back as a CheckCampaign state, which leads to moveCampaign.
        campaignViewModel.checkCampaign(data.id)
    }

    private fun moveCampaign() {
        // A completed campaign stops here, before the click tracker is sent.
        if (campaignViewModel.campaignParticipationState == CampaignParticipation.COMPLETED) {
            requireActivity().showToast(getString(R.string.already_participated))
            return
        }
        // Sent for every campaign that is not completed, including one whose target is NOTHING.
        campaignViewModel.sendClickTracker()
        when (campaignViewModel.moveToScreen) {
            // The detail screen is launched for a result, so a join or OK result reloads this
            // list.
            MoveScreen.DETAIL -> campaignLauncher.launch(
                Intent(requireContext(), CampaignDetailActivity::class.java)
                    .putExtra(CampaignDetailActivity.EXTRA_CAMPAIGN, campaignViewModel.onClickCampaignData)
            )
            // News and browser campaigns first ask to start the join with q; the StartJoin state
            // then opens the screen in moveJoinScreen.
            MoveScreen.NEWS, MoveScreen.BROWSER -> campaignViewModel.startJoin(campaignViewModel.onClickCampaignData.q)
            MoveScreen.NOTHING -> {}
        }
    }

    private fun moveJoinScreen() {
        when (campaignViewModel.moveToScreen) {
            MoveScreen.NEWS -> campaignLauncher.launch(
                Intent(requireContext(), NewsActivity::class.java)
                    .putExtra(NewsActivity.EXTRA_NEWS_URL, campaignViewModel.campaignUrl)
                    .putExtra(NewsActivity.EXTRA_JOIN_DATA, campaignViewModel.q)
            )
            // The browser is started directly, not through campaignLauncher, so coming back from
            // it does not reload the list.
            MoveScreen.BROWSER -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(campaignViewModel.campaignUrl)))
            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view is not held; binding then throws until the next
        // onCreateView.
        _binding = null
    }
}
