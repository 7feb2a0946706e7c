/*
 * Serves two activity hooks. Any activity result other than RESULT_OK finishes the activity. The
 * splash screen stays on screen while the view model's navigation target is CarListings.
 */
package app.core

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.splashscreen.SplashScreen
import app.urls.CarListings
import brarotia.brarotia_egypt.MainActivity

class MainActivityCallback(private val activity: MainActivity) : SplashScreen.KeepOnScreenCondition, ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            activity.finish()
        }
    }

    override fun shouldKeepOnScreen(): Boolean = activity.getViewModel().navigationTarget.value is CarListings
}
