package app.dispatch2

import android.app.RemoteAction
import android.app.job.JobScheduler
import android.content.Intent
import android.os.Build
import androidx.room.SharedSQLiteStatement
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.SystemJobScheduler
import app.ads.AdUtils
import app.carform.MaintenanceViewModel
import app.core.NavigationAction
import app.core2.ViewStateHolder
import androidx.compose.foundation.gestures.Orientation
import app.misc.ActionRouter
import app.report.ReportPayload
import app.session.ContextProvider
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.Callable
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import org.json.JSONObject

// Runs one of several small tasks, chosen by taskId, on the given argument.
class DispatchingTask2(
    val arg: Any?,
    val taskId: Int
) : () -> Any? {

    /**
     * This constructor ignores sdkBridge and always picks task 7, which renders the given JSON as
     * text.
     */
    constructor(
        sdkBridge: SdkBridge,
        inputJson: JSONObject
    ) : this(inputJson, 7)

    /**
     * Each branch casts arg to the type it expects, so a taskId paired with an argument of another
     * type fails with ClassCastException. Any taskId not listed falls through to the last branch,
     * which needs arg to be a Pair.
     */
    override fun invoke(): Any? = when (taskId) {

        0 -> {
            (arg as MaintenanceViewModel).clearStatus(null)
            Unit
        }

        1 -> {
            val h = arg as ToggleHolder
            h.callback(!h.flag)
            Unit
        }

        2 -> (arg as Runnable).run()

        3 -> (arg as Callable<*>).call()

        4 -> (arg as SharedSQLiteStatement).b()

        5 -> {
            val continuation = arg as WorkContinuationImpl
            val workManager = continuation.workManagerImpl
            val workDatabase = workManager.workDatabase
            val visited = HashSet<String>()
            visited.addAll(continuation.ids)

            // Any id in this continuation that is also among its prerequisites means the chain
            // waits on itself, so enqueueing stops here before any database write.
            val prerequisites = WorkContinuationImpl.prerequisitesFor(continuation)
            for (id in visited) {
                if (prerequisites.contains(id)) {
                    // Cycle detected
                    val message = "WorkContinuation has cycles ($continuation)"
                    throw IllegalStateException(message)
                }
            }

            var needsScheduling = false
            // Clearing the set after the cycle check leaves visited empty, so nothing later reads
            // the collected ids.
            visited.removeAll(continuation.ids)
            val configuration = workManager.configuration
            // Enqueueing and the check for scheduling run in one transaction, so a failure part
            // way rolls back every insert of the chain.
            workDatabase.beginTransaction()
            try {
                t7.h_2.b(workDatabase, configuration, continuation)
                needsScheduling = t7.c_2.a(continuation)
                workDatabase.setTransactionSuccessful()
            } finally {
                workDatabase.endTransaction()
            }
            // Schedulers are only called after the transaction has ended, so they read the
            // committed rows.
            if (needsScheduling) {
                Schedulers.schedule(configuration, workDatabase, workManager.schedulers)
            }
            Unit
        }

        6 -> {
            val workManager = arg as WorkManagerImpl
            val workDatabase = workManager.workDatabase
            val ctx = workManager.applicationContext
            // From API 34 a second scheduler obtained from the context is cleared as well, before
            // the default job scheduler is cleared.
            if (Build.VERSION.SDK_INT >= 34) {
                val scheduler = n7.a_2.b(ctx)
                scheduler.cancelAll()
            }
            // The service lookup may return null, and the null is passed on as it stands.
            val sched = ctx.getSystemService("jobscheduler") as JobScheduler?
            val jobInfos = SystemJobScheduler.e(ctx, sched)
            // A null or empty job list leaves nothing to cancel.
            if (jobInfos != null && jobInfos.isNotEmpty()) {
                for (jobInfo in jobInfos) {
                    SystemJobScheduler.a(sched, jobInfo.id)
                }
            }
            val workSpecDao = workDatabase.B()
            val db = workSpecDao.a as WorkDatabase_Impl
            db.assertNotSuspendingTransaction()
            val resetStatement = workSpecDao.m
            // The acquired statement goes back to the shared statement in the outer finally, even
            // when the update or the transaction throws.
            val statement = resetStatement.acquire()
            try {
                db.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            } finally {
                resetStatement.release(statement)
            }
            // Rescheduling runs after the stored work state has been reset and committed.
            Schedulers.schedule(workManager.configuration, workDatabase, workManager.schedulers)
            Unit
        }

        7 -> {
            "Core_RemoteConfigHandler loadConfig() : Stored Config: ${(arg as JSONObject).toString(4)}"
        }

        8 -> {
            val nd = arg as NotificationInfo

            "buildImageNotification(): Applied Big Picture with Image : ${nd.imageUrl}"
        }

        9 -> {
            (arg as ContextProvider).javaClass
            "${"PushBase_9.5.0_"}ImageHelper getBitmapFromUrl(): Image Url is Blank"
        }

        10 -> {
            val intent = arg as Intent
            "${"PushBase_9.5.0_"}Utils cancelAlarm(): ${intent.extras}"
        }

        11 -> {
            var data = arg as ReportPayload
            var js = data.toString()
            CollectionsUtil.listOf(NamedValue("BatchData", js))
        }

        12 -> {
            (arg as AdUtils).javaClass
            "Core_ResponseParser parseConfigApiResponse() : "
        }

        13 -> arg as ResultHolder

        14 -> {
            val fm = arg as DealerFilter
            fm.resolve()
        }

        15 -> {
            val h = arg as Orientation
            OrientationOffset(h, 0.0f)
        }

        16 -> {
            val h = arg as LongSource
            val value = h.asLong()
            OffsetValue(value)
        }

        17 -> {
            val ctx = arg as ContextProvider
            ctx.open(":memory:")
        }

        18 -> {
            val h = arg as QueryHolder
            h.query.execute(h.params)
        }

        19 -> {
            val conn = arg as Http2Connection
            conn.javaClass
            try {
                // If writing on the connection fails, the connection is shut with PROTOCOL_ERROR
                // as both codes, and the IOException is passed on as the cause.
                conn.F.y(2, 0, false)
            } catch (e: IOException) {
                val code = ErrorCode.PROTOCOL_ERROR
                conn.a(code, code, e)
            }
            Unit
        }

        20 -> {
            val h = arg as AssetLoader
            "${h.tag} execute(): "
        }

        21 -> {
            val h = arg as ViewStateHolder
            val f = h.context.current()
            // Gives the complement of the current fraction, for example 0.25 becomes 0.75.
            1f - f
        }

        22 -> {
            val act = arg as NavigationAction
            act()
            Unit
        }

        23 -> {
            val h = arg as LifecycleHolder
            h.lifecycle.addObserver(LifecycleObserverB(h, 0))
            Unit
        }

        24 -> {
            (arg as ActionRouter).javaClass
            "${"{CAMPAIGNS_CORE_1.4.0_}"}RemoteRepositoryImpl syncBrileBexClick(): "
        }

        25 -> {
            val scanner = arg as ClasspathScanner
            val loader = scanner.classLoader
            val filter = scanner.fileSystem
            val paths = loader.getResources("")
            val enumeration = paths
            val pathsToScan = Collections.list(enumeration)
            // Only class path entries with the file protocol are kept. Others, such as jar:
            // entries, map to null and are dropped.
            val contFiles = pathsToScan.mapNotNull {
                val cur = it
                val protocol = cur.protocol
                if (protocol != "file") {
                    return@mapNotNull null
                }
                val path = FileTools.toRoot(File(cur.toURI()))
                val item = filter to path
                item
            }

            // Find JAR files on the class path through their manifests
            val jarUrlResources = loader.getResources("META-INF/MANIFEST.MF")
            val urls = Collections.list(jarUrlResources)

            val appJar = urls.mapNotNull {
                val url0 = it.toString()
                // The index search begins at position 6, inside the "jar:file:" prefix, and finds
                // the first "!" that separates the archive path from the entry inside it.
                val separatorIndex = if (url0.startsWith("jar:file:"))
                    TextTruncator.indexOf(
                        6,
                        url0,
                        "!"
                    ) else -1

                if (url0.startsWith("jar:file:") && separatorIndex != -1) {
                    // Cutting off the leading "jar:" leaves a file: URI that ends just before "!".
                    // For example, "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" gives
                    // "file:/a/b.jar".
                    val path = URI.create(url0.substring(4, separatorIndex))
                    val apply = ZipFileSystems.open(FileTools.toRoot(File(path)), filter, RootMapper(
                        2
                    ))
                    val item = apply to ClasspathScanner.ROOT
                    item
                } else {
                    null
                }
            }

            // JAR roots are passed first and directory roots second.
            CollectionUtils.merge(appJar, contFiles)
        }
        26 ->  (arg as StateUpdate).snapshot()

        27 -> {
            (arg as ResourceHandle).close()
            Unit
        }

        28 -> {
            ActionRegistry.register(arg as RemoteAction)
            Unit
        }

        else -> CollectionsUtil.listOf(arg as Pair<*, *>)
    }
}
