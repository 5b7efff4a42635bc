/*
 * Renders one FullScreen: its title, description, an image loaded with Picasso, its action buttons
 * and an optional close control. newInstance packs the screen and the cancel flag into the
 * arguments. onViewCreated puts the screen into viewModel.fullScreen and observes it, so every
 * value there is re-rendered through onFullScreensUpdated. The close control and the buttons
 * report to the view model, may emit OnFullScreenClosed, and finish the host activity.
 */
package ru.torletor.lentochka.dialog.full_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import ru.lorrator.core.events.GlobalEvents
import ru.lorrator.core.events.OnFullScreenClosed
import ru.lorrator.core.utils.visibleOrGone
import ru.lorrator.entity.pojo.Button
import ru.lorrator.entity.pojo.FullScreen
import ru.zenvano.android.utkonoid.R

class FullScreenFragment : Hilt_FullScreenFragment() {
    val viewModel: FullScreenViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_full_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is a hard cast, so arguments without a FullScreen throw here; newInstance always
        // sets them.
        val fullScreen = requireArguments().getSerializable("screens") as FullScreen
        val isCancelable = requireArguments().getBoolean("is_cancelable")
        // The value is set before observing, so the observer receives it once the view lifecycle
        // is active.
        viewModel.fullScreen.value = fullScreen
        viewModel.fullScreen.observe(viewLifecycleOwner) { onFullScreensUpdated(it) }
        viewModel.onScreenShown(isCancelable)
        view.findViewById<View>(
            R.id.close
        )?.apply {
            visibleOrGone(isCancelable)
            setOnClickListener {
                viewModel.onCloseButtonClicked()
                // The close control always emits OnFullScreenClosed, while the buttons emit it
                // only for the CANCEL type.
                GlobalEvents.onEventProcessed.tryEmit(OnFullScreenClosed())
                requireActivity().finish()
            }
        }
    }

    fun onFullScreensUpdated(
        screen: FullScreen,
    ) {
        // This runs on every update, so a screen posted again is marked watched again.
        viewModel.markAsWatched(screen.id.toString())

        view?.findViewById<TextView>(R.id.title)?.text = screen.title
        view?.findViewById<TextView>(R.id.description)?.text = screen.description
        // A new adapter is built and attached on each update, so each render replaces the previous
        // list instead of diffing against it.
        val buttonAdapter = FullScreenButtonsAdapter {
            onButtonClicked(it)
        }
        view?.findViewById<RecyclerView>(
            R.id.buttons
        )?.adapter = buttonAdapter
        buttonAdapter.submitList(screen.buttons)

        // Unlike the view?. calls above, requireView throws if the view is gone.
        with(requireView().findViewById<AppCompatImageView>(R.id.image)) {
            Picasso.get()
                .load(screen.image)
                .centerInside()
                .fit()
                .error(R.mipmap.ic_launcher_new)
                .into(this)
        }
    }

    fun onButtonClicked(button: Button) {
        viewModel.onButtonClicked(button)
        // Only CANCEL buttons emit the closed event, but every button finishes the activity.
        if (button.type == Button.Type.CANCEL) {
            GlobalEvents.onEventProcessed.tryEmit(OnFullScreenClosed())
        }
        requireActivity().finish()
    }

    companion object {
        fun newInstance(
            fullScreen: FullScreen,
            isCancelable: Boolean,
        ) = FullScreenFragment().apply {
            // These keys must match the ones onViewCreated reads.
            arguments = bundleOf(
                "screens" to fullScreen,
                "is_cancelable" to isCancelable
            )
        }
    }
}
