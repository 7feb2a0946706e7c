/*
 * Shared stateless Spacing variant, used through its single INSTANCE.
 */
package app.ui.theme;

public final class FullSpacing extends Spacing {
    public static final FullSpacing INSTANCE = new FullSpacing();
}
