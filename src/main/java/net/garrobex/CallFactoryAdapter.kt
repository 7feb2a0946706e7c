package net.garrobex

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import javax.inject.Provider

// kind 0: delegate is an OkHttpClient; any other kind: delegate is a provider of one
internal class CallFactoryAdapter(val delegate: Any, val kind: Int) : Call.Factory {

    override fun newCall(request: Request): Call {
        // For any nonzero kind the provider's get runs on every call, and its result must be an
        // OkHttpClient.
        return when (kind) {
            0 -> (delegate as OkHttpClient).newCall(request)
            else -> ((delegate as Provider<*>).get() as OkHttpClient).newCall(request)
        }
    }
}
