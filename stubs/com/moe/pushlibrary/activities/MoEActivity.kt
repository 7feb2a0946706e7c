// Stands in for the MoEngage push SDK's web-view activity (com.moe.pushlibrary.activities.MoEActivity),
// whose artifact is not served: the in-app actions open a campaign's URL in it ("gcm_webUrl",
// "isEmbeddedWebView" extras). Type only: what it shows is the SDK's.
package com.moe.pushlibrary.activities

import android.app.Activity

open class MoEActivity : Activity()
