// Stand-in for com.google.android.gms.auth.api.phone.SmsRetriever (play-services-auth-api-phone, not
// served here). The retriever is a Play services device service, not rebuilt: its client starts
// nothing, so no SMS_RETRIEVED broadcast comes from it.
package com.google.android.gms.auth.api.phone

import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object SmsRetriever {
    const val SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED"
    const val SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND"

    @JvmStatic
    fun getClient(context: Context): SmsRetrieverClient = SmsRetrieverClient()
}

class SmsRetrieverClient {
    /** No Play services here: the start fails as on a device without them. */
    fun startSmsRetriever(): Task<Void> = Tasks.forException(ApiException(Status(CommonStatusCodes.API_NOT_CONNECTED)))
}
