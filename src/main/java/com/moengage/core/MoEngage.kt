package com.moengage.core

import android.app.Application
import sdk.init.SdkConfig
import sdk.init.SdkInitialiser

/**
 * Entry point of the MoEngage SDK: the application hands it the configuration built in
 * Application.onCreate, and the SDK's default instance is set up from it.
 */
class MoEngage private constructor() {

    companion object {
        /**
         * Initialises the default SDK instance from [sdkConfig]; the workspace id must not be
         * blank.
         */
        @JvmStatic
        fun initialiseDefaultInstance(sdkConfig: SdkConfig, application: Application) {
            SdkInitialiser().initialise(sdkConfig, application)
        }
    }
}
