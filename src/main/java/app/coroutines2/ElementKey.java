/*
 * Key with no state, shared through the single INSTANCE field.
 */
package app.coroutines2;

public final class ElementKey implements Key {
    public static final ElementKey INSTANCE = new ElementKey();
}
