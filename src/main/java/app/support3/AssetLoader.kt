/*
 * Acts as many unrelated helpers in one class: each secondary constructor fills the three untyped
 * slots in a fixed layout and records a discriminator. Each method casts the slots back to the
 * types its matching constructor stored, so a method works only on an instance built by that
 * constructor and otherwise fails at the cast. The layouts cover in-app asset files cached per
 * campaign, a key-value table reached through a DAO, JobScheduler upload jobs, plain HTTPS GET
 * requests, WorkRequest building, per-thread values, styled-attribute lookups and image decoding.
 * Some methods chain: saveKeyValue calls queryEntry and then updateEntry, cancel calls
 * clearScheduledFuture, and loadImage calls loadBitmap. Slot state is mutable and is locked only
 * in setValue and getLocales.
 */
package app.support3

import access.DataAccessor
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ClipDescription
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.Uri
import android.os.LocaleList
import android.os.ParcelFileDescriptor
import android.os.PersistableBundle
import android.util.AttributeSet
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.view.View
import app.color.KeyValue
import app.color.ResourceHolder
import app.dispatch2.DispatchingTask
import app.dispatch2.DispatchingTask2
import app.dispatch3.TaskQueue
import app.firebase.ResourceDecoder
import androidx.compose.runtime.State
import inapp.repository.ErrorCallback
import inapp.repository.StateCallback
import app.interactions.DbRunnable
import app.interactions.InteractionsDao
import app.interactions.InteractionsDbHelper
import app.lambdas2.FileInfo
import app.logging.messages.LoggingCallback
import androidx.compose.ui.focus.FocusState
import app.messaging.MessengerIpcClient
import app.model3.CoreComponents
import app.network.retrofit.ApiClient
import app.sdk.core.Logger
import app.serialization.Request2
import app.serialization.SectionedPayload
import app.serialization.SerializableGroup
import app.session.ContextProvider
import app.session.CountryRepository
import app.session.WorkSpec
import app.storage.SaveImageLogMessage
import app.storage.SdkUtils
import app.support2.InstanceRegistry
import app.support2.ModuleRegistry
import com.google.firebase.FirebaseApp
import app.ui.lambda.DispatchLambda
import app.ui.lambdas.ByteStrings
import app.util4.FocusHelper
import bitmap.BitmapConverter
import bitmap.RecyclableStream
import checks.StringResources
import collection.LongMap
import collection.SparseMap
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.data.i_2
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import common.CommonUtils
import config.ConfigStore
import converter.ResultListener
import utils.ListUtils
import database.DebuggerContext
import defaults.LayoutDefaults
import defaults.ListAccess
import drawables.DrawableCacheHolder
import encoding.EncodingStrategy
import engine.ResourceRef
import fonts.FontRequestCallback
import http.HttpResponse
import okhttp3.Interceptor
import io.SdkBridge
import keyframes.Adapter
import layers.ResponseWrapper
import load.ImageTypeParser
import load.RequestOptions
import androidx.compose.ui.text.intl.LocaleList as LocaleSnapshot
import locale.LocaleWrapper
import campaign.trigger.CampaignDbMapper
import mapping.PriorityMapper
import kotlin.LazyThreadSafetyMode
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import pool.ArrayPool
import pool.BitmapPool
import realtime.CallbackSet
import realtime.Client
import realtime.Listener
import realtime.Transport
import resources.ResultUtils
import app.inapp3.ResponseFactory
import scheduling.BackendState
import scheduling.Constraint
import scheduling.JobSchedulingConfig
import schema.KeyValueSchema
import state.ListingFontResult
import store.SqliteHelper
import streams.ByteBufferStream
import strings.StringConcat
import threadlocal.ComposableLambdaFactory
import threadlocal.Sentinel
import threadlocal.ThreadLocalStorage
import threads.ThreadChecks
import transcode.GifResourceDecoder
import transcode.Transformer
import transport.UploadContext
import typeface.TypefaceLoader
import ui.animation.LocationCache
import util.ByteBufferUtil
import util.Preconditions
import util.SourceFactory
import work.CollectionsUtil
import androidx.compose.ui.unit.Constraints
import work.ContentUriTriggers
import work.WorkRequest
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.Adler32
import javax.net.ssl.HttpsURLConnection

// Multi-purpose holder; what the three slots contain depends on classDiscriminator.
class AssetLoader : ResourceDecoder, Transformer, ResultListener {
    /**
     * Set once in the primary constructor and never reassigned. decode and getImageType branch on
     * it to choose between the ByteBuffer layout (7), the stream layout (8) and the descriptor
     * layout (any other value). The constructor that takes a DataAccessor also branches on it, to
     * choose its slot order.
     */
    @JvmField
    val classDiscriminator: Int

    /**
     * The slots hold whatever the chosen constructor put there, and some methods replace them
     * later: build swaps in a new id and WorkSpec, getLocales caches the last locale list and its
     * snapshot, and resolveTypeface creates a TypedValue on first use.
     */
    @JvmField
    var first: Any?

    @JvmField
    var second: Any?

    @JvmField
    var third: Any?

    constructor(first: Any?, second: Any?, third: Any?, classDiscriminator: Int) {
        // Every secondary constructor delegates here first, so the discriminator is fixed before
        // any constructor body reassigns slots.
        this.classDiscriminator = classDiscriminator
        this.first = first
        this.second = second
        this.third = third
    }

    private fun noOp() {}

    private fun noOpOther() {}

    /**
     * Request layout (22): the request, the SDK instance, and a tag built from the request's
     * encoded path and type, such as "Core_RestClient /v1/data GET" for path /v1/data. proceed
     * reads the first two slots.
     */
    constructor(request: Request2, sdkInstance: CoreComponents) : this(
        request,
        sdkInstance,
        "Core_RestClient " + request.uri.encodedPath + " " + request.requestType,
        22
    )

    /**
     * Mask layout (20): first and second are lists pre-sized to the mask count, and third is the
     * mask list itself. The loop below fills the lists so that index i of each list belongs to
     * mask i.
     */
    constructor(masks: List<*>) : this(
        ArrayList<Any?>(masks.size),
        ArrayList<Any?>(masks.size),
        masks,
        20
    ) {
        // For each mask, first gains an Adapter over the mask's bundle items and second gains the
        // object its response store creates. Every element must be a ResponseWrapper or the cast
        // fails partway through the loop.
        for (i2 in masks.indices) {
            (this.first as ArrayList<Any?>).add(Adapter((masks[i2] as ResponseWrapper).bundleHolder.items as List<*>?))
            (this.second as ArrayList<Any?>).add((masks[i2] as ResponseWrapper).responseStore.create())
        }
    }

    /**
     * Layout 5: the second DAO goes into first, and one CampaignDbMapper per SDK instance fills
     * second and third. The ignoredDao argument is not stored anywhere.
     */
    constructor(
        context: Context,
        sdkInstance: CoreComponents,
        otherSdkInstance: CoreComponents,
        ignoredDao: InteractionsDao?,
        dao: InteractionsDao?
    ) : this(
        dao,
        CampaignDbMapper(
            context,
            sdkInstance,
            0
        ),
        CampaignDbMapper(
            context,
            otherSdkInstance,
            0
        ),
        5
    )

    /**
     * Key-value layout (12): the DAO in first, the SDK instance in second and a DebuggerContext in
     * third. saveKeyValue, queryEntry, updateEntry and deleteEntry all depend on this order.
     */
    constructor(context: Context, dao: InteractionsDao?, sdkInstance: CoreComponents) : this(
        dao,
        sdkInstance,
        DebuggerContext(
            context,
            sdkInstance,
            1
        ),
        12
    )

    /**
     * File layout (28): the context, the SDK instance and a FileInfo for that instance.
     * loadBitmap, getFileUri, getGifFile, loadImage and both delete methods read the slots in this
     * order.
     */
    constructor(context: Context, sdkInstance: CoreComponents) : this(
        context,
        sdkInstance,
        FileInfo(
            context,
            sdkInstance,
            14
        ),
        28
    )

    /**
     * GET layout (17): the base url, the query parameters, and a new empty header map that
     * addHeader fills before parseInputStream runs.
     */
    constructor(url: String?, queryParams: HashMap<String?, String?>?) : this(
        url,
        queryParams,
        HashMap<String?, String?>(),
        17
    )

    /**
     * With discriminator 21, the context, accessor and SDK instance are kept in that order, which
     * is the order isDisabled reads. Any other value moves the accessor and SDK instance forward
     * one slot and puts a CampaignDbMapper in third.
     */
    constructor(context: Context, dataAccessor: DataAccessor?, sdkInstance: CoreComponents, classDiscriminator: Int) : this(
        null,
        null,
        null,
        classDiscriminator
    ) {
        when (classDiscriminator) {
            21 -> {
                this.first = context
                this.second = dataAccessor
                this.third = sdkInstance
            }
            else -> {
                this.first = dataAccessor
                this.second = sdkInstance
                this.third = CampaignDbMapper(context, sdkInstance, 0)
            }
        }
    }

    /**
     * WorkRequest layout (3): a random id, then a WorkSpec keyed by that id's string, then a tag
     * set seeded with the worker class name. addTag and build use all three slots.
     */
    constructor(workerClass: Class<*>) : this(
        UUID.randomUUID(),
        null,
        null,
        3
    ) {
        // The WorkSpec has to be created after delegation, because its id string comes from the
        // UUID just stored in first.
        second = WorkSpec(
            (this.first as UUID).toString(),
            workerClassName = workerClass.name
        )
        this.third = FocusHelper.setOf(workerClass.name)
    }

    /**
     * Delayed-task layout (16): the runnable in first, the owning queue in third, and second
     * starting null. second later holds the ScheduledFuture that cancel and clearScheduledFuture
     * expect.
     */
    constructor(taskQueue: TaskQueue?, runnable: Runnable?) : this(runnable, null, taskQueue, 16)

    constructor(view: View) : this(
        view,
        null,
        null,
        14
    ) {
        // LazyThreadSafetyMode.NONE provides no synchronization, so the first access to this lazy
        // value must not race across threads. The DispatchLambda is handed this holder.
        this.second = lazy(
            LazyThreadSafetyMode.NONE,
            DispatchLambda(this, 3)
        )
        this.third = FocusState(view)
    }

    /**
     * Stream layout (8): first wraps the source with the pool, second holds the pool and third the
     * parser list. The pool and the parser list are checked before they are stored, so a null in
     * either throws during construction.
     */
    constructor(source: SourceFactory?, parsers: ArrayList<*>?, arrayPool: ArrayPool?) : this(
        null,
        null,
        null,
        8
    ) {
        Preconditions.checkNotNull(arrayPool, "Argument must not be null")
        this.second = arrayPool
        Preconditions.checkNotNull(parsers, "Argument must not be null")
        this.third = parsers
        this.first = i_2(source, arrayPool)
    }

    /**
     * Descriptor layout (9) uses a different order from the stream layout: the pool in first, the
     * parsers in second and the descriptor wrapper in third. This is the order the else branches
     * of decode and getImageType expect.
     */
    constructor(descriptor: ParcelFileDescriptor?, parsers: ArrayList<*>?, arrayPool: ArrayPool?) : this(
        null,
        null,
        null,
        9
    ) {
        Preconditions.checkNotNull(arrayPool, "Argument must not be null")
        this.first = arrayPool
        Preconditions.checkNotNull(parsers, "Argument must not be null")
        this.second = parsers
        this.third = i_2(descriptor)
    }

    /**
     * Chain layout (24): stores the state's value at construction in third, so isCancelledChain
     * can detect a later change by identity.
     */
    constructor(state: ListingFontResult, parent: AssetLoader?) : this(state, parent, state.value, 24)

    /**
     * Attribute layout (13): a context and a TypedArray. third stays null until resolveTypeface
     * needs a TypedValue.
     */
    constructor(context: Context?, typedArray: TypedArray?) : this(context, typedArray, null, 13)

    /**
     * Builds the layouts that take no arguments. Any discriminator not listed below leaves all
     * three slots null.
     */
    constructor(classDiscriminator: Int) : this(null, null, null, classDiscriminator) {
        when (classDiscriminator) {
            // Layout 4 shares one immutable empty list between first and second.
            4 -> {
                val emptyList = Collections.EMPTY_LIST
                this.first = emptyList
                this.second = emptyList
            }
            11 -> {
                this.first = SparseMap(16)
                this.second = LongMap<Any?>()
                this.third = SdkBridge(16)
            }
            // Layout 19 fills only third, which getLocales locks on. first and second start null,
            // so the first getLocales call always builds a snapshot.
            19 -> {
                this.third = SdkBridge(16)
            }
            // Per-thread layout (23): first holds the current ThreadLocalStorage inside an
            // AtomicReference, and second is a plain lock object that setValue synchronizes on.
            // third holds the main thread's value.
            23 -> {
                this.first = AtomicReference(ComposableLambdaFactory.emptyThreadMap)
                this.second = Any()
            }
            // Layout 25 uses three weak-key maps, so an entry is dropped once its key is no longer
            // strongly reachable.
            25 -> {
                this.first = WeakHashMap<Any, Any>()
                this.second = WeakHashMap<Any, Any>()
                this.third = WeakHashMap<Any, Any>()
            }
            else -> {
            }
        }
    }

    /**
     * Location layout (1): the context, the LocationManager and a new LocationCache.
     */
    constructor(context: Context?, locationManager: LocationManager?) : this(context, locationManager, LocationCache(), 1)

    constructor(
        firebaseApp: FirebaseApp?,
        configStore: ConfigStore?,
        listener: Listener?,
        callbackSet: CallbackSet?,
        context: Context?,
        namespace: String?,
        transport: Transport?,
        executor: ScheduledExecutorService?
    ) : this(null, null, null, 18) {
        // The same insertion-ordered set is stored in first and also passed to the Client, so
        // first and the client share one listener set.
        val listeners = LinkedHashSet<Any?>()
        this.first = listeners
        this.second = Client(
            firebaseApp,
            configStore,
            listener,
            callbackSet,
            context,
            namespace,
            listeners,
            transport,
            executor
        )
        // The executor is kept in third next to the Client it was also passed to.
        this.third = executor
    }

    /**
     * Returns the image for urlString, either decoded from the per-campaign file cache or
     * downloaded. A download is saved as PNG under basePath/campaignId/fileName and then returned.
     * A failed save is only logged, and the downloaded bitmap is still returned; a failed download
     * returns null.
     */
    fun loadBitmap(urlString: String?, campaignId: String?): Bitmap? {
        val sdkInstance = this.second as CoreComponents
        val shortName: String? = ListUtils.toFileName(urlString)
        val fileInfo = this.third as FileInfo
        // A cached file is decoded without any network call. decodeFile returns null if the file
        // cannot be decoded.
        if (fileInfo.fileExists(campaignId, shortName)) {
            return BitmapFactory.decodeFile(
                fileInfo.getFilePath(
                    campaignId,
                    shortName
                )
            )
        }
        Logger.log(
            sdkInstance.getStorage(),
            0,
            null,
            null,
            StateCallback(this, urlString, 4),
            7
        )
        val bitmap: Bitmap? =
            CollectionsUtil.downloadBitmap(sdkInstance.initConfig.getNetworkConfig().requestSettings, urlString)
        var fos: FileOutputStream? = null
        // Nothing is written to disk when the download yields no bitmap.
        if (bitmap == null) {
            return null
        }
        val fileSdkInstance = fileInfo.sdkInstance as CoreComponents
        // The campaign directory must exist before the output stream opens, or FileOutputStream
        // throws.
        fileInfo.ensureDirectory(campaignId)
        try {
            fos = FileOutputStream((fileInfo.basePath as String) + "/" + campaignId + "/" + shortName)
            // PNG is lossless, so the quality argument 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        } catch (th: Throwable) {
            Logger.log(
                fileSdkInstance.getStorage(),
                1,
                th,
                null,
                SaveImageLogMessage(fileInfo, 1),
                4
            )
        } finally {
            // Closing happens in finally so the file handle is released even when compress fails.
            // A failure to close is logged with its own message object.
            if (fos != null) {
                try {
                    fos.close()
                } catch (e: IOException) {
                    Logger.log(
                        fileSdkInstance.getStorage(),
                        1,
                        e,
                        null,
                        SaveImageLogMessage(fileInfo, 0),
                        4
                    )
                }
            }
        }
        return bitmap
    }

    /**
     * Resolves a video url to a local file Uri, using the cached file when it exists and otherwise
     * downloading it into the campaign directory. Returns null when the download yields no file or
     * anything throws.
     */
    fun getFileUri(url: String?, campaignId: String?): Uri? {
        val fileInfo = this.third as FileInfo
        val sdkInstance = this.second as CoreComponents
        Logger.log(
            sdkInstance.getStorage(),
            0,
            null,
            null,
            { "InApp_9.9.1_InAppFileManager getVideo(): will try to fetch video from the url for campaignId: $campaignId, url: $url" },
            7
        )
        return try {
            val fileName: String? = ListUtils.toFileName(url)
            if (fileInfo.fileExists(campaignId, fileName)) {
                Uri.fromFile(fileInfo.getFile(campaignId, fileName))
            } else {
                val file: File? = CollectionsUtil.downloadFile(
                    this.first as Context?,
                    sdkInstance,
                    url,
                    campaignId,
                    fileName
                )
                if (file == null) null else Uri.fromFile(file)
            }
        } catch (e: Throwable) {
            Logger.log(
                sdkInstance.getStorage(),
                1,
                e,
                null,
                ErrorCallback(this, 2),
                4
            )
            null
        }
    }

    /**
     * Headers go into the map that parseInputStream sends. A repeated key replaces the earlier
     * value, so each name carries a single value.
     */
    fun addHeader(key: String?, value: String?) {
        (this.third as HashMap<String?, String?>)[key] = value
    }

    /**
     * Looks up the instance registered under the stored instance's app id and returns the value of
     * that instance's SDK status. Returns true when no instance is registered under that id.
     */
    fun isDisabled(): Boolean {
        val context = this.first as Context
        val appId: String = (this.third as CoreComponents).sdkConfig.appId
        val sdkInstance = InstanceRegistry.getInstance(appId) ?: return true
        return ModuleRegistry.getDeviceModule(context, sdkInstance)
            .repository.getSdkStatus().value
    }

    /**
     * Returns false only when the state still holds the exact object captured at construction and
     * every ancestor also returns false. Any changed value, here or further up the parent chain,
     * gives true. For example, an unchanged child whose parent's state has changed returns true.
     */
    fun isCancelledChain(): Boolean {
        if ((this.first as State).value === this.third) {
            val parent = this.second as AssetLoader?
            if (parent == null || !parent.isCancelledChain()) {
                return false
            }
        }
        return true
    }

    /**
     * Expects a non-null future. It clears the future and removes this task from the queue's
     * delayed list, and either check throws if that expectation is broken, for example on a second
     * call after the future was already cleared.
     */
    fun clearScheduledFuture() {
        StringResources.checkState(
            (this.second as ScheduledFuture<*>?) != null,
            "Caller should have verified scheduledFuture is non-null."
        )
        this.second = null
        StringResources.checkState(
            (this.third as TaskQueue).delayedTasks.remove(this),
            "Delayed task not found."
        )
    }

    /**
     * Upserts a key. If queryEntry finds a row, updateEntry rewrites it with the same id and a
     * fresh timestamp; otherwise a new row with the key, value and current time is inserted.
     * Insert failures and lookup failures are logged with different message objects, and none of
     * them are rethrown.
     */
    fun saveKeyValue(key: String?, value: String) {
        val sdkInstance = this.second as CoreComponents
        try {
            val existing: KeyValue? = queryEntry(key)
            if (existing != null) {
                val id = existing.id
                val stringValue = value.toString()
                val currentTimeMillis = System.currentTimeMillis()
                updateEntry(KeyValue(key, stringValue, id, currentTimeMillis))
                return
            }
            try {
                val debuggerContext = this.third as DebuggerContext
                val stringValue = value.toString()
                val currentTimeMillis = System.currentTimeMillis()
                val values = ContentValues()
                if (-1L != -1L) {
                    values.put("_id", -1L)
                }
                values.put("key", key)
                SdkUtils.prepareValue(debuggerContext.context, stringValue, debuggerContext.sdkInstance)
                values.put("value", stringValue)
                values.put("timestamp", currentTimeMillis)
                (this.first as InteractionsDao).dbWrapper.insert("KEY_VALUE_STORE", values)
            } catch (th: Throwable) {
                Logger.log(
                    sdkInstance.getStorage(),
                    1,
                    th,
                    null,
                    LoggingCallback(this, 2),
                    4
                )
            }
        } catch (th2: Throwable) {
            Logger.log(
                sdkInstance.getStorage(),
                1,
                th2,
                null,
                LoggingCallback(this, 0),
                4
            )
        }
    }

    fun recycle2() {
        (this.second as TypedArray).recycle()
    }

    /**
     * Schedules the upload job for a backend and priority. The same package, backend, priority and
     * extras always produce the same job id, and JobScheduler.schedule replaces a job that has the
     * same id instead of adding a second one.
     */
    fun scheduleJob(uploadContext: UploadContext, attemptNumber: Int, force: Boolean) {
        val config = this.third as JobSchedulingConfig
        val context = this.first as Context
        // The job is run by the transport library's JobInfoSchedulerService.
        val componentName = ComponentName(context, JobInfoSchedulerService::class.java)
        val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler
        // The job id is a checksum of package name, backend, priority and extras.
        val checksum = Adler32()
        checksum.update(context.packageName.toByteArray(Charset.forName("UTF-8")))
        val backendName: String = uploadContext.backendName
        checksum.update(backendName.toByteArray(Charset.forName("UTF-8")))
        val buffer = ByteBuffer.allocate(4)
        val priority = uploadContext.priority
        checksum.update(buffer.putInt(PriorityMapper.toInt(priority)).array())
        val extras: ByteArray? = uploadContext.extras
        if (extras != null) {
            checksum.update(extras)
        }
        // Adler32 yields an unsigned 32-bit value held in a Long. toInt keeps the low 32 bits, so
        // sums above Int.MAX_VALUE become negative job ids.
        val jobId: Int = checksum.value.toInt()
        // Unless the call is forced, a pending job with the same id and an attempt number at least
        // as high wins, and nothing is scheduled. A lower pending attempt falls through to
        // rescheduling. Example: with pending attempt 2, a request for attempt 1 returns early and
        // a request for attempt 3 reschedules.
        if (!force) {
            for (jobInfo in jobScheduler.allPendingJobs) {
                // getInt returns 0 when the key is absent, so a pending job without this extra
                // counts as attempt 0.
                val pendingAttempt: Int = jobInfo.extras.getInt("attemptNumber")
                if (jobInfo.id == jobId) {
                    if (pendingAttempt >= attemptNumber) {
                        CommonUtils.logDebug(
                            uploadContext,
                            "JobInfoScheduler",
                            "Upload for context %s is already scheduled. Returning..."
                        )
                        return
                    }
                    break
                }
            }
        }
        // Reads the backend's stored next-call time for this backend and priority. With no
        // matching row it is taken as 0, and the cursor is closed either way.
        val cursor: Cursor = (this.second as SqliteHelper).getDb().rawQuery(
            "SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
            arrayOf(backendName, PriorityMapper.toInt(priority).toString())
        )
        val nextRequestMs: Long
        try {
            nextRequestMs = if (cursor.moveToNext()) cursor.getLong(0) else 0L
        } finally {
            cursor.close()
        }
        val builder = JobInfo.Builder(jobId, componentName)
        // The minimum latency comes from the config, using the priority, the next-request time and
        // the attempt number.
        builder.setMinimumLatency(config.getScheduleDelay(priority, nextRequestMs, attemptNumber))
        val constraints: Set<*> = (config.configs[priority] as BackendState).flags
        // The unmetered constraint maps to NETWORK_TYPE_UNMETERED (2). Otherwise NETWORK_TYPE_ANY
        // (1) is used, so some network connection is still required.
        if (constraints.contains(Constraint.NETWORK_UNMETERED)) {
            builder.setRequiredNetworkType(2)
        } else {
            builder.setRequiredNetworkType(1)
        }
        if (constraints.contains(Constraint.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true)
        }
        if (constraints.contains(Constraint.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true)
        }
        // The bundle carries the attempt number, the backend name, the priority as an int, and the
        // extras as Base64 text with default flags, because PersistableBundle has no byte-array
        // type. The attempt number stored here is what the pending-job check above reads on later
        // calls.
        val bundle = PersistableBundle()
        bundle.putInt("attemptNumber", attemptNumber)
        bundle.putString("backendName", backendName)
        bundle.putInt("priority", PriorityMapper.toInt(priority))
        if (extras != null) {
            bundle.putString(
                "extras",
                Base64.encodeToString(extras, 0)
            )
        }
        builder.setExtras(bundle)
        // The log line recomputes the delay from the same inputs that were used for the minimum
        // latency.
        val args = arrayOf<Any?>(
            uploadContext,
            jobId,
            config.getScheduleDelay(priority, nextRequestMs, attemptNumber),
            nextRequestMs,
            attemptNumber
        )
        val tag: String = CommonUtils.getLogTag("JobInfoScheduler")
        // Level 3 is Log.DEBUG, so the formatted message is built only when debug logging is
        // enabled for the tag.
        if (Log.isLoggable(tag, 3)) {
            Log.d(
                tag,
                String.format(
                    "Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
                    *args
                )
            )
        }
        jobScheduler.schedule(builder.build())
    }

    /**
     * Stores a value for the calling thread. Off the main thread, writers take the lock held in
     * second. An existing entry is overwritten in place, while a thread without an entry gets a
     * storage object from newWith, which is published through the AtomicReference so getValue2 can
     * read it without locking.
     */
    fun setValue(value: Any?) {
        val threadId: Long = ComposableLambdaFactory.currentThreadId()
        // The main thread keeps its value in a plain field, other threads use the per-thread map.
        if (threadId == Sentinel.mainThreadId) {
            this.third = value
            return
        }
        synchronized(this.second!!) {
            val threadLocalStorage = (this.first as AtomicReference<*>).get() as ThreadLocalStorage
            val index: Int = threadLocalStorage.find(threadId)
            // Writing in place keeps the same storage object, so readers that already hold it see
            // the new value.
            if (index >= 0) {
                threadLocalStorage.values[index] = value
                return
            }
            (this.first as AtomicReference<ThreadLocalStorage>)
                .set(threadLocalStorage.newWith(threadId, value))
        }
    }

    /**
     * Converts the duration to milliseconds and rejects a delay that would overflow when added to
     * the current time. Example: one day is 86,400,000 ms and passes, while Long.MAX_VALUE ms
     * always throws.
     */
    fun setInitialDelay(duration: Long, timeUnit: TimeUnit) {
        (this.second as WorkSpec).initialDelay = timeUnit.toMillis(duration)
        if (Long.MAX_VALUE - System.currentTimeMillis() <= (this.second as WorkSpec).initialDelay) {
            throw IllegalArgumentException("The given initial delay is too large and will cause an overflow!")
        }
    }

    /**
     * Performs a GET that must run on a background thread. It builds the url with the encoded
     * query, applies 10-second connect and read timeouts and the stored headers, reads the whole
     * body as UTF-8 text, and returns the body with the status code. The stream is closed and the
     * connection released on both success and failure, and any error is rethrown after that
     * cleanup.
     */
    @Throws(IOException::class)
    fun parseInputStream(): HttpResponse {
        ThreadChecks.checkBackgroundThread()
        var body: String? = null
        var inputStream: InputStream? = null
        var httpsURLConnection: HttpsURLConnection? = null
        val responseCode: Int
        try {
            val url: String =
                buildUrl(this.first as String, this.second as HashMap<String?, String?>)
            val message = "GET Request URL: $url"
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null)
            }
            httpsURLConnection = URL(url).openConnection() as HttpsURLConnection
            httpsURLConnection.readTimeout = 10000
            httpsURLConnection.connectTimeout = 10000
            httpsURLConnection.requestMethod = "GET"
            // addRequestProperty appends to a header name instead of replacing it, so each stored
            // header is added alongside any value already present.
            for ((key, value) in this.third as HashMap<String?, String?>) {
                httpsURLConnection.addRequestProperty(
                    key,
                    value
                )
            }
            httpsURLConnection.connect()
            responseCode = httpsURLConnection.responseCode
            // For a status of 400 or higher, HttpURLConnection.getInputStream throws, so such
            // responses reach the catch block and no HttpResponse is returned.
            inputStream = httpsURLConnection.inputStream
            // A null stream leaves the body null in the returned response.
            if (inputStream != null) {
                val bufferedReader: Reader = BufferedReader(
                    InputStreamReader(
                        inputStream,
                        "UTF-8"
                    )
                )
                // Reads in 8192-char chunks until read returns -1. A 20,000-char body takes three
                // reads, followed by the final -1.
                val buffer = CharArray(8192)
                val sb = StringBuilder()
                while (true) {
                    val read: Int = bufferedReader.read(buffer)
                    if (read == -1) {
                        break
                    }
                    sb.append(buffer, 0, read)
                }
                body = sb.toString()
            }
        } catch (th: Throwable) {
            inputStream?.close()
            httpsURLConnection?.disconnect()
            throw th
        }
        inputStream?.close()
        httpsURLConnection?.disconnect()
        return HttpResponse(responseCode, body)
    }

    /**
     * Rewrites the row whose key matches keyValue.key, using the column values that
     * DebuggerContext builds. A database failure is printed through DbRunnable and swallowed. A
     * failure while building the values is logged with the SDK logger instead.
     */
    fun updateEntry(keyValue: KeyValue) {
        try {
            val contentValues: ContentValues? =
                (this.third as DebuggerContext).keyValueValues(keyValue)
            val dao = this.first as InteractionsDao
            val whereArgs = arrayOf(keyValue.key as String?)
            val dbWrapper = dao.dbWrapper
            try {
                (dbWrapper.openHelper as InteractionsDbHelper).writableDatabase.update(
                    "KEY_VALUE_STORE",
                    contentValues,
                    "key = ? ",
                    whereArgs
                )
                return
            } catch (th: Throwable) {
                Logger.print(1, th, DbRunnable(dbWrapper, 1))
                return
            }
        } catch (th: Throwable) {
            Logger.log(
                (this.second as CoreComponents).getStorage(),
                1,
                th,
                null,
                LoggingCallback(this, 1),
                4
            )
        }
    }

    /**
     * Runs the request through its interceptor chain. With no interceptors it returns a fallback
     * payload with code -100 and an empty body. Otherwise the first interceptor receives a chain
     * object built with index 1, the full interceptor list, a context provider and the SDK
     * instance, and that interceptor's response is returned.
     */
    fun proceed(): SerializableGroup {
        val empty = LayoutDefaults.EMPTY
        val sdkInstance = this.second as CoreComponents
        val request = this.first as Request2
        try {
            val contextProvider = ContextProvider(request, null)
            val interceptors: List<*> = request.interceptors
            return (if (interceptors.size <= 0) ResponseFactory(
                SectionedPayload(
                    -100,
                    "",
                    empty,
                    null
                ), 28
            ) else (interceptors[0] as Interceptor).intercept(
                MessengerIpcClient(1, interceptors, contextProvider, sdkInstance)
            )).response as SerializableGroup
        } catch (th: Throwable) {
            // Any throw yields the same -100 payload. The error is logged only when the request
            // allows logging.
            if (request.shouldLog) {
                Logger.log(
                    sdkInstance.getStorage(),
                    1,
                    th,
                    null,
                    { "${this.tag} execute(): " },
                    4
                )
            }
            return SectionedPayload(
                -100,
                "",
                empty,
                null
            )
        }
    }

    /**
     * Adds a tag to the set that the next build passes into the WorkRequest. third must be a
     * mutable set or the cast fails.
     */
    fun addTag(tag: String) {
        (this.third as MutableSet<String>).add(tag)
    }

    /**
     * Validates the spec, fills in a trace tag, and returns a request for the current id and spec.
     * It then gives this builder a new random id and a new WorkSpec copied field by field from the
     * old one, so the returned request and any later build hold different spec objects.
     */
    fun build(): WorkRequest {
        val id = this.first as UUID
        val workSpec = this.second as WorkSpec
        val tags = this.third as Set<*>
        val request = WorkRequest(id, workSpec, tags)
        val constraints: Constraints = (this.second as WorkSpec).constraints
        val hasUnsupportedConstraints = constraints.hasContentUriTriggers() ||
                constraints.requiresBatteryNotLow ||
                constraints.requiresCharging ||
                constraints.requiresDeviceIdle
        val spec = this.second as WorkSpec
        // Expedited work may not use content-uri, battery-not-low, charging or idle constraints,
        // and it may not have an initial delay. Either case throws IllegalArgumentException.
        if (spec.expedited) {
            if (hasUnsupportedConstraints) {
                throw IllegalArgumentException("Expedited jobs only support network and storage constraints")
            }
            if (spec.initialDelay > 0L) {
                throw IllegalArgumentException("Expedited jobs cannot be delayed")
            }
        }
        // The trace tag defaults to the last dotted segment of the worker class name, truncated to
        // 127 characters. For example, a.b.SyncWorker gives SyncWorker.
        if (spec.traceTag == null) {
            val parts: List<*> = spec.workerClassName.split(".")
            val name: String = if (parts.size == 1) {
                parts[0] as String
            } else {
                ListAccess.last(parts) as String
            }
            spec.traceTag = if (name.length > 127) name.take(127) else name
        }
        // The returned request keeps the old id. Because a new id is set here, a second call to
        // build yields a request with a different id.
        val newId = UUID.randomUUID()
        this.first = newId
        val idString = newId.toString()
        val other = this.second as WorkSpec
        this.second = WorkSpec(
            idString,
            other.state,
            other.workerClassName,
            other.inputMergerClassName,
            ContentUriTriggers(other.input),
            ContentUriTriggers(other.output),
            other.initialDelay,
            other.intervalDuration,
            other.flexDuration,
            Constraints(other.constraints),
            other.runAttemptCount,
            other.backoffPolicy,
            other.backoffDelay,
            other.lastEnqueueTime,
            other.minimumRetentionDuration,
            other.scheduleRequestedAt,
            other.expedited,
            other.outOfQuotaPolicy,
            other.periodCount,
            nextScheduleTimeOverride = other.nextScheduleTimeOverride,
            nextScheduleTimeOverrideGeneration = other.nextScheduleTimeOverrideGeneration,
            stopReason = other.stopReason,
            traceTag = other.traceTag
        )
        return request
    }

    /**
     * Must run on the queue's own thread. It cancels without interrupting a task that is already
     * running, then clears the future and unregisters the task. When the future is null the call
     * does nothing.
     */
    fun cancel() {
        (this.third as TaskQueue).verifyIsCurrentThread()
        val future = this.second as ScheduledFuture<*>?
        if (future != null) {
            future.cancel(false)
            clearScheduledFuture()
        }
    }

    /**
     * Decodes with the given options from the source that the layout holds. Layout 7 rewinds the
     * ByteBuffer, layout 8 resets the RecyclableStream reached through first, and every other
     * discriminator decodes from the descriptor reached through third. The rewind or reset lets
     * the same source be read again after an earlier read such as getImageType.
     */
    fun decode(options: BitmapFactory.Options?): Bitmap? {
        when (classDiscriminator) {
            7 -> {
                val buffer = ByteBufferUtil.rewind(this.first as ByteBuffer)
                return BitmapFactory.decodeStream(ByteBufferStream(buffer), null, options)
            }
            8 -> {
                val stream = (this.first as i_2).b as RecyclableStream
                stream.reset()
                return BitmapFactory.decodeStream(stream, null, options)
            }
            else -> return BitmapFactory.decodeFileDescriptor(
                (this.third as i_2).e().fileDescriptor,
                null,
                options
            )
        }
    }

    /**
     * Deletes the rows with the given key. A key that is not present deletes nothing, and database
     * errors are printed and swallowed.
     */
    fun deleteEntry(key: String?) {
        val dao = this.first as InteractionsDao
        val whereArgs = arrayOf(key)
        val dbWrapper = dao.dbWrapper
        try {
            (dbWrapper.openHelper as InteractionsDbHelper).writableDatabase.delete("KEY_VALUE_STORE", "key = ?", whereArgs)
        } catch (th: Throwable) {
            Logger.print(1, th, DbRunnable(dbWrapper, 4))
        }
    }

    /**
     * For each campaign, logs and then deletes only its html subdirectory, leaving the campaign's
     * other files in place.
     */
    fun deleteHtmlDirectories(campaignIds: Set<String>) {
        for (campaignId in campaignIds) {
            Logger.log(
                (this.second as CoreComponents).getStorage(),
                3,
                null,
                null,
                StateCallback(this, campaignId, 1),
                6
            )
            (this.third as FileInfo).deleteDirectory("$campaignId/html")
        }
    }

    /**
     * Removes each campaign's whole directory. An empty set only writes the log entry.
     */
    fun deleteDirectories(campaignIds: Set<String>) {
        Logger.log(
            (this.second as CoreComponents).getStorage(),
            0,
            null,
            null,
            ErrorCallback(this, 0),
            7
        )
        for (campaignId in campaignIds) {
            (this.third as FileInfo).deleteDirectory(campaignId)
        }
    }

    /**
     * Reads the first row that matches the key. Returns null when no row matches or the query
     * throws, and the finally block closes the cursor in every case.
     */
    fun queryEntry(key: String?): KeyValue? {
        var cursor: Cursor? = null
        return try {
            cursor = (this.first as InteractionsDao)
                .query(
                    "KEY_VALUE_STORE",
                    MessengerIpcClient(
                        KeyValueSchema.columns,
                        CountryRepository(14, "key = ? ", arrayOf(key)),
                        null,
                        0,
                        60
                    )
                )
            if (cursor != null && cursor.moveToFirst()) {
                (this.third as DebuggerContext).keyValueFromCursor(cursor)
            } else {
                null
            }
        } catch (e: Throwable) {
            Logger.log(
                (this.second as CoreComponents).getStorage(),
                1,
                e,
                null,
                LoggingCallback(this, 3),
                4
            )
            null
        } finally {
            if (cursor != null) {
                cursor.close()
            }
        }
    }

    /**
     * The main thread reads the field directly. Other threads read the current storage snapshot
     * without locking and get null if they never stored a value.
     */
    fun getValue2(): Any? {
        val threadId: Long = ComposableLambdaFactory.currentThreadId()
        if (threadId == Sentinel.mainThreadId) {
            return this.third
        }
        val threadLocalStorage = (this.first as AtomicReference<*>).get() as ThreadLocalStorage
        val index: Int = threadLocalStorage.find(threadId)
        return if (index < 0) null else threadLocalStorage.values[index]
    }

    /**
     * Prefers the color state list loaded by resource id through ResultUtils. Falls back to the
     * TypedArray's own value when the attribute has no resource id or that load returns null,
     * which also covers inline color values.
     */
    fun resolveColorStateList(index: Int): ColorStateList? {
        val typedArray = this.second as TypedArray
        if (typedArray.hasValue(index)) {
            val resourceId: Int = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                val baseColor: ColorStateList? =
                    ResultUtils.getColorStateList(this.first as Context?, resourceId)
                if (baseColor != null) {
                    return baseColor
                }
            }
        }
        return typedArray.getColorStateList(index)
    }

    /**
     * Caches the snapshot against the identity of the default LocaleList and rebuilds it whenever
     * getDefault returns a different object. The check and the swap run under the lock in third,
     * so first and second are always updated together.
     */
    fun getLocales(): LocaleSnapshot {
        val locales: LocaleList = LocaleList.getDefault()
        synchronized(this.third as SdkBridge) {
            val snapshot = this.second as LocaleSnapshot?
            if (snapshot == null || locales !== this.first as LocaleList?) {
                val size: Int = locales.size()
                val list = ArrayList<LocaleWrapper>(size)
                for (i in 0 until size) {
                    list.add(LocaleWrapper(locales[i]))
                }
                val newSnapshot = LocaleSnapshot(list)
                this.first = locales
                this.second = newSnapshot
                return newSnapshot
            }
            return snapshot
        }
    }

    /**
     * Loads the drawable by resource id through ResultUtils when the attribute has one, and
     * otherwise returns whatever the TypedArray resolves directly.
     */
    fun resolveDrawable(index: Int): Drawable? {
        val typedArray = this.second as TypedArray
        if (typedArray.hasValue(index)) {
            val resourceId: Int = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                return ResultUtils.getDrawable(this.first as Context?, resourceId)
            }
        }
        return typedArray.getDrawable(index)
    }

    /**
     * Unlike resolveDrawable, returns null instead of falling back when the attribute has no
     * resource id. The lookup runs while holding the lock on the shared cache holder.
     */
    fun resolveCachedDrawable(index: Int): Drawable? {
        if ((this.second as TypedArray).hasValue(index)) {
            val resourceId: Int = (this.second as TypedArray).getResourceId(index, 0)
            if (resourceId != 0) {
                val cache = DrawableCacheHolder.get()
                val context = this.first as Context?
                return synchronized(cache) {
                    cache.resourceManager.getDrawable(context, resourceId, true)
                }
            }
        }
        return null
    }

    /**
     * Loads a font resource, reusing one TypedValue across calls. Returns null when the resource
     * id is 0 or the context is restricted.
     */
    fun resolveTypeface(index: Int, style: Int, fontCallback: FontRequestCallback?): Typeface? {
        val resourceId: Int = (this.second as TypedArray).getResourceId(index, 0)
        if (resourceId != 0) {
            if ((this.third as TypedValue?) == null) {
                this.third = TypedValue()
            }
            val context = this.first as Context
            val typedValue = this.third as TypedValue
            if (!context.isRestricted) {
                return TypefaceLoader.loadFont(
                    context,
                    resourceId,
                    typedValue,
                    style,
                    fontCallback,
                    true
                )
            }
        }
        return null
    }

    /**
     * Follows the same cache-or-download flow as getFileUri, but uses the url's file name plus
     * .gif and returns the File itself. Any failure is logged and gives null.
     */
    fun getGifFile(url: String, campaignId: String): File? {
        val sdkInstance = this.second as CoreComponents
        val fileInfo = this.third as FileInfo
        return try {
            val shortName: String = ListUtils.toFileName(url) + ".gif"
            if (fileInfo.fileExists(campaignId, shortName)) {
                fileInfo.getFile(campaignId, shortName)
            } else {
                CollectionsUtil.downloadFile(this.first as Context?, sdkInstance, url, campaignId, shortName)
            }
        } catch (th: Throwable) {
            Logger.log(
                sdkInstance.getStorage(),
                1,
                th,
                null,
                ErrorCallback(this, 5),
                4
            )
            null
        }
    }

    /**
     * http and https urls go through loadBitmap. Any other string is treated as a drawable
     * resource name in the app's package, where an identifier of 0 means not found and gives null.
     * A null context throws at the !! and is logged like other failures, which also gives null.
     */
    fun loadImage(context: Context?, url: String, campaignId: String): Bitmap? {
        try {
            if (ByteStrings.startsWith(url, "https://", false) || ByteStrings.startsWith(url, "http://", false)) {
                return loadBitmap(url, campaignId)
            }
            val identifier: Int =
                context!!.resources.getIdentifier(url, "drawable", context.packageName)
            if (identifier == 0) {
                return null
            }
            return BitmapFactory.decodeResource(
                context.resources,
                identifier
            )
        } catch (th: Throwable) {
            Logger.log(
                (this.second as CoreComponents).getStorage(),
                1,
                th,
                null,
                ErrorCallback(this, 6),
                4
            )
            return null
        }
    }

    /**
     * Asks parsers for the image type. Layouts 7 and 8 delegate to CommonUtils with a rewound
     * buffer or a reset stream. The descriptor layout tries each parser in turn and returns the
     * first result other than UNKNOWN, or UNKNOWN when none matches or the list is empty.
     */
    @Throws(IOException::class)
    fun getImageType(): ImageHeaderParser.ImageType? {
        when (classDiscriminator) {
            7 -> return CommonUtils.getImageType(
                this.second as List<ImageTypeParser>,
                ByteBufferUtil.rewind(this.first as ByteBuffer)
            )
            8 -> {
                val parsers = this.third as List<ImageTypeParser>
                val stream = (this.first as i_2).b as RecyclableStream
                stream.reset()
                return CommonUtils.getImageTypeFromStream(parsers, stream, this.second as ArrayPool)
            }
            else -> {
                val parsers = this.second as List<*>
                val rewinder = this.third as i_2
                val arrayPool = this.first as ArrayPool?
                val size: Int = parsers.size
                for (i2 in 0 until size) {
                    val parser = parsers[i2] as ImageTypeParser
                    var stream: RecyclableStream? = null
                    val type: ImageHeaderParser.ImageType?
                    try {
                        // Each parser gets its own new stream, because parsing consumes bytes from
                        // the stream it reads. The stream is released after every attempt, whether
                        // the attempt succeeds or throws.
                        stream = RecyclableStream(FileInputStream(rewinder.e().fileDescriptor), arrayPool)
                        type = parser.getType(stream)
                    } catch (th: Throwable) {
                        stream?.release()
                        rewinder.e()
                        throw th
                    }
                    stream?.release()
                    rewinder.e()
                    if (type !== ImageHeaderParser.ImageType.UNKNOWN) {
                        return type
                    }
                }
                return ImageHeaderParser.ImageType.UNKNOWN
            }
        }
    }

    companion object {
        @JvmField
        var instance: AssetLoader? = null

        /**
         * Wraps the styled attributes in the attribute layout, using defStyleRes 0. The caller
         * must call recycle2 when finished, because a TypedArray has to be recycled.
         */
        @JvmStatic
        fun obtainStyledAttributes(context: Context, attributeSet: AttributeSet?, attrs: IntArray, defStyleAttr: Int): AssetLoader {
            return AssetLoader(context, context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, 0))
        }

        /**
         * Appends the map to the url as an encoded query. Example: {a="1 2"} turns list?x=1 into
         * list?x=1&a=1+2 and turns list into list?a=1+2, and a url ending in & gets the query
         * appended with no extra separator. An empty map returns the url unchanged. A null value
         * becomes a=, keys are not encoded, and HashMap iteration decides the parameter order.
         */
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun buildUrl(url: String, hashMap: HashMap<String?, String?>): String {
            val sb = StringBuilder()
            val it = hashMap.entries.iterator()
            if (!it.hasNext()) {
                return url
            }
            var next = it.next()
            sb.append(next.key).append("=").append(
                if (next.value != null) URLEncoder.encode(
                    next.value,
                    "UTF-8"
                ) else ""
            )
            while (it.hasNext()) {
                next = it.next()
                sb.append("&").append(next.key).append("=").append(
                    if (next.value != null) URLEncoder.encode(
                        next.value,
                        "UTF-8"
                    ) else ""
                )
            }
            val query: String = sb.toString()
            if (query.isEmpty()) {
                return url
            }
            if (url.contains("?")) {
                return StringConcat.concat(url, if (!url.endsWith("&")) "&$query" else query)
            }
            return com.google.android.gms.internal.ads.a_2.j(url, "?", query)
        }
    }

    /**
     * A BitmapDrawable becomes a pooled bitmap resource that is passed with the options to the
     * ResourceHolder, and a GifDrawable goes to the GIF decoder. Any other drawable, or a null
     * one, gives null.
     */
    override fun transform(resource: ResourceRef, options: RequestOptions): ResourceRef? {
        val drawable = resource.get() as Drawable?
        return if (drawable is BitmapDrawable) {
            (this.second as ResourceHolder).compress2(
                BitmapConverter.obtain(drawable.bitmap, this.first as BitmapPool?),
                options
            )
        } else if (drawable is GifDrawable) {
            (this.third as GifResourceDecoder).transform(resource, options)
        } else {
            null
        }
    }

    /**
     * These accessors read the slots directly, so they only fit an instance whose first and third
     * slots hold Uris and whose second slot holds a ClipDescription.
     */
    override val primary: Uri
        get() = this.first as Uri

    override fun close() {}

    override fun getEmpty(): Any? = null

    override val description: ClipDescription
        get() = this.second as ClipDescription

    override val tertiary: Uri
        get() = this.third as Uri

    /**
     * Encodes data as text using the client's format and the stored strategy, then wraps that text
     * in a body of the stored media type. A null media type leaves the body without a content
     * type.
     */
    override fun createRequestBody(data: Any?): RequestBody {
        val client = this.third as ApiClient
        val mediaType = this.first as MediaType?
        val strategy = this.second as EncodingStrategy
        val encoded: String = client.format.encode(strategy, data)
        return encoded.toRequestBody(mediaType)
    }
}
