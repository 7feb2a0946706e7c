/*
 * Two distinct FieldKey constants. Equals is not overridden, so they are told apart only by
 * identity.
 */
package form.event;

public final class KeyFlag implements intents.FieldKey {
    public static final form.event.KeyFlag variantA = new KeyFlag();
    public static final form.event.KeyFlag variantB = new KeyFlag();
}
