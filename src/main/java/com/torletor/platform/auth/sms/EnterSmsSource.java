/*
 * Three source values for SMS entry: login and two loyalty-related flows.
 */
package com.torletor.platform.auth.sms;

public enum EnterSmsSource {
    LOGIN,
    REMIND_PASS_LOYALTY,
    LOYALTY_LINK
}
