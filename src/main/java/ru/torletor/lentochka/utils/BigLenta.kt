package ru.torletor.lentochka.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentManager
import ru.torletor.lentochka.dialog.BottomDialog
import ru.lorrator.network.backend.ServerManager
import ru.zenvano.android.utkonoid.R
import timber.log.Timber

/**
 * The loyalty card lives in the chain's big app and site. The dialog tells so; without a title
 * it offers to go there, and [onOk] runs on "Перейти". With [isBigLentaNeeded] it is a notice
 * with one button, and [onOk] runs however it closes.
 */
fun openBigLentaAppDialog(
    context: Context,
    fragmentManager: FragmentManager,
    title: String? = null,
    description: String? = null,
    buttonOkTitle: String? = null,
    isBigLentaNeeded: Boolean = false,
    onOk: () -> Unit
) {
    val dialog = BottomDialog.newInstance(
        title = title ?: context.getString(R.string.big_lenta_app_dialog_title),
        description = description ?: context.getString(R.string.big_lenta_app_dialog_description),
        buttonOkTitle = buttonOkTitle ?: context.getString(R.string.big_lenta_app_dialog_go),
        buttonCancelTitle = context.getString(R.string.big_lenta_app_dialog_cancel),
        isNeedDoSomethingBeforeDismiss = isBigLentaNeeded
    )
    dialog.setOnClickListener(object : BottomDialog.OnClickListener {
        override fun onOkClicked() = onOk()
        override fun onCancelClicked() = Unit
    })
    dialog.show(fragmentManager, BottomDialog::class.java.simpleName)
}

@JvmName("openBigLentaAppDialogFrom")
fun Context.openBigLentaAppDialog(
    fragmentManager: FragmentManager,
    title: String? = null,
    description: String? = null,
    buttonOkTitle: String? = null,
    isBigLentaNeeded: Boolean = false,
    onOk: () -> Unit
) = openBigLentaAppDialog(this, fragmentManager, title, description, buttonOkTitle, isBigLentaNeeded, onOk)

/**
 * Opens [link] in the big app if it is installed (it handles the chain's links), else in a
 * browser.
 */
fun openBigLenta(activity: Activity, link: String) {
    try {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    } catch (e: ActivityNotFoundException) {
        Timber.e(e)
    }
}

/**
 * The chain's site of the selected server environment: authorization and password recovery.
 */
fun bigLentaAuthorizationLink(serverManager: ServerManager) =
    serverManager.getURL().trimEnd('/') + "/biglenta/auth"

fun bigLentaForgotPasswordLink(serverManager: ServerManager) =
    serverManager.getURL().trimEnd('/') + "/biglenta/password-recovery"

@JvmName("bigLentaForgotPasswordLinkOf")
fun ServerManager.bigLentaForgotPasswordLink() = bigLentaForgotPasswordLink(this)
