// Stands in for the MoEngage push SDK's click-tracking activity
// (com.moengage.pushbase.activities.PushTracker), whose artifact is not served: a notification's
// click intent targets it (app.config's opt-out list names it too). Type only: its tracking is the SDK's.
package com.moengage.pushbase.activities

import android.app.Activity

open class PushTracker : Activity()
