/*
 * Turns the reducer's state into the view model the screen renders. It resolves snackbar text and
 * icon, fullscreen error texts and the address rows with Android resources. Error texts come from
 * the shared error formatter.
 */
package com.torletor.platform.receivemethod.myaddresses

import android.content.Context
import com.torletor.platform.receive_method.R
import com.torletor.platform.receivemethod.formatter.ReceiveMethodErrorTextFormatter
import com.torletor.platform.useraddress.data.UserAddress
import com.torletor.platform.useraddress.formatter.subtitle
import com.torletor.platform.useraddress.formatter.title
import com.torletor.uikit.components.Snackbars

class MyAddressesStateToViewStateMapper(
    private val context: Context,
    private val errorFormatter: ReceiveMethodErrorTextFormatter,
) : (MyAddressesState) -> MyAddressesViewState {
    /**
     * Some arguments are positional, so their order must match the MyAddressesViewState
     * constructor. The fullscreen error is visible exactly when a load error is present.
     */
    override fun invoke(state: MyAddressesState): MyAddressesViewState = MyAddressesViewState(
        snackbar = MyAddressesViewState.Snackbar(
            text = getSnackbarText(state),
            icon = getSnackbarIcon(state)
        ),
        state.isLoading,
        state.isSetRequestLoading,
        addressesToViewState(
            state.addresses.orEmpty(),
            state.selectedAddressId
        ),
        fullscreenError = MyAddressesViewState.FullscreenError(
            state.fullscreenLoadError != null,
            title = errorFormatter.getFullscreenErrorTitle(state.fullscreenLoadError),
            subtitle = errorFormatter.getFullscreenErrorSubtitle(state.fullscreenLoadError),
        ),
        state.confirmButtonEnabled,
    )

    /**
     * The icon looks only at the error. If both a deletion notice and an error are pending, the
     * deletion text is shown with the Error icon.
     */
    fun getSnackbarIcon(state: MyAddressesState): Snackbars.BodyStart.Icon =
        if (state.snackbarData.error != null)
            Snackbars.BodyStart.Icon.Error else Snackbars.BodyStart.Icon.Success


    /**
     * The deletion notice takes priority over the error text. Otherwise the formatter receives the
     * error, which may be null.
     */
    fun getSnackbarText(state: MyAddressesState): String =
        if (state.snackbarData.addressHasBeenDeleted == true) {
            context.getString(R.string.lp_receive_method_address_has_been_deleted)
        } else {
            errorFormatter.getSnackbarErrorText(state.snackbarData.error)
        }

    /**
     * A null or empty address list still yields one row, the add-new entry.
     */
    fun addressesToViewState(
        addresses: List<UserAddress>,
        selectedId: Int?
    ): List<Address> = buildList {
        // An address with a null id is shown with id 0. When selectedId is also null, the
        // comparison null == null marks that row as selected.
        addresses.forEach { address ->
            add(
                Address.Existing(
                    title = address.title(),
                    subtitle = address.subtitle(context),
                    address.id == selectedId,
                    id = address.id ?: 0,
                    action = Address.Existing.Action.Edit
                )
            )
        }

        // The add-new row is appended after all existing addresses, so it is always last.
        add(
            Address.New(context.getString(R.string.lp_receive_method_add_new_address))
        )
    }
}
