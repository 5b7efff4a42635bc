/*
 * Hosts the select-on-map screen inside an empty container layout and ties navigation to the
 * fragment lifecycle. onCreate gives the receive-method navigator this fragment as its context,
 * and onDestroy clears it. The navigator holder is attached only between onResume and onPause.
 * When the view is created, the fragment sets a white status bar and pads the view for system bars
 * and the keyboard. It then routes to map selection, marked as a first launch.
 */
package ru.torletor.lentochka.presentation.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.torletor.platform.navigation.NavigatorHolder
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.max
import ru.torletor.receiveMethod.navigation.ReceiveMethodNavigator
import ru.zenvano.android.utkonoid.R

@AndroidEntryPoint
class MapFragment : Hilt_MapFragment() {
    @Inject
    lateinit var navigationHolder: NavigatorHolder

    @Inject
    lateinit var addressNavigator: ReceiveMethodNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addressNavigator.setNavigationContext(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_container, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val window = requireActivity().window
        window?.let {
            it.statusBarColor = requireActivity().getColor(ru.velrovio.sdk.R.color.white)
        }
        // Top padding follows the system bars. Bottom padding takes the larger of the system-bar
        // and keyboard bottoms, so a bar of 48 and a keyboard of 800 give 800 and content stays
        // above the keyboard. The insets are returned as received, not consumed.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val keyboardInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val maxBottomInset = max(statusBarInsets.bottom, keyboardInsets.bottom)
            view.setPadding(view.paddingLeft, statusBarInsets.top, view.paddingRight, maxBottomInset)
            insets
        }

        // This runs on every view creation, so a recreated view issues the navigation command
        // again.
        router.navigate(ReceiveMethodCommand.OpenSelectOnMap(SelectOnMapShownSource.FIRST_LAUNCH))
    }

    override fun onResume() {
        super.onResume()
        navigationHolder.attach()
    }

    override fun onPause() {
        // Detach runs before super.onPause, mirroring attach after super.onResume.
        navigationHolder.detach()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        addressNavigator.setNavigationContext(null)
    }
}
