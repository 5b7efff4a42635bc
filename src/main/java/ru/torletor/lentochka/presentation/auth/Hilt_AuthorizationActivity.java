/*
 * Construction registers a context-available listener, and when it fires the activity is injected
 * through the activity component that componentManager builds lazily on first use; the injected
 * flag makes that happen once per instance.
 */
package ru.torletor.lentochka.presentation.auth;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of AuthorizationActivity: injects the activity from its activity component as soon as a
 * context is available, and serves view models through Hilt's factory.
 */
public abstract class Hilt_AuthorizationActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_AuthorizationActivity() {
    super();
    // Registering in each constructor means injection runs when ComponentActivity dispatches
    // context-available inside onCreate, ahead of code a subclass runs after super.onCreate.
    _initHiltInternal();
  }

  Hilt_AuthorizationActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking on a volatile field: createComponentManager runs at most once, and
    // later calls skip the lock.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a repeated context-available callback cannot inject twice.
      injected = true;
      ((AuthorizationActivity_GeneratedInjector) this.generatedComponent()).injectAuthorizationActivity(UnsafeCasts.<AuthorizationActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the superclass factory, which serves the view models Hilt does not.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
