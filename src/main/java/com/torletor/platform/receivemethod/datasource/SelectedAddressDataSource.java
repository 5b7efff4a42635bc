/*
 * Single suspend-style call, completing with Unit, that is given the UserAddress that has been
 * selected.
 */
package com.torletor.platform.receivemethod.datasource;

import com.torletor.platform.useraddress.data.UserAddress;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SelectedAddressDataSource {

    Object addressHadBeenSelected(
            UserAddress address,
            Continuation<? super Unit> continuation
    );
}
