/*
 * Raw phone-entry screen state that the mapper turns into a view state.
 */
package com.torletor.platform.auth.phone

import com.torletor.platform.entity.about_service.FaqLinks

data class EnterPhoneState(
    val faqLinks: FaqLinks?,
    val phoneInput: String,
    val isLoading: Boolean,
    val error: Throwable?
)
