/*
 * Actions the agreements screen sends: loaded, failed with a code, or retry.
 */
package com.torletor.platform.auth.agreements

sealed class AgreementsAction {
    object Loaded : AgreementsAction()
    class Error(val errorCode: Int) : AgreementsAction()
    object Reload : AgreementsAction()
}
