/*
 * Opens the authorization link, which is built from the application's server manager, through
 * openBigLenta.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile

import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.utils.bigLentaAuthorizationLink
import ru.torletor.lentochka.utils.openBigLenta

internal class OpenBigLentaAuthorization(
    private val fragment: AuthorizedUserProfileFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.run {
            // requireActivity supplies the context and throws if the fragment is detached when
            // this is invoked.
            openBigLenta(requireActivity(), bigLentaAuthorizationLink(LentaApplication.app.serverManager))
        }
    }
}
