/*
 * Builds the navigation pipeline. Every Navigator in the multibound set is merged into a
 * CompositeNavigator, which feeds a singleton CommandBuffer. Routers send commands into that
 * buffer, and the same buffer serves as the NavigatorHolder.
 */
package ru.torletor.di.modules

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Navigator
import com.torletor.platform.navigation.NavigatorHolder
import com.torletor.platform.navigation.Router
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class NavigationModule {

    /**
     * JvmSuppressWildcards keeps the parameter type as Set<Navigator>, so it matches the
     * multibound set instead of a wildcard type.
     */
    @Provides
    fun provideCompositeNavigator(navigators: Set<@JvmSuppressWildcards Navigator>): CompositeNavigator {
        return CompositeNavigator(navigators)
    }

    /**
     * This is a singleton, so every Router and the NavigatorHolder share one buffer and one
     * CompositeNavigator.
     */
    @Singleton
    @Provides
    fun provideCommandBuffer(compositeNavigator: CompositeNavigator, logger: LentaLogger): CommandBuffer {
        return CommandBuffer(compositeNavigator, logger)
    }

    @Provides
    fun provideRouter(commandBuffer: CommandBuffer): Router = Router(commandBuffer)

    // The command buffer doubles as the holder that navigators attach to
    @Provides
    fun provideNavigatorHolder(commandBuffer: CommandBuffer): NavigatorHolder = commandBuffer
}
