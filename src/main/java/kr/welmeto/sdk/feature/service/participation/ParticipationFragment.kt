/*
 * Shows the participation history list inside ServiceActivity, driven by the activity-scoped
 * ServiceViewModel. Once the view exists, it starts collecting participationState, then asks the
 * view model for all history. Each emitted state toggles the activity's progress indicator, fills
 * or empties the list, or shows a toast. The binding lives only between onCreateView and
 * onDestroyView.
 */
package kr.welmeto.sdk.feature.service.participation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import kr.welmeto.sdk.R
import kr.welmeto.sdk.core.common.extension.showToast
import kr.welmeto.sdk.databinding.FragmentParticipationBinding
import kr.welmeto.sdk.feature.service.ServiceActivity
import kr.welmeto.sdk.feature.service.ServiceAdapter
import kr.welmeto.sdk.feature.service.ServiceViewModel

class ParticipationFragment: Fragment() {

    private var _binding : FragmentParticipationBinding? = null
    /**
     * Throws if read while _binding is null, that is, before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding?: error("FragmentParticipationBinding 초기화 에러")
    /**
     * Built on the first PageLoad, so offerwallConfig is read at that moment, not when the
     * fragment is created.
     */
    private val serviceAdapter: ServiceAdapter by lazy { setServiceAdapter() }
    /**
     * Scoped to the host activity, so this is the instance the activity and sibling fragments
     * share.
     */
    private val serviceViewModel by activityViewModels<ServiceViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentParticipationBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    private fun initialize(){
        observeAccumulationState()
        serviceViewModel.getAllHistory()
    }

    private fun observeAccumulationState(){
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED){
                // Collection stops when the view lifecycle drops below STARTED and restarts when
                // it returns, so a state can be handled again after the fragment returns to the
                // foreground.
                serviceViewModel.participationState.collect(::handleParticipationState)
            }
        }
    }

    private fun handleParticipationState(
        participationUiState: ServiceViewModel.ServiceUiState
    ) {
        when(participationUiState){
            is ServiceViewModel.ServiceUiState.Loading -> {
                (requireActivity() as ServiceActivity).showProgress()
            }
            is ServiceViewModel.ServiceUiState.PageLoad -> loadParticipation()
            is ServiceViewModel.ServiceUiState.PageEmpty -> pageEmpty()
            is ServiceViewModel.ServiceUiState.Failed -> {
                requireActivity().showToast(participationUiState.message)
            }
            is ServiceViewModel.ServiceUiState.Exception -> requireActivity().showToast(
                getString(R.string.check_network_state))
            is ServiceViewModel.ServiceUiState.ConnectionError -> requireActivity().showToast(
                getString(R.string.check_internet)
            )
            is ServiceViewModel.ServiceUiState.Finish -> {
                (requireActivity() as ServiceActivity).hideProgress()
            }

            else -> { }
        }
    }

    private fun loadParticipation(){
        binding.apply {
            tvParticipationTitle.text = serviceViewModel.information
            // Hides the empty label in case an earlier PageEmpty showed it.
            tvServiceEmptyParticipation.visibility = View.GONE
            rvServiceParticipation.apply {
                serviceAdapter.submitList(serviceViewModel.participationList)
                adapter = serviceAdapter
            }
        }
    }

    private fun pageEmpty() {
        // Only shows the empty label; the RecyclerView keeps any adapter and items an earlier
        // PageLoad gave it.
        binding.tvServiceEmptyParticipation.visibility = View.VISIBLE
        binding.tvParticipationTitle.text = serviceViewModel.information
    }

    /**
     * The second argument is false and the trailing lambda does nothing.
     */
    private fun setServiceAdapter(): ServiceAdapter = ServiceAdapter(
        serviceViewModel.offerwallConfig.pnt_unit,
        false,
        serviceViewModel.offerwallConfig.brand_color,
        { }
    )

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment, which can outlive its view, does not hold the
        // destroyed view hierarchy.
        _binding = null
    }
}
