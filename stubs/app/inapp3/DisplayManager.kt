// Stands in for the in-app SDK's per-instance display manager (its published package is not served
// here): the in-app module starts it when the app opens and stops it when the app goes to the
// background. It keeps only whether it runs; no campaign is displayed through it.
package app.inapp3

import android.content.Context
import app.model3.CoreComponents

class DisplayManager(val context: Context, val sdkInstance: CoreComponents) {
    var isStarted = false
        private set

    fun start() {
        isStarted = true
    }

    fun stop() {
        isStarted = false
    }
}
