/*
 * Scan model that also exposes its ScanSideEffect values as a Flow.
 */
package com.torletor.platform.catalog.scan.mvi;

import com.torletor.platform.mvi.model.Model;

import kotlinx.coroutines.flow.Flow;

public interface ScanInteractor extends Model<ScanState,ScanEffect> {
   Flow<ScanSideEffect> getSideEffects();
}
