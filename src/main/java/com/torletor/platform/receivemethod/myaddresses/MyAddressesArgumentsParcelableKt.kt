/*
 * Converts between the domain arguments and their Parcelable form by copying the single source
 * field in each direction.
 */
package com.torletor.platform.receivemethod.myaddresses

import com.torletor.platform.receivemethod.myadresses.MyAddressesArguments

fun MyAddressesArguments.toParcelable(): MyAddressesArgumentsParcelable = MyAddressesArgumentsParcelable(source)

fun MyAddressesArgumentsParcelable.toDomain(): MyAddressesArguments = MyAddressesArguments(source)
