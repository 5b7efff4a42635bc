/*
 * Scope annotation: a binding marked with it gets one instance per component of this scope.
 */
package com.torletor.platform.receivemethod.di.map

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SelectOnMapScope
