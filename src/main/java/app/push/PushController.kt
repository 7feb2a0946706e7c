package app.push

import app.model3.CoreComponents

/**
 * The FCM module's controller of one SDK instance, made once per instance by ModuleFactory; its
 * token processing is logged under the FcmController tag.
 */
class PushController(val sdkInstance: CoreComponents)
