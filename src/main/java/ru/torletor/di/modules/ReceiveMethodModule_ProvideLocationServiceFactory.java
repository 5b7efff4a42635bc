package ru.torletor.di.modules;

import android.content.Context;

import com.lansatec.core.location.LocationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReceiveMethodModule_ProvideLocationServiceFactory implements Factory<LocationService> {
  public static LocationService provideLocationService(ReceiveMethodModule instance,
      Context context) {
    // Context is passed straight to the module; a null LocationService from it throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationService(context));
  }
}
