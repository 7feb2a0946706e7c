/*
 * An immutable pairing of an int type with a Function1 token, both stored as given.
 */
package app.ui.systembar;

import kotlin.jvm.functions.Function1;

public final class TypedPair {
    public final Function1 token;
    public final int type;

    public TypedPair(int i, Function1 function1) {
        this.type = i;
        this.token = function1;
    }
}
