package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile

import ru.lorrator.network.backend.Error

/**
 * True only for backend error code 6015.
 */
val Error.isUnauthorized: Boolean get() = code == 6015
