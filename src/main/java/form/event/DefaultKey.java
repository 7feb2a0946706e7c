/*
 * A single shared FieldKey with no state, reached through INSTANCE.
 */
package form.event;

public final class DefaultKey implements intents.FieldKey {
    public static final form.event.DefaultKey INSTANCE = new DefaultKey();
}
