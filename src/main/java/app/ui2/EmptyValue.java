/*
 * Shared marker object; CallbackNode.j returns its single INSTANCE.
 */
package app.ui2;

public final class EmptyValue {
    public static final EmptyValue INSTANCE = new EmptyValue();
}
