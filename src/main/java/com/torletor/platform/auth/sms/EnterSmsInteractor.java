/*
 * Model over EnterSmsState and EnterSmsAction that also emits untyped side effects as a flow.
 */
package com.torletor.platform.auth.sms;

import com.lansatec.core.Model;

import kotlinx.coroutines.flow.Flow;

public interface EnterSmsInteractor extends Model<EnterSmsState, EnterSmsAction> {
    Flow<Object> getSideEffects();
}
