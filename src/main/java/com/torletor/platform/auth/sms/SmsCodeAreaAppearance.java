/*
 * Two display modes for the SMS code area: input field or loader.
 */
package com.torletor.platform.auth.sms;

public enum SmsCodeAreaAppearance {
    INPUT,
    LOADER
}
