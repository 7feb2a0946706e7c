/*
 * UI event holding a snackbar message and its result status; the other snackbar properties are
 * fixed, so only these two fields vary between instances.
 */
package app.listing.events;

import app.dto.UiText;
import snackbar.ResultStatus;

public final class ShowSnackbar extends UiEvent {
    public final UiText message;
    public final ResultStatus type;

    public ShowSnackbar(UiText message, ResultStatus type) {
        this.message = message;
        this.type = type;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShowSnackbar)) {
            return false;
        }
        ShowSnackbar showSnackbar = (ShowSnackbar) other;
        // Equality ignores the fixed properties, which stays consistent with hashCode because
        // their contribution to the hash is the same constant for every instance; message must be
        // non-null.
        return this.message.equals(showSnackbar.message) && this.type == showSnackbar.type;
    }

    public int hashCode() {
        // actionLabel and actionEvent are always null, showDismissIcon is always true
        return ((((((this.message.hashCode() * 31) + this.type.hashCode()) * 31) + 0) * 31) + Boolean.hashCode(true)) * 31;
    }

    public String toString() {
        return "ShowSnackbar(message=" + this.message + ", type=" + this.type + ", actionLabel=null, showDismissIcon=true, actionEvent=null)";
    }
}
