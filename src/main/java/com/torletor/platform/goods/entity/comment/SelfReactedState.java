/*
 * Enumerates three reaction states: rated up, rated down, or not reacted.
 */
package com.torletor.platform.goods.entity.comment;

public enum SelfReactedState {
    RATE_UP,
    RATE_DOWN,
    NOT_REACTED;
}
