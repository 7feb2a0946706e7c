/*
 * Checked exception with a fixed message that carries no cause or extra data.
 */
package core.errors;

public final class NoDataFoundException extends Exception {
    public NoDataFoundException() {
        super("No Data Found");
    }
}
