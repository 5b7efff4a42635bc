/*
 * Models rows of an address list: a saved address with its id, checked flag and row action, or a
 * new entry holding only a title.
 */
package com.torletor.platform.receivemethod.myaddresses

sealed class Address {

    class Existing(
        val title: String,
        val subtitle: String,
        val isChecked: Boolean,
        val id: Int,
        val action: Action
    ) : Address() {

        sealed class Action {
            object Edit : Action()
            object Locked : Action()
        }
    }

    class New(val title: String) : Address()
}
