/*
 * Holds a single read-write flag for whether an addition happened in edit-order mode.
 */
package com.torletor.platform.cart;

public interface OnesAddedToCartRepository {
    boolean isAddedInEditOrderMode();

    void setAddedInEditOrderMode(boolean addedInEditOrderMode);
}
