package com.torletor.platform.catalog.categories;

public interface GoodsCategoriesComponent {

    public interface Factory {
        GoodsCategoriesComponent create();
    }

    /**
     * ViewModel declares no members, so callers get only an opaque handle.
     */
    ViewModel getViewModel();

    public interface ViewModel {
    }

    /**
     * One instance per GoodsCategories subcomponent for the bindings that carry it.
     */
    @javax.inject.Scope
    @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
    @interface GoodsCategoriesScope {
    }
}
