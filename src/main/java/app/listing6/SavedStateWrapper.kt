/*
 * Wraps a MessengerIpcClient created either from a back stack entry and its destination id or from
 * a restored Bundle.
 */
package app.listing6

import android.os.Bundle
import app.messaging.MessengerIpcClient

class SavedStateWrapper {
    val savedState: MessengerIpcClient

    constructor(entry: NavBackStackEntry) {
        savedState = MessengerIpcClient(entry, entry.impl.destination.id)
    }

    constructor(state: Bundle) {
        // Setting the class loader lets values in the bundle be unmarshalled with this app's
        // classes.
        state.classLoader = SavedStateWrapper::class.java.classLoader
        savedState = MessengerIpcClient(state)
    }
}
