// Stands in for the MoEngage in-app SDK's activity that hosts a full-screen campaign
// (com.moengage.inapp.internal.activity.MoEInAppActivity), whose artifact is not served. Type only.
package com.moengage.inapp.internal.activity

import android.app.Activity

open class MoEInAppActivity : Activity()
