/*
 * A UiAction that shows a snackbar message, always labelled as an error; equality and hashing
 * depend only on the message.
 */
package qy;

import app.dto.UiText;

public final class ShowSnackbar extends UiAction {
    public final UiText message;

    public ShowSnackbar(UiText uiText) {
        this.message = uiText;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ShowSnackbar) || !this.message.equals(((ShowSnackbar) obj).message)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The constant term is 1231*31 = 38161, so the hash is message.hashCode() plus 38161.
        return this.message.hashCode() + (Boolean.hashCode(true) * 31);
    }

    @Override
    public final String toString() {
        // isError=true is fixed text, since no field holds that flag.
        return "ShowSnackbar(isError=true, message=" + this.message + ")";
    }
}
