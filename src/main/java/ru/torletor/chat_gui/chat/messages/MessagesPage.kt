/*
 * Builds the page's layout in code, then hands the message list to MessagesAdapter and wires the
 * two buttons to MessagesViewModel. Text goes through onSend and the field is then cleared. A file
 * goes through the system content picker and reaches onSendFile only when a URI comes back. The
 * agent name and message travel in the arguments that newInstance sets.
 */
package ru.torletor.chat_gui.chat.messages

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import ru.torletor.chat_gui.chat.messages.adapters.MessagesAdapter
import ru.lorrator.core.utils.visibleOrGone
import ru.zenvano.android.utkonoid.R

/**
 * The chat's messages with a field to write and buttons to send text or attach a file. A
 * [message] handed in is sent once the list first shows.
 */
@AndroidEntryPoint
class MessagesPage : Hilt_MessagesPage() {

    companion object {
        private const val AGENT_NAME_KEY = "agent_name"
        private const val MESSAGE_KEY = "message"

        /**
         * bundleOf stores nulls as they are, so either argument may read back as null.
         */
        fun newInstance(agentName: String?, message: String?) = MessagesPage().apply {
            arguments = bundleOf(AGENT_NAME_KEY to agentName, MESSAGE_KEY to message)
        }
    }

    private val viewModel: MessagesViewModel by viewModels()

    /**
     * Registered while the fragment is being constructed, as the launcher API requires. A
     * cancelled pick yields a null URI and sends nothing.
     */
    private val pickFile = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let { viewModel.onSendFile(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val input = LinearLayout(context).apply {
            id = R.id.chatInput
            addView(Button(context).apply { id = R.id.chatAttach; text = getString(R.string.chat_attach) })
            // Zero width with weight 1 lets the text field take the row's space left between the
            // two buttons.
            addView(EditText(context).apply { id = R.id.chatText; hint = getString(R.string.chat_message_hint) },
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(Button(context).apply { id = R.id.chatSend; text = getString(R.string.send) })
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Zero height with weight 1 gives the list all the height above the input row.
            addView(RecyclerView(context).apply { id = R.id.chatMessages },
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(input)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val text = view.findViewById<EditText>(R.id.chatText)!!
        val input = view.findViewById<View>(R.id.chatInput)!!
        // onFeedbackShown hides the input row while the flag is true and shows it again when it is
        // false. onFileClick opens file.content as a URI with ACTION_VIEW.
        MessagesAdapter(
            viewModel,
            viewLifecycleOwner,
            view.findViewById<RecyclerView>(R.id.chatMessages)!!,
            arguments?.getString(AGENT_NAME_KEY),
            arguments?.getString(MESSAGE_KEY).takeIf { savedInstanceState == null },
            onFileClick = { file -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(file.content))) },
            onFeedbackShown = { shown -> input.visibleOrGone(!shown) }
        )
        view.findViewById<View>(R.id.chatSend)!!.setOnClickListener {
            viewModel.onSend(text.text.toString())
            // Cleared even when the text was blank and onSend ignored it.
            text.text.clear()
        }
        view.findViewById<View>(R.id.chatAttach)!!.setOnClickListener { pickFile.launch("*/*") }
    }
}
