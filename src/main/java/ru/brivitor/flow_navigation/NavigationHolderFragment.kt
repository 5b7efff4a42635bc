/*
 * Hosts one navigation line in a FrameLayout whose id is generated once and stored in the
 * arguments. Because the id is kept there, the child fragment manager finds the same container
 * after recreation. On the first view creation, the start fragment is built from its class name
 * and committed at the root. Later moves go through navigationController over the child manager.
 */
package ru.brivitor.flow_navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * Holds one line of navigation (e.g. a tab): its start fragment at the root and the fragments
 * opened over it in its own back stack.
 */
class NavigationHolderFragment : Fragment() {

    /**
     * Read from the arguments and not generated here, so the id stays the same across recreation.
     */
    private val containerId: Int
        get() = requireArguments().getInt(ARG_CONTAINER_ID)

    val navigationController: FragmentNavigationController by lazy {
        FragmentNavigationController(childFragmentManager, containerId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = containerId }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored child manager already has a fragment in the container, so the start fragment
        // is added only when the container is empty.
        if (childFragmentManager.findFragmentById(containerId) == null) {
            val start = childFragmentManager.fragmentFactory
                .instantiate(requireContext().classLoader, requireArguments().getString(ARG_START_DESTINATION)!!)
            // No addToBackStack here: the root is not an entry, so navigateBack returns false
            // there and the activity finishes.
            childFragmentManager.beginTransaction().replace(containerId, start).commitNow()
        }
    }

    companion object {
        private const val ARG_START_DESTINATION = "start_destination"
        private const val ARG_CONTAINER_ID = "container_id"

        fun newInstance(startDestinationClass: Class<out Fragment>) = NavigationHolderFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_START_DESTINATION, startDestinationClass.name)
                // Each holder gets its own id, so several holders in one activity keep separate
                // containers.
                putInt(ARG_CONTAINER_ID, View.generateViewId())
            }
        }
    }
}
