package androidx.lifecycle

import android.app.Application
import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import app.core.AppCacheProvider
import coil3.network.okhttp.asNetworkClient
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import brarotia.brarotia_egypt.MainActivity
import java.io.File
import java.io.Serializable
import material.DismissAction
import material.RangeValues
import material.SheetValues
import okhttp3.Call
import progress.FractionProvider
import progress.ProgressDimensions
import vectors.LengthParser
import vectors.SvgDocument

/**
 * Runs one of several captured actions, chosen by [a], on the captured value [b].
 */
class v0_2(@JvmField val b: Any?, @JvmField val a: Int) : () -> Any? {
    /**
     * The first argument is ignored; only the serializable value and the selector are kept.
     */
    constructor(unused: Any?, serializable: Serializable, a: Int) : this(serializable, a)

    override fun invoke(): Any? {
        when (a) {
            0 -> {
                return u0_2.g(b as h1_2)
            }

            1 -> {
                val values = b as RangeValues
                val start = values.start.current()
                val end = values.end.current()
                return Pair(start, end)
            }

            2 -> {
                return (b as imaging.LoaderImpl).settings.memoryStore.value as memory.MemoryStore
            }

            3 -> {
                return "Core_AndroidMainThreadHandler handle() : "
            }

            4 -> {
                val host = b as components.Host
                return components.HostTask(host)
            }

            5 -> {
                val source = b as callbacks.Source
                return callbacks.SourceTask(source)
            }

            6 -> {
                val query = b as query.PipelineQuery
                // This normalises the stage list so every limit follows an ordering and every
                // ordering ends with a __name__ tiebreak.
                return buildList<pipeline.Stage> {
                    var hasOrdering = false
                    for (element in query.stages) {
                        val stage = element as pipeline.Stage
                        // A limit with no earlier ordering gets the default ordering inserted
                        // once, ahead of it. For example, [where, limit, limit] becomes [where,
                        // DEFAULT, limit, limit].
                        if (stage is pipeline.LimitStage) {
                            if (!hasOrdering) {
                                add(pipeline.OrderByStage.DEFAULT)
                                hasOrdering = true
                            }
                            add(stage)
                        } else if (stage is pipeline.OrderByStage) {
                            var orderBy = stage
                            val orderings = orderBy.orderings
                            val hasDocumentNameOrdering = orderings.any { ordering ->
                                (ordering.expression as? pipeline.Field)?.name == "__name__"
                            }
                            // Append a __name__ ascending ordering when none is present.
                            if (!hasDocumentNameOrdering) {
                                // Adding __name__ last settles ties on the other fields. For
                                // example, orderBy(a) becomes orderBy(a, __name__ ascending),
                                // while orderBy(a, __name__) stays as it is.
                                val extended = listutil.ListOps.plus(
                                    listutil.ArrayOps.asList(orderings),
                                    pipeline.Ordering(pipeline.Field.DOCUMENT_ID, pipeline.Direction.ASCENDING)
                                )
                                orderBy = pipeline.OrderByStage(
                                    extended.toTypedArray(), orderBy.options
                                )
                            }
                            add(orderBy)
                            hasOrdering = true
                        } else {
                            add(stage)
                        }
                    }
                    // If there is neither a limit nor an ordering anywhere, the default ordering
                    // is appended at the end.
                    if (!hasOrdering) {
                        add(pipeline.OrderByStage.DEFAULT)
                    }
                }
            }

            7 -> {
                dispose.Disposer.release(b as layers.LayerHandle)
                return Unit
            }

            8 -> {
                val factory = (b as AppCacheProvider).invoke() as Call.Factory
                return factory.asNetworkClient()
            }

            9 -> {
                return "Core_Notifier onSessionChanged() : Session: $b"
            }

            10 -> {
                val activity = b as MainActivity
                // The update manager is built from the application context, so it does not hold
                // the activity.
                return AppUpdateManagerFactory.create(activity)
            }

            11 -> {
                (b as DismissAction).onDismiss.invoke()
                return Unit
            }

            12 -> {
                val provider = b as FractionProvider
                val size = maths.Interpolation.lerp(
                    ProgressDimensions.minSize, ProgressDimensions.maxSize, provider.invoke()
                )
                return units.Dimension(size)
            }

            13 -> {
                return (b as SheetValues).target
            }

            14 -> {
                return "SDKDebugger_2.2.0_DebuggerViewModelFactory create(): "
            }

            15 -> {
                return "TriggerEvaluator_2.3.1_CampaignPathManager getLastNodesForPath() : last size = ${(b as LinkedHashSet<*>).size}"
            }

            16 -> {
                return "TriggerEvaluator_2.3.1_ModuleCacheManager updateEvaluationPathAvailableStatus() : module = $b, isPathAvailable = true"
            }

            17 -> {
                return "TriggerEvaluator_2.3.1_ModuleCacheManager getPendingEvents() :"
            }

            18 -> {
                // Any value below 1.0, and also NaN, gives 0.3. Only complete progress gives 1.0.
                return if (!((b as progress.ProgressSource).invoke() >= 1.0f)) 0.3f else 1.0f
            }

            19 -> {
                val application = b as Application
                val context = application.applicationContext
                try {
                    app.sdk.core.Logger.print(0, null, null, appstate.AppStateMessage(8), 7)
                    synchronized(appstate.AppStateRegistry.lock) {
                        // With more than one instance alive, the shared observer stays registered.
                        // Only the last instance removes it, and clearing the field stops a second
                        // removal.
                        if (instances.SdkInstances.all().size > 1) {
                            app.sdk.core.Logger.print(0, null, null, appstate.AppStateMessage(9), 7)
                        } else {
                            val observer = appstate.AppStateRegistry.observer
                            if (observer != null) {
                                app.sdk.core.Logger.print(0, null, null, appstate.AppStateMessage(10), 7)
                                m0_2.r.f.b(observer)
                                appstate.AppStateRegistry.observer = null
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Failures are logged and not rethrown, so this teardown always returns Unit.
                    app.sdk.core.Logger.print(1, e, null, appstate.AppStateMessage(8), 4)
                }
                return Unit
            }

            20 -> {
                val dataDir = ((b as holders.ValueHolder).first as Context).applicationInfo.dataDir
                return File(dataDir, "app_webview/Default/Local Storage/leveldb")
            }

            21 -> {
                return kotlin.jvm.internal.l_2.j(b as Array<*>)
            }

            22 -> {
                // The percent is turned into a clamped fraction. For example, 42 gives 0.42, 150
                // gives 1.0 and -5 gives 0.0.
                return maths.Ranges.clamp(((b as transfer.TransferProgress).percent / 100.0).toFloat(), 0.0f, 1.0f)
            }

            23 -> {
                val state = (b as viewmodels.ScreenViewModel).state
                // If another writer changes the state between the read and the compare-and-set,
                // the copy is rebuilt from the newer value and retried.
                while (true) {
                    val value = state.value
                    if (state.compareAndSet(
                            value,
                            screens.UiState.copyWith(
                                value as screens.UiState, null, false, false, false, false, null, null, null, null, 509
                            )
                        )
                    ) {
                        break
                    }
                }
                return Unit
            }

            24 -> {
                (b as overlay.OverlayController).current?.let { dispose.Disposer.release(it) }
                return Unit
            }

            25 -> {
                val decoding = b as svg.SvgDecoding
                val source = decoding.source
                val renderToBitmap = decoding.renderToBitmap
                val options = decoding.options
                val parsed = source.openStream().use { stream -> decoding.parser.parse(stream) }
                val document = parsed.first as SvgDocument
                val root: vectors.ViewBoxContainer = document.root
                    ?: throw IllegalArgumentException("SVG document is empty")
                val viewBox = root.viewBox
                val viewBoxRect =
                    if (viewBox == null) null else RectF(viewBox.minX, viewBox.minY, viewBox.maxX(), viewBox.maxY())
                val srcBounds = if (viewBoxRect != null) {
                    svg.Bounds(viewBoxRect.left, viewBoxRect.top, viewBoxRect.right, viewBoxRect.bottom)
                } else {
                    null
                }
                var svgWidth: Float
                var svgHeight: Float
                // The viewBox size is used only when it is requested and present. Otherwise the
                // document's own size is used.
                if (decoding.useViewBox && srcBounds != null) {
                    svgWidth = srcBounds.right - srcBounds.left
                    svgHeight = srcBounds.bottom - srcBounds.top
                } else {
                    // Each size read checks the root again, so a document without a root fails
                    // with the same message on either path.
                    document.root ?: throw IllegalArgumentException("SVG document is empty")
                    svgWidth = document.documentSize().width
                    document.root ?: throw IllegalArgumentException("SVG document is empty")
                    svgHeight = document.documentSize().height
                }

                val size = options.size
                val scale = options.scale
                // The context factor is applied only for the original size. Non-positive sizes are
                // left alone, so the 512 fallback below still applies.
                if (size == sizing.TargetSize.ORIGINAL) {
                    val factor = (decoding.scaleFor.invoke(options.context) as Number).toFloat()
                    if (svgWidth > 0.0f) {
                        svgWidth *= factor
                    }
                    if (svgHeight > 0.0f) {
                        svgHeight *= factor
                    }
                }

                // A non-positive size on an axis falls back to 512 px on that axis.
                val width = if (svgWidth > 0.0f) numbers.Rounding.round(svgWidth) else 512
                val height = if (svgHeight > 0.0f) numbers.Rounding.round(svgHeight) else 512
                val packedSize = measure.SizeMath.fitDimensions(
                    width,
                    height,
                    options.size,
                    scale,
                    imaging.OptionLookup.valueOf(options, request.RequestKeys.maxSize) as sizing.TargetSize
                )

                // The new width & height of the image.
                var dstWidth = (packedSize shr 32).toInt()
                // The packed value holds the width in its high 32 bits and the height in its low
                // 32 bits.
                var dstHeight = (packedSize and 0xffffffffL).toInt()
                if (svgWidth > 0.0f && svgHeight > 0.0f) {
                    val maxSize = imaging.OptionLookup.valueOf(options, request.RequestKeys.maxSize) as sizing.TargetSize
                    val widthRatio = dstWidth / svgWidth
                    val heightRatio = dstHeight / svgHeight
                    // Ordinal 0 takes the larger ratio and ordinal 1 the smaller. For example, a
                    // 100x50 SVG into 200x200 gives 4 (400x200) or 2 (200x100).
                    var multiplier = when (scale.ordinal) {
                        0 -> Math.max(widthRatio, heightRatio)
                        1 -> Math.min(widthRatio, heightRatio)
                        else -> throw NoWhenBranchMatchedException()
                    }

                    // Limit the dimensions to prevent exceeding the size limit.
                    val maxWidth = maxSize.width
                    if (maxWidth is sizing.PixelExtent) {
                        // A pixel limit caps the multiplier. For example, a 300 px maximum width
                        // on a 100 px wide SVG caps it at 3, while a non-pixel extent sets no cap.
                        val limit = maxWidth.px / svgWidth
                        if (multiplier > limit) {
                            multiplier = limit
                        }
                    }
                    val maxHeight = maxSize.height
                    if (maxHeight is sizing.PixelExtent) {
                        val limit = maxHeight.px / svgHeight
                        if (multiplier > limit) {
                            multiplier = limit
                        }
                    }

                    // Update the dimensions.
                    dstWidth = (multiplier * svgWidth).toInt()
                    dstHeight = (multiplier * svgHeight).toInt()

                    // If no explicit src rectangle is set make the SVG scale to match the new size.
                    if (srcBounds == null) {
                        val boxWidth = svgWidth - 0.0f
                        val boxHeight = svgHeight - 0.0f
                        val viewBoxOwner: vectors.ViewBoxContainer = document.root
                            ?: throw IllegalArgumentException("SVG document is empty")
                        viewBoxOwner.viewBox = vectors.Box(0.0f, 0.0f, boxWidth, boxHeight)
                    }
                }

                val widthRoot = document.root
                    ?: throw IllegalArgumentException("SVG document is empty")
                // Making both root dimensions 100% draws the content across the dstWidth x
                // dstHeight picture instead of its declared size.
                widthRoot.width = LengthParser.parse("100%")
                val heightRoot = document.root
                    ?: throw IllegalArgumentException("SVG document is empty")
                heightRoot.height = LengthParser.parse("100%")

                // Apply a custom CSS style block if one is set.
                val css = imaging.OptionLookup.valueOf(options, svg.SvgKeys.css) as String?
                if (css != null) {
                    val settings = render.RenderSettings(1)
                    val parser = vectors.CssParser(2)
                    val scanner = vectors.CssScanner(css)
                    scanner.skipWhitespace()
                    settings.cssRules = parser.parse(scanner)
                    // The CSS settings replace whatever render settings the parser returned.
                    parsed.second = settings
                }

                val renderSettings = parsed.second as render.RenderSettings?
                val svgPicture = svg.SvgPicture(document, renderSettings, dstWidth, dstHeight)
                var image: imaging.Picture = svgPicture
                // When a bitmap is requested, the picture is drawn once into a new ARGB_8888
                // bitmap, and that bitmap is returned in its place.
                if (renderToBitmap) {
                    val bitmap = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888)
                    svgPicture.draw(Canvas(bitmap))
                    image = imaging.BitmapPicture(bitmap)
                }
                return decode.DecodedImage(image, renderToBitmap)
            }

            26 -> {
                return b
            }

            27 -> {
                val selections = (b as pipeline.SelectStage).selections
                val aliases = selections.map { it.alias() }
                return listutil.ListOps.collect(aliases)
            }

            28 -> {
                return "Core__RemoteLogManager setupLogger() : $b"
            }

            else -> {
                (b as jobs.Completion).finish(null)
                return Unit
            }
        }
    }
}
