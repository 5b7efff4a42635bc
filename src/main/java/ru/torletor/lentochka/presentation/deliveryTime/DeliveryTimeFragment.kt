/*
 * Lets the user pick a delivery interval from a list of dates and the time ranges for the chosen
 * date. newInstance puts the interval list and the initially selected interval into the arguments.
 * initUi moves the list into the view model. Each time the view model's intervals emit, the
 * fragment fills the dates, marks the selected interval's date, loads that date's times and
 * scrolls to it. Tapping a date only reloads the times. Tapping a time range stores it in the view
 * model, posts a fragment result when its Id differs from the initial one, and goes back.
 */
package ru.torletor.lentochka.presentation.deliveryTime

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import ru.lorrator.core.utils.dateTitle
import ru.lorrator.core.utils.gone
import ru.lorrator.entity.pojo.DeliveryInterval
import ru.zenvano.android.utkonoid.R
import ru.zenvano.databinding.FragmentDeliveryTimeBinding

@AndroidEntryPoint
class DeliveryTimeFragment : Hilt_DeliveryTimeFragment() {

    private var _binding: FragmentDeliveryTimeBinding? = null
    /**
     * This throws if it is used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private val viewModel: DeliveryTimeViewModel by viewModels()

    /**
     * Holds the interval passed in at creation. It is used to pre-select a row and to decide
     * whether a tap is a real change.
     */
    private var selectedInterval: DeliveryInterval? = null

    /**
     * The adapters belong to the fragment instance and outlive its view, so onDestroyView detaches
     * them.
     */
    private val deliveryDatesAdapter = DeliveryDatesAdapter(this::onDateClick)
    private val deliveryTimesAdapter = DeliveryTimesAdapter(this::onTimeRangeClick)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentDeliveryTimeBinding.inflate(inflater)
        return binding.root
    }

    fun initUi() {
        binding.toolbar.toolbarShadow.gone()
        binding.toolbar.toolbarTitle.setText(R.string.title_fragment_date_and_time_delivery)

        // The safe cast gives null if the key is missing or holds another type.
        viewModel.intervals.value =
            requireArguments().getSerializable("intervals") as? List<DeliveryInterval>
        // This is a hard cast, so "selected_interval" must be present and be a DeliveryInterval.
        selectedInterval =
            requireArguments().getSerializable("selected_interval") as DeliveryInterval

        val datesRV = binding.deliveryDates
        datesRV.adapter = deliveryDatesAdapter
        binding.deliveryTimeRanges.adapter = deliveryTimesAdapter

        // The observer also receives the value assigned above. Every emission resets the marked
        // date and the times to the initial interval.
        viewModel.intervals.observe(viewLifecycleOwner) {
            deliveryDatesAdapter.submitList(viewModel.createDates())
            selectedInterval?.let { selectedInterval ->
                deliveryDatesAdapter.setDate(selectedInterval.dateTitle)
                deliveryTimesAdapter.submitList(viewModel.createTimes(selectedInterval.dateTitle))
                deliveryTimesAdapter.setInterval(selectedInterval)
                // Finds the first date equal to the selected interval's date title. For example,
                // dates [a, b, c] with title b give 1.
                val firstIndex =
                    deliveryDatesAdapter.currentList.indexOfFirst { it == selectedInterval.dateTitle }
                datesRV.scrollToPosition(firstIndex)
            }
        }

        binding.toolbar.closeButton.setOnClickListener {
            baseActivity?.onBackPressed()
        }
    }

    /**
     * The dates adapter marks the tapped row itself, so only the times list is swapped here.
     */
    fun onDateClick(date: String) {
        deliveryTimesAdapter.submitList(viewModel.createTimes(date))
    }

    fun onTimeRangeClick(interval: DeliveryInterval) {
        viewModel.setDeliveryInterval(interval)
        // If the user picks the interval that was already selected, the fragment goes back without
        // posting a result.
        if (interval.Id != selectedInterval?.Id) {
            setFragmentResult("REQUEST_KEY_SELECT_INTERVAL", bundleOf("selected_interval" to interval))
        }
        baseActivity?.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        analytics.logViewDeliveryIntervals()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapters are detached before the binding is cleared, while the views can still be
        // reached.
        binding.deliveryDates.adapter = null
        binding.deliveryTimeRanges.adapter = null
        _binding = null
    }

    companion object {
        fun newInstance(
            intervals: List<DeliveryInterval>,
            selectedInterval: DeliveryInterval,
        ): Fragment {
            return DeliveryTimeFragment().apply {
                val bundle = Bundle()
                // The cast requires the runtime list to implement Serializable; otherwise it
                // throws.
                bundle.putSerializable("intervals", intervals as Serializable)
                bundle.putSerializable("selected_interval", selectedInterval)
                arguments = bundle
            }
        }
    }
}
