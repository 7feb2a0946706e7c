/*
 * Applies two TypedPair tokens and light-bar flags to a window and its root view; onAttachWindow
 * does nothing by default.
 */
package app.ui.systembar;

import android.view.View;
import android.view.Window;

public abstract class WindowPolicy {
    public abstract void apply(TypedPair topToken, TypedPair bottomToken, Window window, View root, boolean lightStatusBar, boolean lightNavigationBar);

    public void onAttachWindow(Window window) {
    }
}
