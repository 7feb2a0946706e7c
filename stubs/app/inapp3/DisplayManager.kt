// Stands in for the in-app SDK's per-instance display manager (its published package is not served
// here), which ComponentRegistry keeps per instance. The in-app task that starts and stops it
// (app/inapp2/InAppTask.java) is left out, so nothing in the build calls it: type only.
package app.inapp3

import android.content.Context
import app.model3.CoreComponents

class DisplayManager(context: Context, sdkInstance: CoreComponents)
