/*
 * Keeps one static list shared by all callers, starting empty.
 */
package pushbase.internal;

import java.util.ArrayList;

public abstract class PendingMessageHolder {
    public static final ArrayList messages = new ArrayList<>();
}
