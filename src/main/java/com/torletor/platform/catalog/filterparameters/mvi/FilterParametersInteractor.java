/*
 * Filter-parameters model typed by its own state and effect classes.
 */
package com.torletor.platform.catalog.filterparameters.mvi;

import com.torletor.platform.mvi.model.Model;

public interface FilterParametersInteractor extends Model<FilterParametersState,FilterParametersEffect> {
}
