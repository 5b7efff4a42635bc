/*
 * Model over EnterPhoneState and EnterPhoneAction that also emits untyped side effects as a flow.
 */
package com.torletor.platform.auth.phone;

import com.lansatec.core.Model;

import kotlinx.coroutines.flow.Flow;

public interface EnterPhoneInteractor extends Model<EnterPhoneState, EnterPhoneAction> {
    Flow<Object> getSideEffects();
}
