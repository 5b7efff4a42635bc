/*
 * Hosts a Compose screen for editing the signed-in user's profile, with all edits routed through
 * EditProfileViewModel. The screen draws itself from the view model's state and passes this
 * fragment's methods in as callbacks for the birth date, email, other fields and avatar. Those
 * callbacks either call the view model directly or open dialogs whose results come back through
 * child fragment result listeners. A new avatar goes from the image picker to onActivityResult,
 * then to the crop dialog, then to the "crop_photo" result and finally to updateAvatar. Edits are
 * handed to modifyUser each time the fragment pauses.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.profile_editing

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import ru.torletor.lentochka.fragment.cabinet.CropPhotoDialogFragment
import ru.torletor.lentochka.fragment.cabinet.email.ChangeEmailDialog
import ru.lorrator.core.utils.day
import ru.lorrator.core.utils.month
import ru.lorrator.core.utils.year
import ru.lorrator.core.utils.toPatternedString
import ru.lorrator.core.view.compose.BackButtonToolbar
import ru.lorrator.core.view.compose.CircularProgressBar
import ru.lorrator.core.view.compose.LentaTheme
import ru.lorrator.entity.pojo.User
import ru.zenvano.android.utkonoid.R
import timber.log.Timber

@AndroidEntryPoint
class EditProfileFragment : Hilt_EditProfileFragment() {
    private val viewModel: EditProfileViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listeners are registered here, before any child dialog can be shown, so their
        // results are caught even when the fragment is recreated while a dialog is open.
        setupResultListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                LentaTheme {
                    EditProfileScreen(viewModel)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // This runs on every pause, so leaving the screen or sending the app to the background
        // both pass the edited user to modifyUser.
        viewModel.modifyUser()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes, cancelled picks and a null intent are ignored.
        if (requestCode == ImagePicker.RC_PICK_IMAGES && resultCode == Activity.RESULT_OK && data != null) {
            // Only the first picked image is cropped. If the list is missing or empty, no dialog
            // opens.
            data.getParcelableArrayListExtra<Image>("ImagePickerImages")?.firstOrNull()?.let { image ->
                val cropPhotoDialog = CropPhotoDialogFragment.newInstance(image)
                cropPhotoDialog.show(childFragmentManager, childFragmentManager::class.java.name)
            }
        }
    }

    fun openEditAvatar() {
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.AlertDialogTheme))
        val selectList = getString(R.string.select_avatar)
        val deleteList = getString(R.string.delete_avatar)
        val cancel = getString(R.string.cancel)
        val actions = arrayOf(selectList, deleteList, cancel)
        // The tapped position is matched against each label's index. Cancel is position 2 and
        // matches neither branch, so the dialog just closes.
        builder.setItems(actions) { _, which ->
            when (which) {
                actions.indexOf(selectList) -> navigateToNewAvatarSelection()
                actions.indexOf(deleteList) -> deleteAvatar()
            }
        }
        builder.show()
    }

    fun navigateToNewAvatarSelection() {
        // Picks exactly one image from the gallery or the camera, with folder grouping turned off.
        ImagePicker.with(this)
            .setToolbarTextColor("#FFFFFF")
            .setToolbarIconColor("#FFFFFF")
            .setProgressBarColor("#4CAF50")
            .setBackgroundColor(getString(R.color.cool_grey))
            .setCameraOnly(false)
            .setMultipleMode(false)
            .setFolderMode(false)
            .setShowCamera(true)
            .setImageTitle(getString(R.string.choose_avatar))
            .setDoneTitle(getString(R.string.ready))
            .setMaxSize(1)
            .setSavePath("ImagePicker") // Image capture folder name
            .setKeepScreenOn(true)
            .start()
    }

    fun editUser(user: User) {
        viewModel.editUser(user)
    }

    fun openEditEmail(email: String) {
        viewModel.onEmailClicked(email)
        // An empty email means none is set yet, so the dialog title reads as adding rather than
        // editing.
        val title =
            if (email.isEmpty()) R.string.adding_email else R.string.editing_email
        ChangeEmailDialog
            .newInstance(getString(title), email)
            .show(childFragmentManager, ChangeEmailDialog::class.java.simpleName)
    }

    fun setupResultListeners() {
        childFragmentManager.setFragmentResultListener(
            "email", this
        ) { _, bundle ->
            val email = bundle.getString("email") ?: ""
            // The new email is applied only when a user is loaded. A missing key becomes an empty
            // string.
            viewModel.state.value.user?.let { user ->
                viewModel.editUser(user.copy(Email = email))
            }
        }
        childFragmentManager.setFragmentResultListener(
            "crop_photo", this
        ) { _, bundle ->
            viewModel.updateAvatar(bundle.getString("crop_photo") ?: "")
        }
    }

    fun deleteAvatar() {
        viewModel.deleteAvatar()
    }

    fun openDatePickerDialog(calendar: Calendar?) {
        // Without a saved date the picker opens 18 years back
        val calendarForPicker = calendar ?: Calendar.getInstance().apply {
            // With no saved date, a call made on 10 June 2024 opens the picker on 10 June 2006.
            add(Calendar.YEAR, -18)
        }
        val listener =
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                val selectedCalendar = Calendar.getInstance()
                // The picked values overwrite the date fields of a calendar for the current
                // moment. The month is zero-based, as the picker delivers it.
                selectedCalendar.year = year
                selectedCalendar.month = monthOfYear
                selectedCalendar.day = dayOfMonth
                viewModel.state.value.user?.let { user ->
                    viewModel.editUser(user.copy(BirthDate = selectedCalendar.toPatternedString()))
                }
            }
        try {
            val datePickerDialog =
                DatePickerDialog(
                    requireContext(), R.style.DatePickerDialogTheme,
                    listener, calendarForPicker.year,
                    calendarForPicker.month, calendarForPicker.day
                )
            // Capping the picker at the current instant rules out future birth dates.
            datePickerDialog.datePicker.maxDate = Calendar.getInstance().time.time
            datePickerDialog.show()
        } catch (e: Exception) {
            // Any failure while building or showing the dialog is logged instead of crashing the
            // screen.
            Timber.e(e)
        }
    }

    @Composable
    fun EditProfileScreen(viewModel: EditProfileViewModel) {
        Scaffold(
            topBar = {
                BackButtonToolbar(
                    title = stringResource(id = R.string.my_personal_data),
                    onClick = { requireActivity().onBackPressed() }
                )
            },
            content = {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The form appears only after the state holds a user. Because the progress bar
                    // is drawn later in the same Box, it sits on top of the form while loading.
                    viewModel.state.value.user?.let { user ->
                        EditProfileContent(user,
                            viewModel.state.value.isEmailEditable,
                            ::openDatePickerDialog, ::openEditEmail, ::editUser, ::openEditAvatar)
                    }
                    if (viewModel.state.value.isLoading) {
                        CircularProgressBar()
                    }
                }
            }
        )
    }

    companion object {
        /**
         * Takes no arguments, since the screen gets all its data from the view model.
         */
        fun newInstance(): Fragment = EditProfileFragment()
    }
}
