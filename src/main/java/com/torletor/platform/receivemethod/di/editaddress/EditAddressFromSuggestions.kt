package com.torletor.platform.receivemethod.di.editaddress

import javax.inject.Qualifier

/**
 * Marks the address the edit screen was opened with.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class EditAddressFromSuggestions
