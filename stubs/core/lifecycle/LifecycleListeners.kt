// Stands in for the MoEngage core SDK's registry of app-background listeners (its published
// packages were refused here), under the name the app's SdkModuleManager adds itself to; the
// application lifecycle observer (lifecycle.ApplicationLifecycle) tells them when the app goes to
// the background.
package core.lifecycle

import appstate.AppStateListener
import java.util.concurrent.CopyOnWriteArraySet

object LifecycleListeners {
    val listeners: MutableSet<AppStateListener> = CopyOnWriteArraySet()
}
