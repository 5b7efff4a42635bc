package com.torletor.platform.receivemethod.editaddress;

import kotlin.NoWhenBranchMatchedException;

public final class EditAddressModelKt {

    /**
     * Maps each action to exactly one effect and copies any payload unchanged. Actions without
     * data map to singleton effects.
     */
    public static final EditAddressEffect actionToEffect(EditAddressAction action) {
        EditAddressEffect requestEffect;
        if (action instanceof EditAddressAction.SetFlat) {
            requestEffect = new EditAddressEffect.SetFlat(((EditAddressAction.SetFlat) action).getFlat());
        } else if (action instanceof EditAddressAction.FlatFocused) {
            requestEffect = EditAddressEffect.FlatFocused.INSTANCE;
        } else if (action instanceof EditAddressAction.SetEntrance) {
            requestEffect = new EditAddressEffect.SetEntrance(((EditAddressAction.SetEntrance) action).getEntrance());
        } else if (action instanceof EditAddressAction.SetFloor) {
            requestEffect = new EditAddressEffect.SetFloor(((EditAddressAction.SetFloor) action).getFloor());
        } else if (action instanceof EditAddressAction.SetIntercom) {
            requestEffect = new EditAddressEffect.SetIntercom(((EditAddressAction.SetIntercom) action).getIntercom());
        } else if (action instanceof EditAddressAction.SwitchPrivateHouseStatus) {
            requestEffect = EditAddressEffect.SwitchPrivateHouseStatus.INSTANCE;
        } else if (action instanceof EditAddressAction.Delete) {
            // Delete and Save map only to their Request effects. Any other phase of those effects
            // is produced elsewhere.
            requestEffect = EditAddressEffect.Delete.Request.INSTANCE;
        } else if (action instanceof EditAddressAction.Save) {
            requestEffect = EditAddressEffect.Save.Request.INSTANCE;
        } else if (action instanceof EditAddressAction.SnackbarShown) {
            requestEffect = EditAddressEffect.SnackbarShown.INSTANCE;
        } else {
            // Comment.Changed is the last accepted subtype. Any other action throws
            // NoWhenBranchMatchedException, so a new action type needs its own branch above.
            if (!(action instanceof EditAddressAction.Comment.Changed)) {
                throw new NoWhenBranchMatchedException();
            }
            requestEffect = new EditAddressEffect.Comment.Changed(((EditAddressAction.Comment.Changed) action).getComment());
        }
        return requestEffect;
    }
}
