// Stands in for MoEngage's Huawei push-kit module interface
// (com.moengage.core.internal.push.pushkit.PushKitHandler), whose artifact is not served. The core
// loads its implementation by name; with none on the classpath the app-open call is skipped.
package com.moengage.core.internal.push.pushkit

import android.content.Context

interface PushKitHandler {
    /** Told when the app opens, so the push-kit token can be registered. */
    fun onAppOpen(context: Context)
}
