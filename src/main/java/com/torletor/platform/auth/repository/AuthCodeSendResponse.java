/*
 * Immutable value pairing whether an auth code was sent with an integer timeout, with value-based
 * equality, hashing and string form.
 */
package com.torletor.platform.auth.repository;

public final class AuthCodeSendResponse {
    public final boolean sent;
    public final int timeout;

    public AuthCodeSendResponse(boolean sent, int timeout) {
        this.sent = sent;
        this.timeout = timeout;
    }

    public final int getTimeout() {
        return this.timeout;
    }

    @Override
    public String toString() {
        return "AuthCodeSendResponse(sent=" + this.sent + ", timeout=" + this.timeout + ')';
    }

    @Override
    public int hashCode() {
        // Hash starts at 1 or 0 from the flag and then mixes in the timeout, so sent=true with
        // timeout=60 gives 1*31+60 = 91.
        int result = this.sent ? 1 : 0;
        result = result * 31 + this.timeout;
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AuthCodeSendResponse)) {
            return false;
        }
        AuthCodeSendResponse that = (AuthCodeSendResponse) other;
        if (this.sent != that.sent) {
            return false;
        }
        // Equal only when both the flag and the timeout match.
        return this.timeout == that.timeout;
    }
}
