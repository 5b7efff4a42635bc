/*
 * Records which screen opened the address list, its only field.
 */
package com.torletor.platform.receivemethod.myadresses

data class MyAddressesArguments(val source: MyAddressesShownSource)
