/*
 * Exposes two text values, one for data processing consent and one for the data processing policy.
 */
package com.torletor.platform.entity.about_service;

public interface FaqLinks {
    String getConsentDataProcessing();

    String getDataProcessingPolicy();
}
