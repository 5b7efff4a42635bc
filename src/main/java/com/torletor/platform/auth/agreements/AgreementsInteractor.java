/*
 * Agreements model type, binding the core Model interface to AgreementsState and AgreementsAction.
 */
package com.torletor.platform.auth.agreements;

import com.lansatec.core.Model;

public interface AgreementsInteractor extends Model<AgreementsState, AgreementsAction> {}
