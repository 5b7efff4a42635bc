/*
 * Supplies SelectOnMapInteractor instances on demand by pulling four inputs from their providers
 * and handing them, with the held module object, to the module's own providesInteractor method.
 * The instance method get resolves the providers at call time. The static create and
 * providesInteractor let other wiring code build the factory, or call the module directly with
 * values it already has. A null result from the module is rejected rather than passed on.
 */
package com.torletor.platform.receivemethod.di.map;

import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies;
import com.torletor.platform.receivemethod.map.SelectOnMapInteractor;
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource;
import com.torletor.platform.receivemethod.map.SelectOnMapSideEffect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class SelectOnMapModule_SelectOnMapInteractorModule_ProvidesInteractorFactory implements Factory<SelectOnMapInteractor> {
  /**
   * Module object whose providesInteractor does the real construction; it is stored once and
   * reused for every get call.
   */
  public final SelectOnMapModule.SelectOnMapInteractorModule module;

  public final Provider<ReceiveMethodDependencies> receiveMethodDependenciesProvider;

  public final Provider<SelectOnMapMiddlewareSetCreator.Dependencies> middlewareDependenciesProvider;

  /**
   * Supplies the mutable side-effect flow handed to the interactor; whether successive get calls
   * see the same flow depends on how this provider was built.
   */
  public final Provider<MutableSharedFlow<SelectOnMapSideEffect>> sideEffectsFlowProvider;

  public final Provider<SelectOnMapShownSource> sourceProvider;

  public SelectOnMapModule_SelectOnMapInteractorModule_ProvidesInteractorFactory(
      SelectOnMapModule.SelectOnMapInteractorModule module,
      Provider<ReceiveMethodDependencies> receiveMethodDependenciesProvider,
      Provider<SelectOnMapMiddlewareSetCreator.Dependencies> middlewareDependenciesProvider,
      Provider<MutableSharedFlow<SelectOnMapSideEffect>> sideEffectsFlowProvider,
      Provider<SelectOnMapShownSource> sourceProvider) {
    this.module = module;
    this.receiveMethodDependenciesProvider = receiveMethodDependenciesProvider;
    this.middlewareDependenciesProvider = middlewareDependenciesProvider;
    this.sideEffectsFlowProvider = sideEffectsFlowProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public SelectOnMapInteractor get() {
    // Each call asks every provider again, left to right, before the module runs, so nothing is
    // cached here; repeated get calls can yield distinct interactors unless the providers or the
    // module return shared objects.
    return providesInteractor(module, receiveMethodDependenciesProvider.get(), middlewareDependenciesProvider.get(), sideEffectsFlowProvider.get(), sourceProvider.get());
  }

  public static SelectOnMapModule_SelectOnMapInteractorModule_ProvidesInteractorFactory create(
      SelectOnMapModule.SelectOnMapInteractorModule module,
      Provider<ReceiveMethodDependencies> receiveMethodDependenciesProvider,
      Provider<SelectOnMapMiddlewareSetCreator.Dependencies> middlewareDependenciesProvider,
      Provider<MutableSharedFlow<SelectOnMapSideEffect>> sideEffectsFlowProvider,
      Provider<SelectOnMapShownSource> sourceProvider) {
    return new SelectOnMapModule_SelectOnMapInteractorModule_ProvidesInteractorFactory(module, receiveMethodDependenciesProvider, middlewareDependenciesProvider, sideEffectsFlowProvider, sourceProvider);
  }

  /**
   * Usable without a factory instance when the caller already holds resolved values instead of
   * providers.
   */
  public static SelectOnMapInteractor providesInteractor(
      SelectOnMapModule.SelectOnMapInteractorModule instance,
      ReceiveMethodDependencies receiveMethodDependencies,
      SelectOnMapMiddlewareSetCreator.Dependencies middlewareDependencies,
      MutableSharedFlow<SelectOnMapSideEffect> sideEffectsFlow, SelectOnMapShownSource source) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null interactor.
    return Preconditions.checkNotNullFromProvides(instance.providesInteractor(receiveMethodDependencies, middlewareDependencies, sideEffectsFlow, source));
  }
}
