/*
 * Builds one SharedDispatcher when the class loads and exposes it through the static LocalProvider
 * localDispatcher.
 */
package app.ui;

import app.functions.convert.LocalProvider;

public abstract class SharedDispatcherHolder {
    public static final LocalProvider localDispatcher;
    static {
        SharedDispatcher sharedDispatcher = new SharedDispatcher(2);
        localDispatcher = new LocalProvider(sharedDispatcher);
    }
}
