/*
 * One shared UiAction instance, compared by identity.
 */
package qy;

public final class ActionSingleton extends UiAction {
    public static final ActionSingleton INSTANCE = new ActionSingleton();
}
