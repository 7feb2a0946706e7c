// Stands in for the in-app SDK's state manager that the in-app controller keeps (its published
// package is not served here); the controller tells it when the app comes to the foreground.
// What it renews then is the absent SDK's work: here it only logs.
package app.inapp3

import app.model3.CoreComponents

class ScreenContent {
    fun onAppForeground(sdkInstance: CoreComponents) {
        sdkInstance.logger.log { "ScreenContent onAppForeground() : " }
    }
}
