/*
 * Shared stateless Spacing variant, reached through its INSTANCE field.
 */
package app.ui.theme;

public final class NoSpacing extends Spacing {
    public static final NoSpacing INSTANCE = new NoSpacing();
}
