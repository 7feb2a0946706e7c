/*
 * A getter-only interface with three boolean flags and accessors for a policy, a config and a
 * state.
 */
package app.protocol;

public interface SdkStatus {
    boolean isEnabled();

    boolean isActive();

    ChangePasswordArgs getPolicy();

    boolean isPaused();

    NavLambdaT getConfig();

    InAppWidget getState();
}
