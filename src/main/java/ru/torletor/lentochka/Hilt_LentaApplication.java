/*
 * Makes the application the owner of the root component: componentManager() returns one
 * ApplicationComponentManager, generatedComponent() asks it for the component, and
 * hiltInternalInject() casts that component to LentaApplication_GeneratedInjector to fill
 * LentaApplication's fields.
 */
package ru.torletor.lentochka;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of LentaApplication: creates the singleton component on first use and injects the
 * application in onCreate().
 */
public abstract class Hilt_LentaApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The supplier passes this application into ApplicationContextModule, so the root component's
   * application context is this object.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerLentaApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_LentaApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate(), and the injected flag turns any later call of
    // hiltInternalInject() into a no-op.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((LentaApplication_GeneratedInjector) generatedComponent()).injectLentaApplication(UnsafeCasts.<LentaApplication>unsafeCast(this));
    }
  }
}
