/*
 * Empty marker interface for a dismiss callback. BalloonDismissListener casts it to NavLambdaT to
 * run it.
 */
package balloon.ui;

public interface DismissAction {
}
