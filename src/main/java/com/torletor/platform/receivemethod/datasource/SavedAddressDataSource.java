/*
 * Suspend-style contract that reads the saved address list and writes it back as a whole list,
 * with saving completing with Unit.
 */
package com.torletor.platform.receivemethod.datasource;

import com.torletor.platform.useraddress.data.UserAddress;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SavedAddressDataSource {

    Object getAddresses(Continuation<? super List<UserAddress>> continuation);

    Object saveAddresses(
            List<UserAddress> addresses,
            Continuation<? super Unit> continuation
    );
}
