// Stands in for com.google.android.recaptcha (the reCAPTCHA Enterprise SDK), which is not served
// here. Google's servers are not reached, so no client can be had and no token is ever issued:
// fetchClient fails, as it does on a device that cannot reach the service.
package com.google.android.recaptcha

import android.app.Application

object Recaptcha {
    suspend fun fetchClient(application: Application, siteKey: String): RecaptchaClient =
        throw RecaptchaException("reCAPTCHA cannot be reached from here")
}

interface RecaptchaClient {
    suspend fun execute(action: RecaptchaAction): Result<String>
}

/** The action a token is asked for; no client is had here to ask with it. */
class RecaptchaAction private constructor() {
    companion object {
        fun custom(action: String): RecaptchaAction = RecaptchaAction()
    }
}

class RecaptchaException(message: String) : Exception(message)
