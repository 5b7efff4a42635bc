/*
 * Scope annotation: a binding marked with it gets one instance per component of this scope.
 */
package com.torletor.platform.receivemethod.di.editaddress

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class EditAddressScope
