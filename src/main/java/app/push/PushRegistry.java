/*
 * Keeps one shared static LinkedHashSet of handlers, iterated in insertion order.
 */
package app.push;

import java.util.LinkedHashSet;

public abstract class PushRegistry {
    public static final LinkedHashSet handlers;

    static {
        new LinkedHashSet<>();
        handlers = new LinkedHashSet<>();
    }
}
