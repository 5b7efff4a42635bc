/*
 * Immutable value holding how many stamps are applied per item, with its equality, hashing and
 * text form all derived from that one int.
 */
package com.torletor.platform.goods.comments.all;

import androidx.annotation.NonNull;

public final class StampsViewState {
    public final int appliedStampsPerItem;

    public StampsViewState(int appliedStampsPerItem) {
        this.appliedStampsPerItem = appliedStampsPerItem;
    }

    public final int getAppliedStampsPerItem() {
        return appliedStampsPerItem;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (!(object instanceof StampsViewState)) {
                return false;
            } else {
                StampsViewState other = (StampsViewState)object;
                return this.appliedStampsPerItem == other.appliedStampsPerItem;
            }
        }
    }

    @Override
    public int hashCode() {
        // The int itself is the hash, so two instances with equal counts, which equals treats as
        // equal, always hash alike.
        return this.appliedStampsPerItem;
    }

    @NonNull
    @Override
    public String toString() {
        return "StampsViewState(appliedStampsPerItem=" + this.appliedStampsPerItem + ")";
    }
}
