package app.recaptcha

import android.app.Application
import android.content.Context
import android.util.Log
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
 * The client is fetched once per site key, at start-up by prewarm or on the first request, and
 * reused; a failed fetch or execution gives a null token, which the callers send as empty.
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

    /** Returns a token for the flow, named by the flow type, with the client of [siteKey]. */
    suspend fun requestToken(siteKey: String, action: String = "login"): String? {
        val recaptchaClient = client(siteKey) ?: return null
        return recaptchaClient.execute(RecaptchaAction.custom(action))
            .onFailure { Log.e("Recaptcha", "Token request failed", it) }
            .getOrNull()
    }

    /** Returns a token for [flowType] with the client already fetched; null without one. */
    suspend fun token(flowType: FlowType): String? {
        val recaptchaClient = lock.withLock { client } ?: return null
        return recaptchaClient.execute(RecaptchaAction.custom(flowType.toString()))
            .onFailure { Log.e("Recaptcha", "Token request failed", it) }
            .getOrNull()
    }

    private suspend fun client(siteKey: String): RecaptchaClient? = lock.withLock {
        if (client != null && clientKey == siteKey) return@withLock client
        clientKey = siteKey
        client = try {
            Recaptcha.fetchClient(application, siteKey)
        } catch (e: Exception) {
            Log.e("Recaptcha", "Client could not be fetched", e)
            null
        }
        client
    }
}
