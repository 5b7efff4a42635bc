package com.torletor.platform.navigation

import dagger.MapKey
import kotlin.reflect.KClass

/**
 * Map key of a navigator bound into the navigator map, named by the navigator's class.
 */
@MapKey
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER)
annotation class NavigatorKey(val value: KClass<out Navigator>)
