/*
 * Static holder for a SharedPreferences reference, a volatile singleton reference and a lock
 * object, with no methods of its own.
 */
package balloon.ui;

import android.content.SharedPreferences;

import notification.actions.ProfileInstallerHooks;

public final class BalloonPreferences {
    public static volatile BalloonPreferences instance;
    public static SharedPreferences preferences;
    public static final ProfileInstallerHooks lock = new ProfileInstallerHooks(14);
}
