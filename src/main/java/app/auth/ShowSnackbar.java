/*
 * An event carrying a UiText message that is always reported as an error: equals compares only the
 * message, while hashCode and toString include a constant true error flag.
 */
package app.auth;

import app.dto.UiText;

public final class ShowSnackbar implements SnackbarEvent {
    public final UiText message;

    public ShowSnackbar(UiText message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ShowSnackbar)) {
            return false;
        } else {
            ShowSnackbar snackbar = (ShowSnackbar) other;
            if (!this.message.equals(snackbar.message)) {
                return false;
            }

            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode(true) is 1231, so the hash is messageHash * 31 + 1231; equal messages
        // give equal hashes, as equals requires.
        int messageHash = this.message.hashCode();
        int errorHash = Boolean.hashCode(true);
        return messageHash * 31 + errorHash;
    }

    @Override
    public final String toString() {
        return "ShowSnackbar(message=" + this.message + ", isError=true)";
    }
}
