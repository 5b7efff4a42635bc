package ru.torletor.for_customers.online_store.tab_surfing;

import android.content.Context;
import android.util.SparseArray;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.brivitor.flow_architecture.mvvm_impl.FlowViewModel;
import ru.torletor.for_customers.online_store.base.presentation.activity.BaseTabNavigationActivity;

/**
 * Hilt base of TabSurfingActivity: injects the activity from its activity component as soon as a
 * context is available, and serves view models through Hilt's factory.
 */
public abstract class Hilt_TabSurfingActivity extends BaseTabNavigationActivity<TabSurfingFlow> implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_TabSurfingActivity(Class<TabSurfingFlow> flowClass, SparseArray<Class<? extends Fragment>> tabs,
      Class<? extends FlowViewModel<TabSurfingFlow>> flowViewModelClass) {
    super(flowClass, tabs, flowViewModelClass);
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
      injected = true;
      ((TabSurfingActivity_GeneratedInjector) this.generatedComponent()).injectTabSurfingActivity(UnsafeCasts.<TabSurfingActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
