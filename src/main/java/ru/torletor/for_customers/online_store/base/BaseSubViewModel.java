package ru.torletor.for_customers.online_store.base;

import io.reactivex.disposables.CompositeDisposable;

public interface BaseSubViewModel {


    /**
     * Implementers keep their Rx subscriptions here so they can be cleared together.
     */
    public CompositeDisposable getDisposables();
}
