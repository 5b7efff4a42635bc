/*
 * Builds the support chat screen in code as a vertical column: toolbar, progress bar, error text
 * and a container that fills the rest. ChatNavigation puts the view model's pages into the
 * container, the progress bar follows the loading page and the error text follows
 * exceptionLiveData. A back press goes first to the view model and only then to the activity.
 */
package ru.torletor.chat_gui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.lorrator.core.utils.gone
import ru.lorrator.core.utils.visibleOrGone
import ru.zenvano.android.utkonoid.R

/**
 * The support chat screen: connects the chat and shows its pages (messages or the offline form)
 * below a title; a chat that can't be reached shows an error instead.
 */
@AndroidEntryPoint
class EltebexChatFragment : Hilt_EltebexChatFragment() {

    private val viewModel: ChatViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // A clickable root consumes touches, so they don't fall through to views behind this
            // screen.
            isClickable = true
            setBackgroundResource(android.R.color.white)
            addView(Toolbar(context).apply {
                id = R.id.chatToolbar
                title = getString(R.string.chat_support)
                setNavigationIcon(R.drawable.ic_close_vector)
                // The close icon goes through the dispatcher, so it gets the same back handling as
                // the system back press.
                setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            })
            addView(ProgressBar(context).apply { id = R.id.chatProgress })
            addView(TextView(context).apply {
                id = R.id.chatError
                text = getString(R.string.chat_unavailable)
                gone()
            })
            // Height 0 with weight 1 gives the container all the height left after the other three
            // views.
            addView(FrameLayout(context).apply { id = R.id.chatContainer },
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progress = view.findViewById<View>(R.id.chatProgress)!!
        val error = view.findViewById<View>(R.id.chatError)!!
        val navigation = ChatNavigation(
            childFragmentManager,
            R.id.chatContainer,
            onLoading = { progress.visibleOrGone(it) },
            onSubjectChosen = { viewModel.setSubjectIndex(it) }
        )
        viewModel.page.observe(viewLifecycleOwner) { navigation.show(it, requireContext()) }
        viewModel.exceptionLiveData.observe(viewLifecycleOwner) { failed ->
            error.visibleOrGone(failed)
            if (failed) progress.gone()
        }
        viewModel.setSupportUnreadMessagesCount(0)
        viewModel.initChat()
        viewModel.initChatNavigation(navigation, null, null)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (!viewModel.onBackPressed()) {
                // When the view model doesn't use the press, the callback disables itself and
                // dispatches the press again so the next handler gets it. Without that, the
                // callback would be called again itself. It stays disabled for the rest of this
                // view's life.
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
