/*
 * Binds scan history state and effect types to the shared MVI model contract.
 */
package com.torletor.platform.catalog.scanHistory.mvi;

import com.torletor.platform.mvi.model.Model;

public interface ScanHistoryInteractor extends Model<ScanHistoryState, ScanHistoryEffect> {
}
