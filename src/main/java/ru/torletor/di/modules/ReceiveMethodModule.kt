/*
 * Dagger module that wires the receive-method feature: its fragment navigator, navigation objects,
 * analytics, location service and two address data sources. Each data source gets a flow from a
 * sibling provider: saved addresses go through a MutableSharedFlow, and the selected address goes
 * through a MutableStateFlow. The providers are unscoped, so each injection builds new objects,
 * including a new flow.
 */
package ru.torletor.di.modules

import android.content.Context
import com.lansatec.core.analytics.user.property.UserPropertyAnalytics
import com.lansatec.core.location.LocationService
import com.lansatec.core.location.google.GoogleLocationService
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.api.ReceiveMethodAndroidNavigation
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource
import com.torletor.platform.receivemethod.datasource.SelectedAddressDataSource
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Named
import javax.inject.Provider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import ru.velrovio.sdk.R
import ru.torletor.core.navigators.FragmentNavigator
import ru.torletor.core.navigators.FragmentNavigatorImpl
import ru.torletor.receiveMethod.analytics.ReceiveMethodAnalyticsImpl
import ru.torletor.receiveMethod.analytics.UserPropertyAnalyticsImpl
import ru.torletor.receiveMethod.dataSources.SavedAddressDataSourceImpl
import ru.torletor.receiveMethod.dataSources.SelectedAddressDataSourceImpl
import ru.torletor.receiveMethod.navigation.ReceiveMethodAndroidNavigationImpl
import ru.torletor.receiveMethod.navigation.ReceiveMethodNavigator
import ru.lorrator.core.AddressUtils
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.navigation.Navigator
import ru.lorrator.entity.pojo.UserAddress
import ru.lorrator.prefs.PreferencesApi

@Module
class ReceiveMethodModule {
    @Provides
    fun provideReceiveMethodNavigator(): FragmentNavigator {
        return FragmentNavigatorImpl(R.id.container)
    }

    @Provides
    fun provideReceiveMethodAndroidNavigation(navigator: ReceiveMethodNavigator, mainNavigator: Navigator): ReceiveMethodAndroidNavigation {
        return ReceiveMethodAndroidNavigationImpl(navigator, mainNavigator)
    }

    @Provides
    fun provideReceiveMethodNavigation(
        fragmentNavigator: FragmentNavigator,
        navigator: Navigator,
        router: Provider<Router>,
        preferencesApi: PreferencesApi
    ): ReceiveMethodNavigator {
        // Router arrives as a Provider, so creating this navigator does not create a Router; one
        // is obtained only when get() is called on it.
        return ReceiveMethodNavigator(
            fragmentNavigator, navigator, router, preferencesApi
        )
    }

    @Provides
    fun provideReceiveMethodAnalytics(analytics: Analytics): ReceiveMethodAnalytics {
        return ReceiveMethodAnalyticsImpl(analytics)
    }

    @Provides
    @Named("saved_address")
    fun provideSavedUserAddressFlow(): MutableSharedFlow<List<UserAddress>> {
        // With default settings there is no replay and no buffer, so emit suspends until every
        // subscriber takes the value. A list emitted while there are no subscribers is lost, and a
        // late collector never sees earlier lists.
        return MutableSharedFlow()
    }

    @Provides
    fun provideSavedAddressSource(
        addressUtils: AddressUtils,
        @Named("saved_address") savedUserAddressFlow: MutableSharedFlow<List<UserAddress>>
    ): SavedAddressDataSource {
        return SavedAddressDataSourceImpl(addressUtils, savedUserAddressFlow)
    }

    @Provides
    fun provideLocationService(@ApplicationContext context: Context): LocationService {
        // Built with the application context, so the service holds no Activity.
        return GoogleLocationService(context)
    }

    @Provides
    fun provideUserPropertyAnalytics(): UserPropertyAnalytics {
        return UserPropertyAnalyticsImpl()
    }

    @Provides
    @Named("selected_address")
    fun provideSelectedUserAddressFlow(): MutableStateFlow<UserAddress?> {
        // Starts at null, meaning no address is selected yet. It keeps only the latest value,
        // gives it to each new collector at once, and does not emit again when an equal address is
        // set.
        return MutableStateFlow(null)
    }

    @Provides
    fun provideSelectedAddressDataSource(
        @Named("selected_address") selectedUserAddressFlow: MutableStateFlow<UserAddress?>
    ): SelectedAddressDataSource {
        return SelectedAddressDataSourceImpl(selectedUserAddressFlow)
    }
}
