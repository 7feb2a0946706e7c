// Stands in for MoEngage's push-amplification module entry point
// (com.moengage.core.internal.push.pushamp.PushAmpHandler), whose artifact is not served. The app
// loads an implementation by reflection and gets none here, so nothing implements it.
package com.moengage.core.internal.push.pushamp

import android.content.Context

interface PushAmpHandler {
    /** Called when the app comes to the foreground. */
    fun setupOnAppForeground(context: Context)
}
