/*
 * A LifecycleOwner that also exposes an OnBackPressedDispatcher.
 */
package app.ui.systembar;

import androidx.lifecycle.LifecycleOwner;

public interface OnBackPressedDispatcherOwner extends LifecycleOwner {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
