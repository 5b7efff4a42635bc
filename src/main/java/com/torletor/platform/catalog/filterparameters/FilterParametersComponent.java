package com.torletor.platform.catalog.filterparameters;

/**
 * Entry point for the filter-parameters screen; it exposes only its view model.
 */
public interface FilterParametersComponent {
  FilterParametersComponent.ViewModel getViewModel();

  public interface ViewModel {
  }

  public interface Factory {
    FilterParametersComponent create(FilterParametersArguments args);
  }

    /**
     * One instance per FilterParameters subcomponent for the bindings that carry it.
     */
    @javax.inject.Scope
    @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
    @interface FilterParametersScope {
    }
}
