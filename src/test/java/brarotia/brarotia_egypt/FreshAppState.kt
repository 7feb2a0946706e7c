package brarotia.brarotia_egypt

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import app.core.Dependencies
import app.database.DatabaseHolder
import core.network.error.ApiCaller
import core.network.error.NetworkMonitor
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// What a test that starts the app leaves in the sandbox's statics, which outlive its application:
// the preference and session stores' delegates keep the first DataStore built (on that test's
// files, with any edit still waiting for that test's main looper, which would hold up every later
// edit), and DatabaseHolder keeps the database last opened. Cleared after each such test, so the
// next start builds them for its own application. The main looper is run first, as a test that
// failed before its own last idle leaves Compose's dispatches queued there.
class FreshAppState : ExternalResource() {
    // Before the test: the app online. NetworkMonitor reads false until the connectivity service's first
    // answer (on Dispatchers.Default), and ApiCaller, which follows it, refuses every request meanwhile
    // (NoInternetException) without sending it, so a start-up load could miss the test's fake back end.
    // Waited for in real time (10 s at most).
    override fun before() {
        reviveComposeDispatcher()
        val deps = (RuntimeEnvironment.getApplication() as? GeneratedComponentManager<*> ?: return).generatedComponent() as Dependencies
        val monitor = deps.networkMonitor.get() as NetworkMonitor
        val caller = deps.apiCaller.get() as ApiCaller
        val end = System.currentTimeMillis() + 10_000
        while (!(monitor.isOnline.value && caller.isOnline.value) && System.currentTimeMillis() < end) Thread.sleep(5)
    }

    // A dispatch to Compose's main-thread dispatcher (a coroutine of an earlier test resumed from a
    // background thread after that test's last idle) is dropped with that test's looper, but the
    // dispatcher stays marked as scheduled: no effect or recomposition of any later test in the
    // sandbox would run. Its queued work is posted again.
    private fun reviveComposeDispatcher() {
        val ui = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        val callback = field("dispatchCallback").get(ui)
        if (field("scheduledTrampolineDispatch").getBoolean(ui)) Handler(Looper.getMainLooper()).post(callback as Runnable)
        if (field("scheduledFrameDispatch").getBoolean(ui)) ui.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
    }

    override fun after() {
        shadowOf(Looper.getMainLooper()).idle()
        for ((file, property) in listOf("app.preferences.DataStoreKt" to "dataStore", "session3.SessionStoreKt" to "sessionDataStore")) {
            val delegate = Class.forName(file).getDeclaredField("$property\$delegate").apply { isAccessible = true }.get(null)
            delegate.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(delegate, null)
        }
        DatabaseHolder.database = null
    }
}
