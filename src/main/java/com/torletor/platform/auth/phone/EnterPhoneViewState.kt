/*
 * Drawable form of EnterPhoneState, with the enabled flags already derived and the error already
 * turned into snackbar text.
 */
package com.torletor.platform.auth.phone

import com.torletor.platform.entity.about_service.FaqLinks

data class EnterPhoneViewState(
    val faqLinks: FaqLinks?,
    val phoneInput: String,
    val isTextInputEnabled: Boolean,
    val isButtonEnabled: Boolean,
    val isLoading: Boolean,
    val snackbarText: String,
)
