/*
 * Three distinct UiAction instances; each equals only itself, because equals is not overridden.
 */
package qy;

public final class ActionConstants extends UiAction {
    public static final ActionConstants FIRST = new ActionConstants();
    public static final ActionConstants SECOND = new ActionConstants();
    public static final ActionConstants THIRD = new ActionConstants();
}
