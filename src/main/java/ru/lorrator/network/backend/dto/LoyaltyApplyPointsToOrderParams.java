/*
 * Holds a single points amount as a double, fixed at construction and exposed by no getter.
 */
package ru.lorrator.network.backend.dto;

public final class LoyaltyApplyPointsToOrderParams {
    private final double points;

    public LoyaltyApplyPointsToOrderParams(double points) {
        this.points = points;
    }
}
