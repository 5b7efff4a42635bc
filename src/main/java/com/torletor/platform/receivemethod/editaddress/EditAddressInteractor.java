/*
 * Edit-address model whose state is EditAddressState and whose input is EditAddressAction.
 */
package com.torletor.platform.receivemethod.editaddress;

import com.lansatec.core.Model;

public interface EditAddressInteractor extends Model<EditAddressState, EditAddressAction> {
}
