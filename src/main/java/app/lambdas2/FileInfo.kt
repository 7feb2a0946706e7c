/*
 * Several unrelated jobs share one class with three untyped slots, primary, secondary and
 * tertiary, whose contents and meaning are set by the constructor used and recorded in kind. These
 * jobs include file storage under a per-instance base path, upload-response handling for
 * measurement batches, telemetry throttling, object-pool acquire and release, RPC listener
 * callbacks moved onto a call executor, node-bucket bookkeeping, HTML in-app asset sync, test
 * in-app display, push notification display with an optional image, reflective SSL socket calls
 * and a transport-context provider. Each method casts the slots to the types its constructor
 * stored, so calling a method on an instance built for another kind fails with ClassCastException.
 * The slots are mutable and read on every call, so replacing one changes later behaviour.
 */
package app.lambdas2

import android.app.ActivityManager
import android.app.AlertDialog
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import androidx.core.graphics.drawable.IconCompat
import com.google.android.gms.common.api.m_2
import com.google.android.gms.common.internal.h0_2
import com.google.android.gms.common.internal.r_2
import com.google.android.gms.common.internal.u_2
import com.google.android.gms.common.internal.v_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessagingService
import app.transition.PooledState
import app.ui.dialog.DismissOnClickListener
import app.async.Dispatcher
import app.async.Scope
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.MalformedURLException
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import javax.net.ssl.SSLSocket
import app.model3.CoreComponents
import app.nodes.NodeBucket
import app.state.ChangeKind
import app.state.NodeSet
import app.state.StateNode
import app.collection.LongMap
import app.campaign2.UploadCallback
import app.campaign2.UploadStatus
import app.campaign2.UploadRow
import app.campaign2.MeasurementConstants
import app.campaign2.UploadManager
import app.campaign2.MeasurementRuntime
import app.campaign2.UploadBatch
import app.campaign2.EventDispatcher
import app.campaign2.NetworkResponseCallback
import app.campaign2.RowStatus
import app.common.QueryParams
import app.common.ServiceTask
import app.telemetry.TelemetryClient
import app.listeners.TelemetryFailureListener
import app.inapp3.InAppUtils
import app.inapp3.ComponentRegistry
import app.inapp3.InAppManager
import app.trace.CallListener
import app.trace.CallMetadata
import app.trace.CallStatus
import app.trace.CallType
import app.trace.StatusCode
import app.rpc.CloseTask
import app.rpc.ListenerTask
import app.rpc.ReadyTask
import app.rpc.RpcCall
import app.rpc.StreamListener
import app.rpc.StreamProgress
import app.tracing.PerfTrace
import app.stream.MessageSource
import app.diagnostics.TimeoutInsight
import campaign.trigger.CampaignDbMapper
import app.session.InAppRepository
import app.repository.RepositoryHolder
import app.storage.StorageProvider
import app.schema.InAppColumns
import app.mapping.EntityConverter
import app.inapp.model.InAppCampaign
import app.inapp.model.TemplateType
import app.assets.HtmlAssetManager
import app.payload.CampaignPayload
import app.payload.SelfHandledPayload
import app.device.DeviceUtils
import app.messaging.MessengerIpcClient
import app.context.ContextHolder
import app.push.ImageFetcher
import app.push.NotificationFactory
import app.runnables.FetchRunnable
import app.notify.NotificationBuilder
import app.notify.PictureStyle
import app.pool.PoolFactory
import app.pool.PoolResetter
import app.pool.Poolable
import app.provider.ValueProvider
import app.transport.TransportClock
import app.transport.TransportConfig
import app.transport.TransportContext
import app.handlers.ActionHandler
import app.navigation.RequestHandler
import app.subscriptions.Subscription

/**
 * Holds three slots whose types depend on kind; each secondary constructor below stores its
 * arguments in the order the matching methods read them, so any reordering must be mirrored in
 * those methods.
 */
class FileInfo(
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?,
    @JvmField var tertiary: Any?,
    @JvmField val kind: Int
) : ObjectPool, NetworkResponseCallback, UploadCallback, StreamListener, ActionHandler, RequestHandler,
    ValueProvider {

    /**
     * Copies the stream into base/directoryName/fileName, where base is the path string in
     * secondary, and returns the file or null after logging any error with the tag in tertiary.
     */
    fun writeStreamToFile(
        directoryName: String,
        fileName: String,
        inputStream: InputStream
    ): File? {
        try {
            // Reads go in chunks of at most 1024 bytes, and the loop stops when read returns 0 or
            // -1.
            val buffer = ByteArray(1024)
            var length = 0
            // Creates the directory first because FileOutputStream fails when the parent path does
            // not exist.
            ensureDirectory(directoryName)
            val file = File("${secondary as String}/$directoryName/$fileName")
            // use closes the output stream even when a read or write throws; the input stream is
            // left open for the caller.
            FileOutputStream(file).use { fos ->
                do {
                    // The first pass writes zero bytes because length starts at 0; real data is
                    // written from the second pass on.
                    fos.write(buffer, 0, length)
                    length = inputStream.read(buffer)
                } while (length > 0)
            }
            return file
        } catch (e: Throwable) {
            (primary as CoreComponents).logger.log(1, e) { "$tertiary writeStreamToFile(): " }
        }
        return null
    }

    /**
     * Removes the tertiary Subscription from the list stored under the secondary key in the
     * primary map; a missing list makes this a no-op.
     */
    fun removeFromList() {
        val map = primary as LongMap<String, Any?>
        val key = secondary as String
        val list = map.get(key) as MutableList<Any?>?
        list?.remove(tertiary as Subscription)
        // The list is written back only while it still has elements; an emptied list is not put
        // back by this method.
        if (list != null && !list.isEmpty()) {
            map.put(key, list)
        }
    }

    /**
     * Synchronized so that concurrent callers read and compare the shared failure timestamp
     * consistently.
     */
    @Synchronized
    fun sendThrottledRequest(currentRealtime: Long, eventCount: Int, method: Int, id: Long) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // The AtomicLong starts at -1, meaning no failure has been recorded yet, so the first
        // request is always sent; for example, a failure stamped at 1,000,000 ms blocks sends
        // until elapsed realtime passes 2,800,000 ms.
        val lastFailure = tertiary as AtomicLong

        // Nothing is sent within 30 minutes of the last recorded failure
        if (lastFailure.get() == -1L || elapsedRealtime - lastFailure.get() > 1800000L) {
            (secondary as TelemetryClient)
                .log(
                    u_2(
                        0, Arrays.asList(
                            r_2(
                                36301,
                                eventCount,
                                0,
                                currentRealtime,
                                id,
                                null,
                                null,
                                0,
                                method
                            )
                        )
                    )
                )
                .addOnFailureListener(
                    TelemetryFailureListener(
                        this,
                        elapsedRealtime
                    )
                )
        }
    }

    /**
     * Dispatches on kind: 3 records the status of a single row upload and wakes a waiting thread,
     * 4 forwards everything to the UploadManager, and any other kind finishes a queued batch
     * upload.
     */
    override fun onResponse(
        path: String?,
        responseCode: Int,
        error: Throwable?,
        body: ByteArray?,
        headers: Map<String?, List<String?>?>?
    ) {

        when (kind) {
            3 -> {
                // Must run on the dispatcher's worker thread; the check runs before any state is
                // touched.
                val taskScheduler = primary as EventDispatcher
                taskScheduler.checkOnWorkerThread()
                val dataHandler = tertiary as UploadRow
                val status: UploadStatus
                // A 304 counts as success here, unlike the batch branch below, which accepts only
                // 200 and 204.
                if ((responseCode == 200 || responseCode == 204 || responseCode == 304) && error == null) {
                    val logger = (taskScheduler.runtime as MeasurementRuntime).logger
                    MeasurementRuntime.checkInitialized(logger)
                    logger.verbose.log("[sgtm] Upload succeeded for row_id", dataHandler.rowId)
                    status = UploadStatus.SUCCESS
                } else {
                    val logger = (taskScheduler.runtime as MeasurementRuntime).logger
                    MeasurementRuntime.checkInitialized(logger)
                    logger.error.log(
                        dataHandler.rowId,
                        responseCode,
                        error,
                        "[sgtm] Upload failed for row_id. response, exception"
                    )
                    // Response codes listed for backoff are retried later, all others count as failure
                    status = if ((MeasurementConstants.backoffResponseCodes.get(null) as String).split(",")
                            .contains(responseCode.toString())
                    )
                        // For example, if the configured list were "429,503", a 503 would give
                        // BACKOFF and a 500 would give FAILURE; the match is on exact strings, so
                        // spaces around the commas would stop a code from matching.
                        UploadStatus.BACKOFF
                    else
                        UploadStatus.FAILURE
                }
                // Shared with the thread that started the upload, which reads the final status
                // from it after being notified.
                val queueSemaphore = secondary as AtomicReference<Any?>
                val remoteService = (taskScheduler.runtime as MeasurementRuntime).remoteService()
                val rowId = dataHandler.rowId
                // Carries the row id, the numeric status code and the row's original creation time
                // to the remote service as a status update.
                val update = RowStatus(rowId, status.code, dataHandler.createdAt)
                remoteService.checkOnWorkerThread()
                remoteService.checkInitialized()
                val metadata = remoteService.createMetadata(true)
                // The service task is queued before the waiting thread is released, so the status
                // update is already scheduled when that thread resumes.
                remoteService.runOnService(ServiceTask(remoteService, metadata, update, 19))
                val logger = (taskScheduler.runtime as MeasurementRuntime).logger
                MeasurementRuntime.checkInitialized(logger)
                logger.verbose.log(
                    rowId,
                    "[sgtm] Updated status for row_id",
                    status
                )

                // The status is set and notifyAll is called while holding the monitor, so a thread
                // waiting on the reference sees the new value when it wakes.
                synchronized(queueSemaphore) {
                    queueSemaphore.set(status)
                    (queueSemaphore as java.lang.Object).notifyAll()
                }
            }
            // The kind 4 constructor stored the batch list in primary, the app id in secondary and
            // the UploadManager in tertiary; they are passed on unchanged together with true.
            4 -> {
                (tertiary as UploadManager).onUploadComplete(
                    true,
                    responseCode,
                    error,
                    body,
                    secondary as String,
                    primary as ArrayList<Any?>,
                    headers
                )
            }
            else -> {
                // The batch id is used to delete or mark the batch in the store.
                val batchIds = (primary as UploadBatch).id
                val uploadManager = tertiary as UploadManager
                val apiMethod = secondary as String
                // Both checks run before the try, so a failure here leaves the uploading flag as
                // it was and skips processPending.
                uploadManager.scheduler().checkOnWorkerThread()
                uploadManager.checkReady()
                try {
                    var responseBody = body
                    // A null body becomes an empty array so the failure message below can always
                    // be built from it.
                    if (responseBody == null) {
                        responseBody = ByteArray(0)
                    }

                    // Only 200 or 204 with no error delete the batch; any other code, or any
                    // error, takes the failure path.
                    if ((responseCode == 200 || responseCode == 204) && error == null) {
                        val store = uploadManager.store
                        UploadManager.checkComponent(store)
                        store.deleteBatch(batchIds)
                        uploadManager.logger().verbose.log(
                            apiMethod,
                            "Successfully uploaded batch from upload queue. appId, status",
                            responseCode
                        )
                        // While the network is connected and this app still has queued uploads,
                        // the next batch for this app is started at once instead of waiting for
                        // the scheduler.
                        val uploadTask = uploadManager.network
                        UploadManager.checkComponent(uploadTask)
                        if (uploadTask.isConnected()) {
                            val pendingStore = uploadManager.store
                            UploadManager.checkComponent(pendingStore)
                            if (pendingStore.hasQueuedUploads(apiMethod)) {
                                // The early return still runs the finally block, so the uploading
                                // flag is cleared and pending work is processed on every path.
                                uploadManager.uploadForApp(apiMethod)
                                return
                            }
                        }
                        uploadManager.scheduleNextUpload()
                        return
                    }

                    // The body is decoded as UTF-8 only to log a short sample of it.
                    val str = String(
                        responseBody,
                        StandardCharsets.UTF_8
                    )
                    // Keeps at most the first 32 characters; a 100-character body logs 32 and an
                    // empty body logs an empty string.
                    val overloadError = str.substring(0, Math.min(32, str.length))

                    // The exception is logged in place of the body sample whenever there is one.
                    val errorMessage = if (error == null) overloadError else error
                    uploadManager.logger().warn.log(
                        apiMethod,
                        responseCode,
                        errorMessage,
                        "Network upload failed. Will retry later. appId, status, error"
                    )

                    // The batch stays in the store marked with a failed attempt, so a later
                    // scheduled upload retries it.
                    val store = uploadManager.store
                    UploadManager.checkComponent(store)
                    store.markFailedAttempt(batchIds)

                    uploadManager.scheduleNextUpload()
                } finally {
                    // Clearing the flag lets the next upload start, and processPending then
                    // handles work queued during this one.
                    uploadManager.uploading = false
                    uploadManager.processPending()
                }
            }
        }

    }

    /**
     * Marks a Poolable as released, resets the object through the secondary resetter and returns
     * whether the tertiary pool accepted it.
     */
    override fun release(obj: Any?): Boolean {
        if (obj is Poolable) {
            // The flag is set before the reset and the return to the pool, matching acquire, which
            // clears it again when the object leaves the pool.
            obj.verifier().released = true
        }
        (secondary as PoolResetter).reset(obj)
        // The object is reset whether or not the pool accepts it, so a rejected object is still
        // reset.
        return (tertiary as PooledState).release(obj)
    }

    /**
     * Wraps deliverClose in a trace task; on failure, any error from the closing step is added as
     * suppressed to the original before it is rethrown.
     */
    override fun onClosed(
        status: CallStatus,
        progress: StreamProgress?,
        metadata: CallMetadata
    ) {
        // The task is started before the try so that both the success path and the failure path
        // end it with the same closing step.
        PerfTrace.startTask()
        try {
            PerfTrace.attachTag()
            deliverClose(status, metadata)
        } catch (t: Throwable) {
            // An exception from this closing step must not hide the original one, so it is
            // attached as suppressed.
            try {
                PerfTrace.CLOSEABLE.javaClass
            } catch (t2: Throwable) {
                t.addSuppressed(t2)
            }
            throw t
        }
        PerfTrace.CLOSEABLE.javaClass
    }

    /**
     * Moves the message notification onto the call's executor inside a trace scope instead of
     * handling it on the calling thread.
     */
    override fun onMessagesAvailable(numMessages: MessageSource) {
        val streamer = tertiary as RpcCall
        PerfTrace.startTask()
        try {
            PerfTrace.attachTag()
            PerfTrace.linkIn()

            // ListenerTask holds this listener and the message source; the listener runs later on
            // callExecutor.
            streamer.callExecutor.execute(ListenerTask(this, numMessages))
        } catch (t: Throwable) {
            try {
                PerfTrace.CLOSEABLE.javaClass
            } catch (t2: Throwable) {
                t.addSuppressed(t2)
            }
            throw t
        }
        PerfTrace.CLOSEABLE.javaClass
    }

    /**
     * Takes an object from the tertiary pool, or creates one with the primary factory when the
     * pool returns null, and marks Poolable results as not released.
     */
    override fun acquire(): Any? {
        val second = tertiary as PooledState
        // A null from the pool is the only case that creates a new object.
        var result = second.acquire()
        if (result == null) {
            val first = primary as PoolFactory
            result = first.create()
            // Level 2 is Log.VERBOSE, so new objects are logged only when verbose logging is on
            // for the FactoryPools tag.
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new " + result!!.javaClass.toString())
            }

        }
        // Cleared on every acquire, both for pooled and for newly created objects, so release can
        // set the flag again.
        if (result is Poolable) {
            result.verifier().released = false
        }
        return result
    }

    /**
     * Forwards readiness to the call executor, except for unary and server-streaming calls.
     */
    override fun onReady() {
        val streamer = tertiary as RpcCall
        val type = streamer.method.type as CallType
        // For UNARY and SERVER_STREAMING methods this returns before any trace task starts, so
        // nothing is scheduled for them.
        if (type === CallType.UNARY || type === CallType.SERVER_STREAMING)
            return


        PerfTrace.startTask()
        try {
            PerfTrace.attachTag()
            PerfTrace.linkIn()

            streamer.callExecutor
                .execute(ReadyTask(this))
        } catch (t: Throwable) {
            try {
                PerfTrace.CLOSEABLE.javaClass
            } catch (t2: Throwable) {
                t.addSuppressed(t2)
            }
            throw t
        }
        PerfTrace.CLOSEABLE.javaClass
    }

    /**
     * Schedules header delivery on the call executor; the parameter named error holds the received
     * header metadata.
     */
    override fun onHeaders(error: CallMetadata) {
        val tertiary = tertiary as RpcCall

        PerfTrace.startTask()
        try {
            PerfTrace.attachTag()
            PerfTrace.linkIn()

            // The same ListenerTask type used for messages is built here with the metadata.
            tertiary.callExecutor.execute(ListenerTask(this, error))
        } catch (t: Throwable) {
            try {
                PerfTrace.CLOSEABLE.javaClass
            } catch (t2: Throwable) {
                t.addSuppressed(t2)
            }
            throw t
        }
        PerfTrace.CLOSEABLE.javaClass
    }

    /**
     * Files a node into the three buckets by change kind: primary, secondary and tertiary are read
     * into second, tertiary and third, so the local named tertiary is the secondary bucket.
     */
    fun addNode(to: StateNode, from: ChangeKind) {
        val second = primary as NodeBucket
        val tertiary = secondary as NodeBucket
        val third = this.tertiary as NodeBucket

        // Ordinal 0 adds to primary and tertiary, and ordinal 1 adds to secondary and tertiary.
        when (from.ordinal) {
            0 -> {
                second.add(to)
                third.add(to)
            }
            1 -> {
                tertiary.add(to)
                third.add(to)
            }
            // Ordinals 2 and 3 put an owned node only in the tertiary bucket; an unowned node goes
            // to primary for 2 or to secondary for 3, so ordinal 2 with no owner touches the
            // primary bucket alone.
            2 -> {
                if (to.owner != null) {
                    third.add(to)
                } else {
                    second.add(to)
                }
            }
            3 -> {
                if (to.owner != null) {
                    third.add(to)
                } else {
                    tertiary.add(to)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }

    }

    /**
     * Loads all stored in-app campaigns, keeps the ids of those with an HTML template and hands
     * that set to HtmlAssetManager to sync their assets.
     */
    fun syncHtmlAssets() {
        val componentSet = secondary as CoreComponents
        componentSet.logger.log { "syncHtmlAssets() : " }

        // The repository from the tertiary holder supplies the storage, the entity mapper and the
        // SDK instance used for logging.
        val repository = (tertiary as RepositoryHolder).repository as InAppRepository

        var cursor: Cursor? = null
        // The query orders rows by priority, highest first, and then by last-updated time, newest
        // first.
        val items: List<Any?> = try {
            cursor = (repository.storage as StorageProvider).database.query(
                "INAPP_V3",
                QueryParams(InAppColumns.PROJECTION, null, orderBy = "priority DESC, last_updated_time DESC")
            )
            (repository.mapper as CampaignDbMapper).toEntities(cursor)
        } catch (e: Throwable) {
            (repository.sdkInstance as CoreComponents).logger.log(1, e) { "getAllCampaigns() : " }
            // A failed query or mapping is logged and treated as having no campaigns.
            emptyList()
        } finally {
            // The cursor is closed in finally, after mapping on success and also when the query or
            // mapping throws; it stays null if the query itself failed.
            cursor?.close()
        }

        // Entities are converted only after the cursor is closed, so conversion does not depend on
        // the open cursor.
        val campaigns: List<InAppCampaign> = EntityConverter.toCampaigns(items)
        // Collecting into a set drops duplicate campaign ids.
        val inAppSet = (campaigns
            .filter { it.meta.templateType == TemplateType.HTML }
            .map { it.meta.campaignId }).toSet()


        // The manager gets the Context from primary and the components from secondary; an empty
        // set is passed on as well.
        val manager = HtmlAssetManager(primary as Context, componentSet)

        manager.syncCampaigns(inAppSet)
    }

    /**
     * Turns a cancel that happened after the deadline into DEADLINE_EXCEEDED, then schedules
     * CloseTask on the call executor.
     */
    fun deliverClose(mg: CallStatus, context: CallMetadata) {
        val streamer = tertiary as RpcCall
        var error = mg
        var trailers = context
        val deadline = streamer.options.deadline

        // All three conditions must hold: status CANCELLED, a deadline set on the call options,
        // and that deadline already expired; any other status passes through as it is.
        if (mg.code === StatusCode.CANCELLED && deadline != null && deadline.isExpired()) {
            val timeout = TimeoutInsight(3)
            streamer.stream.appendTimeoutInsight(timeout)
            error = CallStatus.DEADLINE_EXCEEDED
                .withDescription("ClientCall was cancelled at or after deadline. $timeout")
            // The original trailers are replaced by empty metadata when the status is rewritten.
            trailers = CallMetadata()
        }
        PerfTrace.linkIn()
        // The close is delivered on callExecutor, like the other callbacks of this listener.
        streamer.callExecutor.execute(
            CloseTask(
                this,
                error,
                trailers
            )
        )
    }

    /**
     * Returns true only for a node that has an owner and is contained in the primary or secondary
     * bucket; the tertiary bucket is not checked.
     */
    fun isTracked(list: StateNode): Boolean {
        // The value is 1 when the node has no owner, so any unowned node makes the result false.
        val primarySize = if (list.owner == null) 1 else 0

        val isInPrimary = ((primary as NodeBucket).items as NodeSet).contains(list)

        val isInSecondary = ((secondary as NodeBucket).items as NodeSet).contains(list)
        // The value is 1 when the node is in either of the two buckets and 0 when it is in
        // neither.
        val secondarySize = if (!(isInPrimary || isInSecondary)) 0 else 1
        return primarySize == 0 && secondarySize != 0
    }

    /**
     * Creates the directory and any missing parents under the base path when directoryExists
     * reports it absent, including when that check failed and returned false.
     */
    fun ensureDirectory(directoryName: String) {
        if (!directoryExists(directoryName)) {
            File("${secondary as String}/$directoryName").mkdirs()
        }
    }

    /**
     * Removes the folder and everything inside it through deleteRecursively.
     */
    fun deleteFolder(folder: String) {
        deleteRecursively(File("${secondary as String}/$folder"))
    }

    /**
     * Tries to show a test in-app and stops at the first failed check: self-handled template, view
     * creation, tablet screen height, orientation and current activity. All but the first and last
     * report through an error dialog.
     */
    fun showInApp(inAppData: CampaignPayload) {
        val context = primary as Context
        val componentSet = tertiary as CoreComponents
        componentSet.logger.log { "showInApp() : $inAppData" }
        val inAppViewHandler =
            ComponentRegistry.controllerFor(componentSet).viewHandler

        // Self-handled campaigns are never drawn; the cache for the instance is fetched and the
        // method returns without showing anything.
        if ("SELF_HANDLED" == inAppData.templateType) {

            inAppData as SelfHandledPayload
            // Only fetches the cache; its result is not used.
            ComponentRegistry.cacheFor(componentSet)

            componentSet.logger.log { "showInApp() : self handled in-app is not shown" }
            return
        }
        val inAppView =
            inAppViewHandler.createInApp(
                inAppData,
                InAppUtils.viewCreationMeta(context)
            )
        // A null view stops the flow with a dialog that includes the draft id stored in secondary.
        if (inAppView == null) {

            componentSet.logger.log { "showInApp() : unable to create in-app view" }
            showErrorDialog(
                "Something went wrong in creating the in-app view. Cannot show in-app.\n " +
                        "   Try again or Contact MoEngage Support. Draft-id: " +
                        (secondary as String)
            )
            return
        }
        // The height limit applies only on tablets; on other devices an oversized view goes on to
        // the orientation check.
        if (DeviceUtils.isTablet(context)) {
            val displayMetrics = context.resources.displayMetrics
            val widthPixels = displayMetrics.widthPixels
            // For example, a 2000-pixel-tall view on a tablet with a 1600-pixel display height is
            // rejected with a dialog.
            if (displayMetrics.heightPixels < InAppUtils.viewDimension(inAppView).height) {

                showErrorDialog("Created in-app exceeds screen dimensions.\n Cannot show in-app, please check and edit the in-app template on MoEngage Dashboard.")
                return
            }
        }
        // The current orientation must be one of the payload's supported orientations.
        if (!InAppUtils.canShowInOrientation(InAppUtils.currentOrientation(context), inAppData.supportedOrientations)) {

            componentSet.logger.log { "showInApp() : cannot show in-app in the current orientation" }
            showErrorDialog("Cannot show in-app in the current orientation")
            return
        }
        // With no current activity the method returns after logging, with no dialog, because
        // showErrorDialog also needs an activity.
        val currentActivity =
            InAppManager.getCurrentActivity()
        if (currentActivity == null) {

            componentSet.logger.log { "showInApp() : no activity to show in-app" }
            return
        }
        inAppViewHandler.addInAppToViewHierarchy(
            currentActivity,
            inAppView,
            inAppData,
            false
        )
    }

    /**
     * Reports whether base/directoryName exists and returns false after logging on any error.
     */
    fun directoryExists(directoryName: String): Boolean {
        return try {
            File("${secondary as String}/$directoryName").exists()
        } catch (e: Throwable) {
            (primary as CoreComponents).logger.log(1, e) { "$tertiary directoryExists(): " }
            false
        }
    }

    /**
     * Unlike directoryExists, any error here reaches the caller.
     */
    fun fileExists(directoryName: String, fileName: String): Boolean {
        return File("${secondary as String}/$directoryName/$fileName").exists()
    }

    /**
     * Builds the file from the base directory and the file name with the two-argument File
     * constructor.
     */
    fun getFile(directory: String, fileName: String?): File {
        return File("${secondary as String}/$directory", fileName)
    }

    /**
     * Looks up the method named in secondary with the parameter types in tertiary, and keeps it
     * only if its return type fits the type in primary.
     */
    fun findCompatibleMethod(type: Class<*>): Method? {

        val method = findPublicMethod(
            type,
            secondary as String,
            tertiary as Array<Class<*>>?
        )

        // When primary is null the safe call yields null, not false, so any return type is
        // accepted.
        if (method != null &&
            (primary as Class<*>?)?.isAssignableFrom(method.returnType) == false
        ) {
            return null
        }
        return method
    }

    /**
     * Returns the absolute path of base/directoryName/fileName.
     */
    fun getFilePath(directoryName: String, fileName: String?): String {
        return File("${secondary as String}/$directoryName/$fileName").absolutePath
    }

    /**
     * Gives readable text for kind 8 and kind 13; every other kind falls back to the default
     * toString.
     */
    override fun toString(): String {
        when (kind) {
            // The kind 8 constructor stores message in primary and title in secondary, so the
            // labels are read from those swapped slots.
            8 -> {
                val sb = StringBuilder("NotificationText(").apply {
                    append("title='").append(secondary).append("', ")
                    append("message='").append(primary).append("', ")
                    append("summary='").append(tertiary).append("')")
                }.toString()
                return sb
            }
            // Each part appears only when it is non-null; a request with only an action prints
            // "NavDeepLinkRequest{ action=... }".
            13 -> {
                val path = tertiary as String?
                val action = secondary as String?
                val uri = primary as Uri?

                val sb = StringBuilder("NavDeepLinkRequest{")
                if (uri != null) {
                    sb.append(" uri=").append(uri.toString())
                }
                if (action != null) {
                    sb.append(" action=").append(action)
                }
                if (path != null) {
                    sb.append(" mimetype=").append(path)
                }

                return sb.append(" }").toString()
            }
        }

        return super.toString()
    }

    /**
     * Shows a push notification unless the app is in the foreground on an unlocked device, in
     * which case it returns false; it returns true both when the message asks for no UI and after
     * posting.
     */
    fun showPushNotification(): Boolean {
        val message = secondary as FirebaseMessagingService

        // When the no-UI flag is set, true is returned without showing anything.
        if ((tertiary as MessengerIpcClient).getBoolean("gcm.n.noui")) {
            return true
        }
        // Not shown while the app is in the foreground and the screen is unlocked
        if (!(message.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager)
                .inKeyguardRestrictedInputMode()
        ) {
            // Runs only when the keyguard is not restricting input, so on a locked screen the
            // foreground test is skipped and the notification is shown.
            val myPid = android.os.Process.myPid()
            val processes = (message.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                .runningAppProcesses
            // A null process list is treated as not being in the foreground.
            if (processes != null) for (processInfo in processes) {
                if (processInfo.pid == myPid
                ) {
                    // Importance 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND; any other
                    // importance lets the notification through.
                    if (processInfo.importance == 100) {
                        return false
                    }
                    // Only this process's entry matters, so the scan stops once it is found.
                    break
                }
            }
        }
        val url =
            (tertiary as MessengerIpcClient).getString("gcm.n.image")
        var downloadResponse: ImageFetcher? = null
        // An empty or missing image URL skips the download, and a malformed one is logged and
        // skipped.
        if (!TextUtils.isEmpty(url)) {
            downloadResponse = try {
                ImageFetcher(URL(url))
            } catch (e: MalformedURLException) {
                Log.w("FirebaseMessaging", "Not downloading image, bad URL: $url")
                null
            }
        }
        // The download starts before the notification is built, so fetching and building overlap;
        // the fetcher keeps both the future and the task.
        downloadResponse?.let {
            val executor = primary as ExecutorService
            val completionSource = TaskCompletionSource<Bitmap>()
            it.future = executor.submit(FetchRunnable(
                it,
                completionSource,
                14))
            it.task = completionSource.task
        }

        // The factory builds from the service and the message parameters; its builder and tag are
        // used below.
        val builder = NotificationFactory.create(message, tertiary
                as MessengerIpcClient)
        val notificationBuilder = builder.builder as NotificationBuilder

        // With no fetcher the notification is posted without an image.
        downloadResponse?.let {
            try {
                // Wait at most 5 seconds for the image
                val task = it.task as Task<Bitmap?>
                h0_2.h(task)
                // Blocks for at most 5 seconds; a timeout, an interrupt or a failed download each
                // leave the notification without the picture.
                val bitmap = Tasks.await(task, 5, TimeUnit.SECONDS)
                notificationBuilder.setLargeIcon(bitmap)
                val style = PictureStyle()
                var icon: IconCompat?
                if (bitmap == null) {
                    icon = null
                } else {
                    icon = IconCompat(1)
                    icon.b = bitmap
                }
                // The picture style gets a bitmap icon built from the downloaded image, or null
                // when the bitmap is null.
                style.picture = icon
                style.largeIcon = null
                style.largeIconSet = true
                notificationBuilder.setStyle(style)
            } catch (e: ExecutionException) {
                // A failed download is only logged; the fetcher is not closed on this path.
                Log.w("FirebaseMessaging",
                    "Failed to download image: " + e.cause)
            } catch (e: InterruptedException) {
                Log.w(
                    "FirebaseMessaging",
                    "Interrupted while downloading image, showing notification without it"
                )
                // Closing the fetcher stops the download that was still running.
                it.close()
                // The interrupt flag is set again because catching InterruptedException cleared
                // it, so callers still see the interrupt.
                Thread.currentThread().interrupt()
            } catch (e: TimeoutException) {
                Log.w(
                    "FirebaseMessaging",
                    "Failed to download image in time, showing notification without it"
                )
                // The download is abandoned after the timeout and the notification is shown
                // without the picture.
                it.close()
            }

        }
        // Level 3 is Log.DEBUG; this logs before the notification is posted with the builder's tag
        // and id 0.
        if(Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Showing notification")
        }
        (message.getSystemService("notification") as NotificationManager)
            .notify(
                builder.tag as String?,
                0,
                (builder.builder as NotificationBuilder).build()
            )

        // Returned after posting, with or without an image.
        return true
    }

    /**
     * Calls the method found on the socket's class; an AssertionError is thrown if it is missing
     * or cannot be accessed, and InvocationTargetException reaches the caller.
     */
    fun invokeOrThrow(socket: SSLSocket, vararg args: Any?): Any? {
        val method = findCompatibleMethod(socket.javaClass)
            ?: throw AssertionError("Method ${secondary as String} not supported for object $socket")

        return try {
            // The spread operator passes the vararg array as separate reflective arguments.
            method.invoke(socket, *args)
        } catch (e: IllegalAccessException) {
            val error = AssertionError("Unexpectedly could not call: $method")
            error.initCause(e)
            throw error
        }
    }

    /**
     * Calls the method if it exists; a missing method or an access error is ignored, while an
     * exception thrown by the method is rethrown unwrapped.
     */
    fun invokeQuietly(socket: SSLSocket, vararg args: Any?) {
        try {
            // When no compatible method exists the method returns without calling anything.
            val methodReference = findCompatibleMethod(socket.javaClass) ?: return

            try {
                methodReference.invoke(socket, *args)
            } catch (e: IllegalAccessException) {
                // Ignore;
            }

        } catch (e: InvocationTargetException) {
            // A RuntimeException is rethrown as it is, and any checked exception is wrapped in an
            // AssertionError with it as the cause.
            val targetException = e.targetException
            if (targetException is RuntimeException) {
                throw targetException
            }
            val error = AssertionError("Unexpected exception")
            error.initCause(targetException)
            throw error
        }
    }

    /**
     * Same call as invokeOrThrow, but an exception thrown by the invoked method is unwrapped the
     * same way as in invokeQuietly.
     */
    fun invokeUnwrapped(socket: SSLSocket, vararg args: Any?): Any? {
        try {
            return invokeOrThrow(socket, *args)
        } catch (e: InvocationTargetException) {
            val targetException = e.targetException
            if (targetException is RuntimeException) {
                throw targetException
            }
            val error = AssertionError("Unexpected exception")
            error.initCause(targetException)
            throw error
        }
    }

    /**
     * Returns true if any of the three buckets holds at least one item, and false only when all
     * three are empty.
     */
    fun hasAnyEntries(): Boolean {
        return !(((primary as NodeBucket).items as NodeSet).isEmpty() &&
                ((tertiary as NodeBucket).items as NodeSet).isEmpty() &&
                ((secondary as NodeBucket).items as NodeSet).isEmpty())
    }

    /**
     * Builds a TransportContext from the config provided by primary and the Context held by the
     * tertiary client.
     */
    override fun provide(): Any {
        val config = (primary as ValueProvider).provide()

        // Calling this provider still runs any work it does, even though the clock is not passed
        // to the TransportContext.
        val clock = (secondary as ValueProvider).provide() as TransportClock

        // Reaches the Context through the client's contextHolder.
        val context = ((tertiary as MessengerIpcClient).contextHolder as ContextHolder).context

        return TransportContext(
            config as TransportConfig,
            context
        )
    }

    /**
     * Stores batch in primary, appId in secondary and the manager in tertiary, which is the layout
     * onResponse reads for kind 4 and for the batch branch.
     */
    constructor(
        uploadManager: UploadManager,
        appId: String,
        batch: Any?,
        kind: Int
    ) : this(batch, appId, uploadManager, kind)

    /**
     * Builds the kind 2 telemetry sender used by sendThrottledRequest: the failure timestamp goes
     * in tertiary, the client in secondary and the runtime in primary.
     */
    constructor(context: Context, runtime: MeasurementRuntime) : this(null, null, null, 2) {
        // -1 means no failure has been recorded, which lets the first request through.
        tertiary = AtomicLong(-1L)
        val options = v_2("measurement:api")
        secondary = TelemetryClient(context, null, TelemetryClient.API, options, m_2.c)
        primary = runtime
    }

    /**
     * The title and message are swapped into secondary and primary to match the kind 8 toString.
     */
    constructor(title: String?, message: String?, summary: String?) : this(message, title, summary, 8)

    /**
     * Kind 9 keeps the scope, dispatcher and context in the three slots in argument order.
     */
    constructor(scope: Scope, dispatcher: Dispatcher?, context: Context?) : this(scope, dispatcher, context, 9)

    /**
     * Kind 14 sets up file storage; any other kind sets the Context, the components and their
     * repository holder as used by syncHtmlAssets.
     */
    constructor(context: Context, sdkInstance: CoreComponents, kind: Int) : this(null, null, null, kind) {
        when (kind) {
            14 -> {
                primary = sdkInstance
                // The base path lies under the app's files directory and is keyed by the instance
                // id, so each SDK instance gets its own directory.
                val path = context.filesDir.absolutePath + "/moengage/" + sdkInstance.instanceMeta.instanceId
                secondary = path
                val file = File(path)
                if (!file.exists()) {
                    sdkInstance.logger.log { "init(): creating base directory $path" }
                    // mkdir creates only the last path level, so this depends on the parent
                    // directories already existing.
                    file.mkdir()
                } else {
                    sdkInstance.logger.log { "init(): base directory exists" }
                }
                // This tag is put in front of file-manager log messages.
                tertiary = "Core_FileManager"
            }
            else -> {
                // primary must be a Context and tertiary the repository holder, because
                // syncHtmlAssets casts them to those types.
                primary = context
                secondary = sdkInstance
                tertiary = ComponentRegistry.repositoryFor(context, sdkInstance)
            }
        }
    }

    /**
     * Kind 7 is used by showInApp, with the Context in primary, the draft id in secondary and the
     * components in tertiary.
     */
    constructor(context: Context?, draftId: String?, sdkInstance: CoreComponents) : this(
        context,
        draftId,
        sdkInstance,
        7
    )

    /**
     * Kind 16 places the executor, service and message parameters where showPushNotification reads
     * them.
     */
    constructor(
        service: FirebaseMessagingService?,
        params: MessengerIpcClient?,
        executor: ExecutorService?
    ) : this(executor, service, params, 16)

    /**
     * Only kind 15 fills the slots, with three buckets for addNode, isTracked and hasAnyEntries;
     * other kinds leave all three slots null.
     */
    constructor(kind: Int) : this(null, null, null, kind) {
        when (kind) {
            15 -> {
                // Each bucket is created with 21 as its argument.
                primary = NodeBucket(21)
                secondary = NodeBucket(21)
                tertiary = NodeBucket(21)
            }
        }
    }

    /**
     * The factory goes to primary, the resetter to secondary and the pool to tertiary, matching
     * acquire and release.
     */
    constructor(pool: PooledState?, factory: PoolFactory?, resetter: PoolResetter?) : this(
        factory,
        resetter,
        pool,
        19
    )

    /**
     * The listener goes to primary and the call to tertiary, which the RPC callbacks cast to
     * RpcCall.
     */
    constructor(call: RpcCall?, listener: CallListener?) : this(listener, null, call, 10)

    companion object {

        // A single mutable shared reference that callers may set and read; nothing in this class
        // assigns it.
        @JvmField
        var instance: FileInfo? = null

        // Shows a titled alert with an OK button over the current activity; the message is dropped
        // when there is no activity.
        @JvmStatic
        fun showErrorDialog(message: String?) {
            val currentActivity = InAppManager.getCurrentActivity() ?: return
            val builder = AlertDialog.Builder(currentActivity)
            builder.setMessage(message).setTitle("Test in-app error")
                .setPositiveButton("OK", DismissOnClickListener())
            // The dialog is built on the calling thread but shown on the UI thread, so this can be
            // called from background threads.
            currentActivity.runOnUiThread {
                builder.show()
            }
        }

        // Deletes children before their directory because File.delete fails on a non-empty
        // directory; each failure is ignored.
        @JvmStatic
        fun deleteRecursively(file: File) {
            // listFiles can return null on an I/O error, and then only the directory itself is
            // tried.
            if (file.isDirectory) {
                file.listFiles()?.onEach { child ->
                    if (child.isDirectory) deleteRecursively(child) else child.delete()
                }
            }

            // This runs for plain files as well as for directories, after their contents have been
            // removed.
            file.delete()
        }

        // Walks up from the given class to the first public class and returns the public method
        // from there, or null when none exists.
        @JvmStatic
        fun findPublicMethod(type: Class<*>?, name: String, args: Array<Class<*>>?): Method? {
            // Reaching past the top of the hierarchy without finding a public class ends the
            // search with null.
            if (type == null) {
                return null
            }
            return try {
                // Modifier bit 1 is Modifier.PUBLIC; a non-public class such as a private socket
                // subclass is skipped so that its method is looked up through a public superclass.
                if (type.modifiers and 1 == 0) {
                    findPublicMethod(type.superclass, name, args)
                } else {
                    // getMethod also finds inherited public methods, and a null parameter-type
                    // array means a method with no parameters.
                    val m = type.getMethod(name, *(args ?: arrayOf()))
                    // Non-public methods are rejected here as well, so the result can always be
                    // invoked through a public class.
                    if (m.modifiers and 1 == 0) null else m
                }

            } catch (e: NoSuchMethodException) {
                null
            }
        }
    }
}
