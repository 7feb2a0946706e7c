package app.inapp3

import android.content.Context
import app.model3.CoreComponents

/** Whether the in-app module is on for the instance (InAppUtils.isInAppSupported), as a call on the context. */
fun Context.isInAppSupported(sdkInstance: CoreComponents): Boolean = InAppUtils.isInAppSupported(this, sdkInstance)
