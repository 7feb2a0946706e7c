/*
 * Holds logout data in the inherited value field; toString casts that value to AccountMeta, so a
 * value of another type throws ClassCastException.
 */
package app.location2;

import d2.ValueHolder;

public final class LogoutData extends ValueHolder {
    @Override
    public final String toString() {
        return "LogoutData(accountMeta=" + ((AccountMeta) this.value) + ")";
    }

    public LogoutData(Object value, int flags) {
        super(value, flags);
    }
}
