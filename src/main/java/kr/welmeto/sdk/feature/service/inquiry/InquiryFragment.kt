/*
 * Collects a customer inquiry: the user picks a campaign in CampaignActivity, fills in contact
 * details and text, and sends it through InquiryViewModel. The picked campaign's title and its
 * event, product and transaction ids come back as activity-result extras and are kept for the
 * send. The view model reports each missing or invalid field, the outcome and the progress as
 * InquiryUiState values; this fragment only turns them into toasts or into the host's progress
 * view.
 */
package kr.welmeto.sdk.feature.service.inquiry

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import kr.welmeto.sdk.R
import kr.welmeto.sdk.core.common.extension.showToast
import kr.welmeto.sdk.databinding.FragmentInquiryBinding
import kr.welmeto.sdk.feature.service.ServiceActivity
import kr.welmeto.sdk.feature.service.ServiceViewModel
import kr.welmeto.sdk.feature.service.campaign.CampaignActivity
import kr.welmeto.sdk.feature.service.inquiry.InquiryViewModel.InquiryUiState

class InquiryFragment : Fragment() {

    private var _binding: FragmentInquiryBinding? = null
    /**
     * Throws once the view is destroyed; valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding ?: error("FragmentInquiryBinding 초기화 에러")
    /**
     * Scoped to this fragment, while serviceViewModel is scoped to the host activity.
     */
    private val inquiryViewModel by viewModels<InquiryViewModel>()
    /**
     * Shared with the history tabs, which load the campaign list offered in CampaignActivity.
     */
    private val serviceViewModel by activityViewModels<ServiceViewModel>()

    /**
     * CampaignActivity returns the picked campaign; the "etc" row returns tx_id -1.
     */
    private val campaignLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A result without data is ignored, so any campaign picked before is kept.
            result.data?.let { setCampaign(it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root's layout_ attributes from the XML are not applied
        // against a container.
        _binding = FragmentInquiryBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    private fun initialize() {
        // Collecting is set up before any click can start a send.
        observeInquiryState()
        with(binding) {
            tvInquiryCampaign.setOnClickListener {
                val intent = Intent(requireContext(), CampaignActivity::class.java).apply {
                    // The list is copied into an ArrayList so it can travel as an intent extra;
                    // the config supplies the unit and colour for that screen.
                    putExtra(CampaignActivity.EXTRA_ALL_LIST, ArrayList(serviceViewModel.allList))
                    putExtra(CampaignActivity.EXTRA_INFORMATION, serviceViewModel.information)
                    putExtra(CampaignActivity.EXTRA_POINT_UNIT, serviceViewModel.offerwallConfig.pnt_unit)
                    putExtra(CampaignActivity.EXTRA_BRAND_COLOR, serviceViewModel.offerwallConfig.brand_color)
                }
                campaignLauncher.launch(intent)
            }

            // The campaign title is the text of tvInquiryCampaign, empty until a campaign is picked.
            tvInquirySend.setOnClickListener {
                // Runs in the view's lifecycle scope, so the coroutine is cancelled when the view
                // is destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    // Fields are passed exactly as typed; problems with them come back as
                    // InputError states.
                    inquiryViewModel.sendInquiry(
                        tvInquiryCampaign.text.toString(),
                        etInquiryPhone.text.toString(),
                        etInquiryEmail.text.toString(),
                        etInquiryName.text.toString(),
                        etInquiryContents.text.toString(),
                        cbInquiryAgree.isChecked
                    )
                }
            }
        }
    }

    private fun setCampaign(data: Intent) {
        binding.tvInquiryCampaign.text = data.getStringExtra(ServiceActivity.EXTRA_TITLE)
        // Each id falls back to -1 when the result lacks that extra.
        inquiryViewModel.eventId = data.getLongExtra(ServiceActivity.EXTRA_EVENT_ID, -1L)
        inquiryViewModel.productId = data.getLongExtra(ServiceActivity.EXTRA_PRODUCT_ID, -1L)
        inquiryViewModel.txId = data.getLongExtra(ServiceActivity.EXTRA_TX_ID, -1L)
    }

    private fun observeInquiryState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                inquiryViewModel.inquiryState.collect(::handleInquiryState)
            }
        }
    }

    /**
     * Loading and Finish use the host's progress view, so this fragment must sit in
     * ServiceActivity or the cast throws; every other state becomes a toast.
     */
    private fun handleInquiryState(inquiryUiState: InquiryUiState) {
        when (inquiryUiState) {
            is InquiryUiState.Loading -> (requireActivity() as ServiceActivity).showProgress()
            is InquiryUiState.Finish -> (requireActivity() as ServiceActivity).hideProgress()
            is InquiryUiState.Inquiry -> showMessage(getString(R.string.success_inquiry))
            is InquiryUiState.Failed -> showMessage(inquiryUiState.message)
            is InquiryUiState.Exception -> showMessage(getString(R.string.check_network_state))
            is InquiryUiState.ConnectionError -> showMessage(getString(R.string.check_internet))
            is InquiryUiState.InputErrorCampaign -> showMessage(getString(R.string.inquiry_input_error_campaign))
            is InquiryUiState.InputErrorName -> showMessage(getString(R.string.inquiry_input_error_name))
            is InquiryUiState.InputErrorEmail -> showMessage(getString(R.string.inquiry_input_error_email))
            is InquiryUiState.InputErrorEmailRegex -> showMessage(getString(R.string.regex_email_error))
            is InquiryUiState.InputErrorPhone -> showMessage(getString(R.string.inquiry_input_error_phone))
            is InquiryUiState.InputErrorPhoneRegex -> showMessage(getString(R.string.regex_phone_error))
            is InquiryUiState.InputErrorInquiry -> showMessage(getString(R.string.inquiry_input_error_inquiry))
            is InquiryUiState.InputErrorPrivacy -> showMessage(getString(R.string.inquiry_privacy_not_agree))
        }
    }

    private fun showMessage(message: String) {
        requireActivity().showToast(message)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view is not held; later binding reads throw.
        _binding = null
    }
}
