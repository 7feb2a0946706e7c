/*
 * Forwards launch to the RegisteredLauncher in launcherHolder, read on each call so one assigned
 * after construction is used.
 */
package app.ui;

import launchers.RegisteredLauncher;
import launchers.ResultLauncher;

public final class LauncherCallback extends ResultLauncher {
    public final LauncherHolder launcherHolder;

    public LauncherCallback(LauncherHolder launcherHolder) {
        this.launcherHolder = launcherHolder;
    }

    @Override
    public final void launch(Object obj) {
        RegisteredLauncher launcher = this.launcherHolder.launcher;
        if (launcher != null) {
            launcher.launch(obj);
        } else {
            // Fails fast when launch comes before any launcher is set.
            throw new IllegalStateException("Launcher has not been initialized");
        }
    }
}
