/*
 * Builds the Dagger graph behind ReceiveMethodApi. The component itself implements the API and
 * takes its bindings from ReceiveMethodNavigatorModule and a ReceiveMethodDependencies instance.
 */
package com.torletor.platform.receivemethod.di

import com.torletor.platform.receivemethod.ReceiveMethodApi
import dagger.Component

@Component(
    modules = [ReceiveMethodNavigatorModule::class],
    dependencies = [ReceiveMethodDependencies::class]
)
abstract class ReceiveMethodComponent : ReceiveMethodApi {

    @Component.Factory
    interface Factory {
        fun create(
            dependencies: ReceiveMethodDependencies
        ): ReceiveMethodComponent
    }

    companion object {

        /**
         * Wraps the generated DaggerReceiveMethodComponent factory so callers only pass the
         * dependencies.
         */
        fun create(
            dependencies: ReceiveMethodDependencies
        ): ReceiveMethodComponent =
            DaggerReceiveMethodComponent.factory().create(
                dependencies
            )
    }
}
