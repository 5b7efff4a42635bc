/*
 * Translates each EditAddressAction into the EditAddressEffect that carries the same request.
 * Actions with data, such as a flat, entrance, floor, intercom or comment value, become new
 * effects that hold that value. Data-free actions map to shared singleton effects, and Delete and
 * Save map to their Request variants.
 */
package com.torletor.platform.receivemethod.editaddress;

import kotlin.NoWhenBranchMatchedException;

public final class EditAddressModelKt {

    /**
     * Checks the action types in a fixed order. For example, SetFloor with floor value f yields a
     * new EditAddressEffect.SetFloor holding f, while FlatFocused returns the shared FlatFocused
     * instance.
     */
    public static final EditAddressEffect actionToEffect(EditAddressAction action) {
        EditAddressEffect effect;
        if (action instanceof EditAddressAction.SetFlat) {
            effect = new EditAddressEffect.SetFlat(((EditAddressAction.SetFlat) action).getFlat());
        } else if (action instanceof EditAddressAction.FlatFocused) {
            effect = EditAddressEffect.FlatFocused.INSTANCE;
        } else if (action instanceof EditAddressAction.SetEntrance) {
            effect = new EditAddressEffect.SetEntrance(((EditAddressAction.SetEntrance) action).getEntrance());
        } else if (action instanceof EditAddressAction.SetFloor) {
            effect = new EditAddressEffect.SetFloor(((EditAddressAction.SetFloor) action).getFloor());
        } else if (action instanceof EditAddressAction.SetIntercom) {
            effect = new EditAddressEffect.SetIntercom(((EditAddressAction.SetIntercom) action).getIntercom());
        } else if (action instanceof EditAddressAction.SwitchPrivateHouseStatus) {
            effect = EditAddressEffect.SwitchPrivateHouseStatus.INSTANCE;
        } else if (action instanceof EditAddressAction.Delete) {
            effect = EditAddressEffect.Delete.Request.INSTANCE;
        } else if (action instanceof EditAddressAction.Save) {
            effect = EditAddressEffect.Save.Request.INSTANCE;
        } else if (action instanceof EditAddressAction.SnackbarShown) {
            effect = EditAddressEffect.SnackbarShown.INSTANCE;
        } else {
            // A null action, or any subtype not tested above, falls through to here and throws
            // NoWhenBranchMatchedException.
            if (!(action instanceof EditAddressAction.Comment.Changed)) {
                throw new NoWhenBranchMatchedException();
            }
            effect = new EditAddressEffect.Comment.Changed(((EditAddressAction.Comment.Changed) action).getComment());
        }
        return effect;
    }
}
