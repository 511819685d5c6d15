/*
 * Shows the accumulation entries held by the activity-scoped ServiceViewModel, with a title taken
 * from the same view model. The binding exists only between onCreateView and onDestroyView. The
 * adapter is built lazily on first use from the view model's offerwall config. When the list is
 * empty, no adapter is attached and the empty-state text stays visible.
 */
package kr.welmeto.sdk.feature.service.accumulation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import kr.welmeto.sdk.databinding.FragmentAccumulationBinding
import kr.welmeto.sdk.feature.service.ServiceAdapter
import kr.welmeto.sdk.feature.service.ServiceViewModel

class AccumulationFragment : Fragment() {

    /**
     * Non-null only while the view exists; code reads it through binding, which throws outside
     * that window.
     */
    private var _binding: FragmentAccumulationBinding? = null

    /**
     * Built lazily, so the view model's offerwallConfig is read only when the list is first shown.
     */
    private val serviceAdapter: ServiceAdapter by lazy { setServiceAdapter() }

    private val serviceViewModel: ServiceViewModel by activityViewModels()

    private val binding get() = _binding
        ?: throw IllegalStateException("FragmentAccumulationBinding 초기화 에러")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAccumulationBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    private fun initialize() {
        binding.tvAccumilationTitle.text = serviceViewModel.information
        loadAccumulation()
    }

    private fun loadAccumulation() {
        // An empty list returns here, leaving the empty-state text visible and the RecyclerView
        // without an adapter.
        if (serviceViewModel.accumulations.isEmpty()) return
        binding.tvServiceEmptyAccumulation.visibility = View.GONE

        binding.rvServiceAccumulation.apply {
            adapter = serviceAdapter.apply {
                submitList(serviceViewModel.accumulations)
            }
        }
    }

    /**
     * The trailing callback is empty, so the adapter's callback does nothing on this screen.
     */
    private fun setServiceAdapter() = ServiceAdapter(
        serviceViewModel.offerwallConfig.pnt_unit,
        false,
        serviceViewModel.offerwallConfig.brand_color
    ) { }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop holding the
        // old views.
        _binding = null
    }
}
