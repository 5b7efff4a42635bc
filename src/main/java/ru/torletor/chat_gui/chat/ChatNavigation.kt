package ru.torletor.chat_gui.chat

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ru.torletor.chat_gui.chat.messages.MessagesPage
import ru.torletor.chat_gui.chat.offlineform.OfflineFormPage

/**
 * Shows the chat's pages in [containerId] of the chat screen: the messages, or the offline form
 * (when no operator is online) with its subject chooser.
 */
class ChatNavigation(
    private val fragmentManager: FragmentManager,
    private val containerId: Int,
    private val onLoading: (Boolean) -> Unit,
    private val onSubjectChosen: (Int) -> Unit
) {

    sealed class Page {
        object Loading : Page()
        data class Messages(val agentName: String?, val message: String? = null) : Page()
        object OfflineForm : Page()
        class OfflineFormSelector(val subjects: Array<String>, val subjectIndex: Int) : Page()
    }

    fun show(page: Page, context: android.content.Context) {
        onLoading(page is Page.Loading)
        when (page) {
            is Page.Loading -> Unit
            is Page.Messages -> replace(MessagesPage.newInstance(page.agentName, page.message))
            is Page.OfflineForm -> replace(OfflineFormPage())
            is Page.OfflineFormSelector -> AlertDialog.Builder(context)
                .setSingleChoiceItems(page.subjects, page.subjectIndex) { dialog, which ->
                    onSubjectChosen(which)
                    dialog.dismiss()
                }
                .show()
        }
    }

    private fun replace(fragment: Fragment) {
        fragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
    }

    /**
     * The chosen subject goes to the offline form on screen.
     */
    fun setSubjectIndex(subjectIndex: Int) {
        (fragmentManager.findFragmentById(containerId) as? OfflineFormPage)?.setSubjectIndex(subjectIndex)
    }

    /**
     * True when the back press was used inside the chat (a page stacked over another).
     */
    fun onBackPressed(): Boolean {
        if (fragmentManager.backStackEntryCount == 0) return false
        fragmentManager.popBackStack()
        return true
    }
}
