package app.recaptcha

import android.app.Application
import android.content.Context
import app.dto.FlowType
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Gets reCAPTCHA tokens for the app's protected flows (sign-up, password reset, OTP, post ad).
 * The client is fetched once per site key by prewarm and reused; no file of the tree gives a site
 * key, so none is fetched, and without a client (or on a failed execution) the token is null, which
 * the callers send as empty.
 */
class RecaptchaProvider(private val application: Application) {

    /** Application-wide scope of the start-up prewarm. */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    private val lock = Mutex()
    private var client: RecaptchaClient? = null
    private var clientKey: String? = null

    /** Fetches the client of the last used site key ahead of the first token request. */
    suspend fun prewarm(context: Context) {
        val key = clientKey ?: return
        client(key)
    }

    /** Returns a token for [flowType] with the client already fetched; null without one. */
    suspend fun token(flowType: FlowType): String? {
        val recaptchaClient = lock.withLock { client } ?: return null
        return recaptchaClient.execute(RecaptchaAction.custom(flowType.toString()))
            .getOrNull()
    }

    private suspend fun client(siteKey: String): RecaptchaClient? = lock.withLock {
        if (client != null && clientKey == siteKey) return@withLock client
        clientKey = siteKey
        client = try {
            Recaptcha.fetchClient(application, siteKey)
        } catch (e: Exception) {
            null
        }
        client
    }
}
