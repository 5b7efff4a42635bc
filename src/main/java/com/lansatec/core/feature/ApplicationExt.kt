/*
 * Gets a component of the requested type from an Application, which must implement
 * ComponentProvider.
 */
package com.lansatec.core.feature

import android.app.Application
import com.lansatec.feature.api.Component
import com.lansatec.feature.api.ComponentProvider

fun <T : Component> Application.getComponent(type: Class<out T>): T {
    // Throws IllegalStateException otherwise, and once the check passes, this is smart-cast so the
    // provider's get can be called.
    check(this is ComponentProvider) {
        "Application is not implements ComponentProvider interface"
    }

    return this.get(type)
}
