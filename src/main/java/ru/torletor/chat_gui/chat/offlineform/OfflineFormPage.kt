/*
 * Builds the form in code, reads its fields only when Send is clicked, and passes them to
 * OfflineFormViewModel.send. The result is shown as text under the fields. Subject choice goes out
 * through ChatViewModel, scoped to the parent fragment, and comes back through setSubjectIndex,
 * which stores the index in the page's own view model. The settings stream decides whether the
 * subject button shows and what its label is until a subject is picked.
 */
package ru.torletor.chat_gui.chat.offlineform

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.torletor.chat_gui.chat.ChatViewModel
import ru.lorrator.core.utils.visibleOrGone
import ru.zenvano.android.utkonoid.R

/**
 * The offline form: the chat has no operator online, so the question is left with a name and an
 * e-mail for the answer. The subject is chosen through the chat screen's subject chooser.
 */
@AndroidEntryPoint
class OfflineFormPage : Hilt_OfflineFormPage() {

    private val viewModel: OfflineFormViewModel by viewModels()

    /**
     * requireParentFragment throws when the page is not nested in another fragment, so it must be
     * shown inside a parent fragment.
     */
    private val chatViewModel: ChatViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        fun field(fieldId: Int, hintRes: Int, type: Int) = EditText(context).apply {
            id = fieldId
            hint = getString(hintRes)
            inputType = type
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // View padding is in pixels, not dp.
            setPadding(32, 32, 32, 32)
            addView(TextView(context).apply { text = getString(R.string.chat_offline_form_title) })
            addView(field(R.id.chatFormName, R.string.chat_offline_form_name, InputType.TYPE_CLASS_TEXT))
            // The e-mail variation takes effect only when combined with the text class.
            addView(field(R.id.chatFormEmail, R.string.chat_offline_form_email, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT))
            addView(Button(context).apply { id = R.id.chatFormSubject; text = getString(R.string.chat_offline_form_subject) })
            addView(field(R.id.chatFormMessage, R.string.chat_message_hint, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE))
            addView(TextView(context).apply { id = R.id.chatFormResult })
            addView(Button(context).apply { id = R.id.chatFormSend; text = getString(R.string.send) })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val subject = view.findViewById<Button>(R.id.chatFormSubject)!!
        val result = view.findViewById<TextView>(R.id.chatFormResult)!!
        viewModel.settings.observe(viewLifecycleOwner) { settings ->
            subject.visibleOrGone(settings.topics.isNotEmpty())
            // The title replaces the label only while no subject is chosen (index -1), so a later
            // settings update keeps a chosen subject's text.
            settings.topicsTitle?.let { if (viewModel.subjectIndex < 0) subject.text = it }
        }
        subject.setOnClickListener {
            // With no settings yet, the chooser gets an empty array.
            val topics = viewModel.settings.value?.topics.orEmpty()
            chatViewModel.goOfflineFormSelector(topics.toTypedArray(), viewModel.subjectIndex)
        }
        viewModel.result.observe(viewLifecycleOwner) {
            result.text = getString(
                when (it!!) {
                    OfflineFormViewModel.Result.SENT -> R.string.chat_offline_form_sent
                    OfflineFormViewModel.Result.INVALID -> R.string.chat_offline_form_invalid
                    OfflineFormViewModel.Result.FAILED -> R.string.chat_unavailable
                }
            )
        }
        view.findViewById<View>(R.id.chatFormSend)!!.setOnClickListener {
            viewModel.send(
                view.findViewById<EditText>(R.id.chatFormName)!!.text.toString(),
                view.findViewById<EditText>(R.id.chatFormEmail)!!.text.toString(),
                view.findViewById<EditText>(R.id.chatFormMessage)!!.text.toString()
            )
        }
    }

    /**
     * The subject chosen in the chat screen's chooser.
     */
    fun setSubjectIndex(subjectIndex: Int) {
        viewModel.subjectIndex = subjectIndex
        // The label changes only for an index inside the topics and only while the view exists. An
        // index of -1 or past the end is still stored.
        viewModel.settings.value?.topics?.getOrNull(subjectIndex)?.let {
            view?.findViewById<Button>(R.id.chatFormSubject)?.text = it
        }
    }
}
