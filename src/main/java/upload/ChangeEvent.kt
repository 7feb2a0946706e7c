package upload

import account.AccountSettingState
import android.content.Context
import com.bumptech.glide.Glide

/**
 * The account's profile picture now stands at [urlLink] (null: none), sent while the phone or
 * e-mail change stood at [type]; [context] is the one the picture is cached with.
 */
data class ChangeEvent(val type: AccountSettingState, val urlLink: String?, val context: Context)

/** Downloads the picture into Glide's disk cache (blocking), so the screens show it at once; no link, nothing. */
fun ChangeEvent.cacheProfileImage() {
    urlLink?.let { Glide.with(context).downloadOnly().load(it).submit().get() }
}
