package com.lansatec.feature.api

import dagger.MapKey
import kotlin.reflect.KClass

/**
 * Map key under which a feature's [Component] is bound.
 */
@MapKey
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER)
annotation class ComponentKey(val value: KClass<out Component>)
