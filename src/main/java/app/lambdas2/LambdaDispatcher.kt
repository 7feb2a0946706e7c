package app.lambdas2

import analytics.ListingAnalytics
import android.content.Context
import android.os.Bundle
import callbacks.ListLambda
import dao.ModelDao_Impl
import dao.ModelWithTrimsDao_Impl
import drag.DragHandler
import app.search.model.MakeEntity
import app.search.model.ModelEntity
import eventbus.EventDispatcher
import events.UiEvent
import handlers.ItemHandler
import java.io.File
import java.io.IOException
import jobs.JobLogMessage
import jobs.JobRegistry
import jobs.ScheduledJob
import kotlin.jvm.internal.ClassReference
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import listeners.ListenerEntry
import listeners.ListenerList
import listing.ListingId
import logging.LogHelper
import model.HandledItem
import motion.ValueVelocityCallback
import relation.ModelWithMake
import relation.ModelWithMakeAndTrims
import restore.MapRestorer
import rowcontent.RowItemContent
import rows.RowItemsState
import savedads.SavedAdCallback
import savedads.SavedAdHandler

/**
 * Single Function1 that picks one of many behaviours by id; each branch casts receiver and p1 to
 * the types that id expects, so a mismatched pairing fails with ClassCastException at call time,
 * not at construction.
 */
class LambdaDispatcher(
    val receiver: Any?,
    val id: Int,
) : Function1<Any?, Any?> {

    /**
     * Binds this receiver type to branch 10; the options argument is accepted but not stored.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(receiver: w5.q0_2, options: w5.h0_2?) : this(
        receiver = receiver,
        id = 10,
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (id) {
            // restores a map saved as alternating key/value entries
            0 -> {
                receiver as MapRestorer
                p1 as List<Any?>
                val t = LinkedHashMap<String, Any?>()
                // An odd count would leave a key without a value, so the list is rejected before
                // any entry is read; an empty list restores an empty map.
                if (p1.size % 2 != 0) throw IllegalStateException("non-zero remainder")
                // Entries at even indices are keys and must be Strings; for [a, 1, b, 2] the map
                // is {a=1, b=2}. A repeated key keeps the later value.
                for (i in p1.indices step 2) t[p1[i] as String] = p1[i + 1]
                return receiver.invoke(t)
            }

            1 -> {
                // When c is null the result defaults to true.
                return (receiver as t1.d_2).c?.a(p1) ?: true
            }

            2 -> {
                receiver as ListenerList
                val entries = receiver.entries
                val size = entries.size
                var index = 0
                while (index < size) {
                    // Index-based walk over a snapshot of size taken before the loop, so listeners
                    // added during dispatch are not notified in this pass.
                    val e = entries[index] as ListenerEntry
                    index++
                    e.listener.onValue(p1, e.key)
                }
                return Unit
            }

            3 -> {
                receiver as u1.u_2
                // All reads and the lazy creation of c happen under the lock on g, so two
                // concurrent callers cannot both create and register a second c.
                synchronized(receiver.g) {
                    val aVar = receiver.i!!
                    val scheduler = aVar.b!!
                    val cVar = aVar.d
                    var b10 = aVar.c
                    // c is created once and registered with f against the scheduler before first
                    // use; later calls reuse it.
                    if (b10 == null) {
                        b10 = s.c0_2()
                        aVar.c = b10
                        aVar.f.m(scheduler, b10)
                    }
                    aVar.b(p1, cVar, scheduler, b10)
                }
                return Unit
            }

            4 -> {
                receiver as RowItemsState
                p1 as f0.g_2
                val list = receiver.items
                val size = list.size
                val contentType = ListLambda(9, list)
                val itemContent = RowItemContent(list)
                p1.s(size, null, contentType, q1.d_2(itemContent, true, 802480018))
                return Unit
            }

            5 -> {
                receiver as ValueVelocityCallback
                p1 as v.i_2
                receiver.invoke(p1.e.value, (p1.f as v.l_2).a)
                return Unit
            }

            6 -> {
                receiver as ItemHandler
                p1 as HandledItem
                receiver.handle(p1)
                return Unit
            }

            7 -> {
                receiver as v8.d_2
                p1 as IOException
                // Any IOException only sets the flag; the exception itself is not rethrown or
                // inspected.
                receiver.u = true
                return Unit
            }

            8 -> {
                receiver as ModelDao_Impl
                p1 as t6.a_2
                // Returns at most 16 models, lowest rank first.
                val _sql = "\n        SELECT * FROM model\n        ORDER BY rank\n        LIMIT 16\n    "
                val _stmt = p1.r0(_sql)
                try {
                    val _columnIndexOfModelId_ = ne.b_2.x(_stmt, "id")
                    val _columnIndexOfMakeId_ = ne.b_2.x(_stmt, "make_id")
                    val _columnIndexOfModelLabel_ = ne.b_2.x(_stmt, "label")
                    val _columnIndexOfModelLabelL1_ = ne.b_2.x(_stmt, "label_l1")
                    val _columnIndexOfModelValue_ = ne.b_2.x(_stmt, "value")
                    val _columnIndexOfModelValueL1_ = ne.b_2.x(_stmt, "value_l1")
                    val _columnIndexOfModelSlug_ = ne.b_2.x(_stmt, "slug")
                    val _columnIndexOfModelRank_ = ne.b_2.x(_stmt, "rank")
                    val _columnIndexOfModelLogo_ = ne.b_2.x(_stmt, "logo")
                    // First pass collects every distinct make_id as a key with a null placeholder,
                    // so the makes can be fetched in one batch instead of per row.
                    val _collectionMake = s.q_2<MakeEntity?>(null)
                    while (_stmt.k0()) {
                        val _key = _stmt.getLong(_columnIndexOfMakeId_)
                        _collectionMake.j(_key, null)
                    }
                    // The cursor is rewound so the second pass reads the same rows again to build
                    // the results.
                    _stmt.reset()
                    receiver.fetchMakes(p1, _collectionMake)
                    val _result = ArrayList<ModelWithMake>()
                    while (_stmt.k0()) {
                        val _tmpId_ = _stmt.getLong(_columnIndexOfModelId_).toInt()
                        // Ids are stored as Long in the cursor and narrowed to Int; values beyond
                        // the Int range would wrap.
                        val _tmpMakeId: Int = _stmt.getLong(_columnIndexOfMakeId_).toInt()
                        val _tmpLabel: String?
                        if (_stmt.isNull(_columnIndexOfModelLabel_)) _tmpLabel = null else _tmpLabel =
                            _stmt.V(_columnIndexOfModelLabel_)
                        val _tmpLabelL1: String?
                        if (_stmt.isNull(_columnIndexOfModelLabelL1_)) _tmpLabelL1 = null else _tmpLabelL1 =
                            _stmt.V(_columnIndexOfModelLabelL1_)
                        val _tmpValue: String?
                        if (_stmt.isNull(_columnIndexOfModelValue_)) _tmpValue = null else _tmpValue =
                            _stmt.V(_columnIndexOfModelValue_)
                        val _tmpValueL1: String?
                        if (_stmt.isNull(_columnIndexOfModelValueL1_)) _tmpValueL1 = null else _tmpValueL1 =
                            _stmt.V(_columnIndexOfModelValueL1_)
                        val _tmpSlug: String?
                        if (_stmt.isNull(_columnIndexOfModelSlug_)) _tmpSlug = null else _tmpSlug =
                            _stmt.V(_columnIndexOfModelSlug_)
                        val _tmpRank: Int?
                        if (_stmt.isNull(_columnIndexOfModelRank_)) _tmpRank = null else _tmpRank =
                            _stmt.getLong(_columnIndexOfModelRank_).toInt()
                        val _tmpLogo: String?
                        if (_stmt.isNull(_columnIndexOfModelLogo_)) _tmpLogo = null else _tmpLogo =
                            _stmt.V(_columnIndexOfModelLogo_)
                        val _tmpModel = ModelEntity(
                            _tmpId_,
                            _tmpMakeId,
                            _tmpRank,
                            _tmpLabel,
                            _tmpLabelL1,
                            _tmpValue,
                            _tmpValueL1,
                            _tmpSlug,
                            _tmpLogo
                        )
                        val _tmpMakeCollection = _collectionMake.d(_stmt.getLong(_columnIndexOfMakeId_))
                        // A model whose make_id has no matching make row is treated as a broken
                        // relation and aborts the whole query.
                        if (_tmpMakeCollection == null) {
                            throw IllegalStateException("Relationship item 'make' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'make_id' and entityColumn named 'id'.")
                        }
                        val _item_1 = ModelWithMake(_tmpModel, _tmpMakeCollection)
                        _result.add(_item_1)
                    }
                    return _result
                } finally {
                    // The statement is closed even when mapping or the relation check throws.
                    _stmt.close()
                }
            }

            9 -> {
                receiver as ModelWithTrimsDao_Impl
                p1 as t6.a_2
                val _sql = "\n        SELECT * FROM model\n        ORDER BY rank\n        LIMIT 16\n    "
                val _stmt = p1.r0(_sql)
                try {
                    val _columnIndexOfModelId_ = ne.b_2.x(_stmt, "id")
                    val _columnIndexOfMakeId_ = ne.b_2.x(_stmt, "make_id")
                    val _columnIndexOfModelLabel_ = ne.b_2.x(_stmt, "label")
                    val _columnIndexOfModelLabelL1_ = ne.b_2.x(_stmt, "label_l1")
                    val _columnIndexOfModelValue_ = ne.b_2.x(_stmt, "value")
                    val _columnIndexOfModelValueL1_ = ne.b_2.x(_stmt, "value_l1")
                    val _columnIndexOfModelSlug_ = ne.b_2.x(_stmt, "slug")
                    val _columnIndexOfModelRank_ = ne.b_2.x(_stmt, "rank")
                    val _columnIndexOfModelLogo_ = ne.b_2.x(_stmt, "logo")
                    val _collectionMake = s.q_2<MakeEntity?>(null)
                    // Trims are keyed by model id; each key gets an empty list up front so a model
                    // with no trims still maps to an empty list rather than null.
                    val _collectionTrimId = s.q_2<ArrayList<Any?>>(null)
                    while (_stmt.k0()) {
                        run {
                            val _key = _stmt.getLong(_columnIndexOfMakeId_)
                            _collectionMake.j(_key, null)
                        }
                        run {
                            val _key = _stmt.getLong(_columnIndexOfModelId_)
                            // Checked before inserting so a duplicate model id does not replace a
                            // list already placed.
                            if (!_collectionTrimId.c(_key)) {
                                _collectionTrimId.j(_key, ArrayList())
                            }
                        }
                    }
                    _stmt.reset()
                    receiver.fetchMakes(p1, _collectionMake)
                    // Makes are fetched before trims; both maps must be filled before the second
                    // pass reads them.
                    receiver.fetchTrims(p1, _collectionTrimId)
                    val _result = ArrayList<ModelWithMakeAndTrims>()
                    while (_stmt.k0()) {
                        val _tmpId_ = _stmt.getLong(_columnIndexOfModelId_).toInt()
                        val _tmpMakeId: Int = _stmt.getLong(_columnIndexOfMakeId_).toInt()
                        val _tmpLabel: String?
                        if (_stmt.isNull(_columnIndexOfModelLabel_)) _tmpLabel = null else _tmpLabel =
                            _stmt.V(_columnIndexOfModelLabel_)
                        val _tmpLabelL1: String?
                        if (_stmt.isNull(_columnIndexOfModelLabelL1_)) _tmpLabelL1 = null else _tmpLabelL1 =
                            _stmt.V(_columnIndexOfModelLabelL1_)
                        val _tmpValue: String?
                        if (_stmt.isNull(_columnIndexOfModelValue_)) _tmpValue = null else _tmpValue =
                            _stmt.V(_columnIndexOfModelValue_)
                        val _tmpValueL1: String?
                        if (_stmt.isNull(_columnIndexOfModelValueL1_)) _tmpValueL1 = null else _tmpValueL1 =
                            _stmt.V(_columnIndexOfModelValueL1_)
                        val _tmpSlug: String?
                        if (_stmt.isNull(_columnIndexOfModelSlug_)) _tmpSlug = null else _tmpSlug =
                            _stmt.V(_columnIndexOfModelSlug_)
                        val _tmpRank: Int?
                        if (_stmt.isNull(_columnIndexOfModelRank_)) _tmpRank = null else _tmpRank =
                            _stmt.getLong(_columnIndexOfModelRank_).toInt()
                        val _tmpLogo: String?
                        if (_stmt.isNull(_columnIndexOfModelLogo_)) _tmpLogo = null else _tmpLogo =
                            _stmt.V(_columnIndexOfModelLogo_)
                        val _tmpModel = ModelEntity(
                            _tmpId_,
                            _tmpMakeId,
                            _tmpRank,
                            _tmpLabel,
                            _tmpLabelL1,
                            _tmpValue,
                            _tmpValueL1,
                            _tmpSlug,
                            _tmpLogo
                        )
                        val _tmpMakeCollection = _collectionMake.d(
                            _stmt.getLong(_columnIndexOfMakeId_)
                        )
                        if (_tmpMakeCollection == null) {
                            throw IllegalStateException("Relationship item 'make' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'make_id' and entityColumn named 'id'.")
                        }
                        val _tmpTrimIdCollection =
                            _collectionTrimId.d(_stmt.getLong(_columnIndexOfModelId_)) ?: error("Required value was null.")
                        val _item_1 = ModelWithMakeAndTrims(_tmpModel, _tmpMakeCollection, _tmpTrimIdCollection)
                        _result.add(_item_1)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            10 -> {
                receiver as w5.q0_2
                p1 as w5.j_2
                val drawModifierNode = p1.q
                // A null b makes the whole branch return null.
                var destination: w5.z_2? = p1.b
                if (destination == null) {
                    destination = null
                }
                if (destination != null) {
                    drawModifierNode.a()
                    val overrideInvalidationTarget = receiver.c(destination)
                    if (overrideInvalidationTarget != null) {
                        // When the target resolves to the same destination, the original value is
                        // returned unchanged.
                        if (overrideInvalidationTarget == destination) {
                            return p1
                        }
                        return receiver.b().b(overrideInvalidationTarget, overrideInvalidationTarget.a(drawModifierNode.a()))
                    }
                }
                return null
            }

            11 -> {
                receiver as fv.a0_2
                p1 as c2.a_2
                fv.c0_2.j(receiver.W())
                return Unit
            }

            // builds the border draw result for the current outline
            12 -> {
                val node = receiver as x.t_2
                val cacheScope = p1 as a2.f_2
                val borderWidth = node.A
                val drawResult: mh.c_2
                // A border is drawn only when the scaled width is non-negative and the shape's
                // smaller side is positive; otherwise a no-op result is returned.
                if (cacheScope.a() * borderWidth >= 0.0F && c2.d_2.c(cacheScope.a.c()) > 0.0F) {
                    val strokeWidthPx: Float
                    // A zero width is drawn as a one-pixel hairline rather than disappearing.
                    if (v3.f_2.b(node.A, 0.0F)) {
                        strokeWidthPx = 1.0F
                    } else {
                        val width = node.A
                        strokeWidthPx = ceil(cacheScope.a() * width)
                    }
                    val minDimension = c2.d_2.c(cacheScope.a.c())
                    val two = 2f
                    // The stroke is capped at half the smaller side, rounded up; for a 10x6 size
                    // and a 5 px stroke the cap is 3.
                    val strokeWidth = Math.min(strokeWidthPx, ceil(minDimension / two))
                    val halfStroke = strokeWidth / two
                    // Packs halfStroke into both 32-bit halves of a Long, giving the inset offset
                    // (x, y).
                    val topLeft = (halfStroke.toRawBits().toLong() shl 32) or
                        (halfStroke.toRawBits().toLong() and 0xffffffffL)
                    val insetWidth = Float.fromBits((cacheScope.a.c() shr 32).toInt()) - strokeWidth
                    val insetHeight = Float.fromBits((cacheScope.a.c() and 0xffffffffL).toInt()) - strokeWidth
                    val widthBits = insetWidth.toRawBits().toLong()
                    // Size reduced by one stroke width on each axis, packed width-high and
                    // height-low like the source size.
                    val borderSize = (insetHeight.toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32)
                    val doubledStroke = strokeWidth * two
                    // the stroke covers the whole shape, so the area is filled instead
                    val fillArea = doubledStroke > c2.d_2.c(cacheScope.a.c())
                    val outline = node.C.a(cacheScope.a.c(), cacheScope.a.getLayoutDirection(), cacheScope)
                    if (outline is d2.m0_2) {
                        val brush = node.B
                        val path = outline.f
                        if (fillArea) {
                            drawResult = cacheScope.b(ty.r_2(22, outline, brush))
                        } else {
                            val config: Int
                            val colorFilter: d2.p_2?
                            if (brush != null) {
                                val tint = d2.z_2.c(brush.a, 1.0F)
                                colorFilter = d2.p_2(tint, 5)
                                config = 1
                            } else {
                                config = 0
                                colorFilter = null
                            }
                            val pathBounds = path.e()
                            val top = pathBounds.b
                            val left = pathBounds.a
                            // The border cache and its path are created once and reused across
                            // draws.
                            if (node.z == null) {
                                node.z = x.p_2()
                            }
                            val borderCache = node.z!!
                            var borderPath = borderCache.d
                            if (borderPath == null) {
                                borderPath = d2.n_2.a()
                                borderCache.d = borderPath
                            }
                            // The path is reset before reuse so outlines from earlier draws are
                            // not kept.
                            borderPath.i()
                            d2.k.b(borderPath, pathBounds)
                            borderPath.h(borderPath, path, 0)
                            val bitmapRef = Ref.ObjectRef<d2.h_2>()
                            val pathWidth = ceil(pathBounds.c - left).toInt()
                            val pathSize = (ceil(pathBounds.d - top).toInt().toLong() and 0xffffffffL) or
                                (pathWidth.toLong() shl 32)
                            val cache = node.z!!
                            val cachedBitmap = cache.a
                            val cachedCanvas = cache.b
                            val cachedConfig: d2.i0_2?
                            if (cachedBitmap != null) {
                                val bitmapConfig = cachedBitmap.a.config!!
                                cachedConfig = d2.i0_2(d2.i_2.d(bitmapConfig))
                            } else {
                                cachedConfig = null
                            }
                            val compatible: Boolean
                            // A cached bitmap with a different config than required is treated as
                            // incompatible and replaced.
                            if (cachedConfig == null || cachedConfig.a != 0) {
                                val currentConfig: d2.i0_2?
                                if (cachedBitmap != null) {
                                    val bitmapConfig = cachedBitmap.a.config!!
                                    currentConfig = d2.i0_2(d2.i_2.d(bitmapConfig))
                                } else {
                                    currentConfig = null
                                }
                                compatible = !(currentConfig == null || config != currentConfig.a)
                            } else {
                                compatible = true
                            }
                            val imageBitmap: d2.h_2
                            val canvas: d2.c_2
                            // The cached bitmap is reused only if it is at least as large as the
                            // current size in both axes and its config matches.
                            if (cachedBitmap != null && cachedCanvas != null &&
                                !(Float.fromBits((cacheScope.a.c() shr 32).toInt()) > cachedBitmap.a.width) &&
                                !(Float.fromBits((cacheScope.a.c() and 0xffffffffL).toInt()) > cachedBitmap.a.height) &&
                                compatible
                            ) {
                                imageBitmap = cachedBitmap
                                canvas = cachedCanvas
                            } else {
                                imageBitmap = d2.g0_2.f((pathSize shr 32).toInt(), (pathSize and 0xffffffffL).toInt(), config)
                                cache.a = imageBitmap
                                canvas = d2.g0_2.a(imageBitmap)
                                cache.b = canvas
                            }
                            var drawScope = cache.c
                            if (drawScope == null) {
                                drawScope = f2.b_2()
                                cache.c = drawScope
                            }
                            val drawContext = drawScope.b
                            val drawParams = drawScope.a
                            val drawSize = b9.g_2.L(pathSize)
                            val layoutDirection = cacheScope.a.getLayoutDirection()
                            val scope: f2.d_2 = drawScope
                            // The previous density, direction, canvas and size are saved so they
                            // can be restored after drawing into the offscreen canvas.
                            val prevDensity = drawParams.a
                            val prevLayoutDirection = drawParams.b
                            val prevCanvas = drawParams.c
                            val prevSize = drawParams.d
                            drawParams.a = cacheScope
                            drawParams.b = layoutDirection
                            drawParams.c = canvas
                            drawParams.d = drawSize
                            canvas.h()
                            f2.d_2.A0(scope, d2.z_2.b, 0L, drawSize, 0.0F, 58)
                            // Shifts drawing so the path's top-left lands at the bitmap origin.
                            val translateX = -left
                            val translateY = -top
                            (drawContext.b as a0.q_2).C(translateX, translateY)
                            try {
                                f2.d_2.a0(scope, outline.f, brush, 0.0F, f2.h_2(doubledStroke, 0.0F, 0, 0, 30), null, 0, 52)
                                val width = Float.fromBits((scope.c() shr 32).toInt())
                                val one = 1f
                                // Scales by one extra pixel per axis so the outer edge of the
                                // stroke is covered.
                                val scaleX = (width + one) / Float.fromBits((scope.c() shr 32).toInt())
                                val scaleY = (Float.fromBits((scope.c() and 0xffffffffL).toInt()) + one) /
                                    Float.fromBits((scope.c() and 0xffffffffL).toInt())
                                val pivot = scope.p0()
                                val savedSize = drawContext.v()
                                drawContext.n().h()
                                try {
                                    (drawContext.b as a0.q_2).B(scaleX, scaleY, pivot)
                                    f2.d_2.a0(scope, borderPath, brush, 0.0F, null, null, 0, 28)
                                } finally {
                                    drawContext.n().r()
                                    drawContext.K(savedSize)
                                }
                            } finally {
                                (drawContext.b as a0.q_2).C(-translateX, -translateY)
                            }
                            canvas.r()
                            drawParams.a = prevDensity
                            drawParams.b = prevLayoutDirection
                            drawParams.c = prevCanvas
                            drawParams.d = prevSize
                            // Uploads the bitmap ahead of use so the first draw does not stall.
                            imageBitmap.a.prepareToDraw()
                            bitmapRef.element = imageBitmap
                            drawResult = cacheScope.b(g1.k(pathBounds, bitmapRef, pathSize, colorFilter, 2))
                        }
                    } else if (outline is d2.o0_2) {
                        val brush = node.B
                        val roundRect = outline.f
                        // A rect with uniform corners takes the simpler stroked round-rect path.
                        if (b9.g_2.D(roundRect)) {
                            val cornerRadius = roundRect.e
                            val stroke = f2.h_2(strokeWidth, 0.0F, 0, 0, 30)
                            drawResult = cacheScope.b(
                                x.r_2(fillArea, brush, cornerRadius, halfStroke, strokeWidth, topLeft, borderSize, stroke)
                            )
                        } else {
                            if (node.z == null) {
                                node.z = x.p_2()
                            }
                            val borderCache = node.z!!
                            var borderPath = borderCache.d
                            if (borderPath == null) {
                                borderPath = d2.n_2.a()
                                borderCache.d = borderPath
                            }
                            borderPath.i()
                            d2.k.c(borderPath, roundRect)
                            if (!fillArea) {
                                val innerPath = d2.n_2.a()
                                val innerRight = roundRect.b() - strokeWidth
                                val innerBottom = roundRect.a() - strokeWidth
                                // Inner corner radii are reduced by the stroke width so the hole
                                // follows the outer curve.
                                val topLeftRadius = x.n_2.t(roundRect.e, strokeWidth)
                                val topRightRadius = x.n_2.t(roundRect.f, strokeWidth)
                                val bottomLeftRadius = x.n_2.t(roundRect.h, strokeWidth)
                                val bottomRightRadius = x.n_2.t(roundRect.g, strokeWidth)
                                d2.k.c(
                                    innerPath,
                                    c2.c_2(
                                        strokeWidth, strokeWidth, innerRight, innerBottom,
                                        topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius
                                    )
                                )
                                // The inner shape is combined with the outer one to leave only the
                                // ring.
                                borderPath.h(borderPath, innerPath, 0)
                            }
                            drawResult = cacheScope.b(ty.r_2(21, borderPath, brush))
                        }
                    } else {
                        if (outline !is d2.n0_2) {
                            throw NoWhenBranchMatchedException()
                        }
                        val brush = node.B
                        // When filling, the whole area is drawn from the origin; otherwise the
                        // inset rect and stroke are used.
                        val offset = if (fillArea) 0L else topLeft
                        val size = if (fillArea) cacheScope.a.c() else borderSize
                        val style: f2.e_2 = if (fillArea) f2.g_2.a else f2.h_2(strokeWidth, 0.0F, 0, 0, 30)
                        drawResult = cacheScope.b(x.q_2(brush, offset, size, style))
                    }
                } else {
                    drawResult = cacheScope.b(w5.v_2(6))
                }
                return drawResult
            }

            13 -> {
                receiver as Ref.BooleanRef
                p1 as x2.y1_2
                // Once set for this frame the flag stays true; the lambda returns true only while
                // no update has happened yet.
                val updatedForThisFrame: Boolean = if (!receiver.element) {
                    (p1 as z.r1_2).x
                } else {
                    true
                }
                receiver.element = updatedForThisFrame
                return !updatedForThisFrame
            }

            14 -> {
                receiver as x.z1_2
                p1 as Float
                val scaledDelta = p1
                val s = receiver.a
                // Adds the fractional remainder carried from the previous call so sub-pixel deltas
                // are not lost.
                val deltaOverflowFromScrollEnd = s.h() + scaledDelta + receiver.f
                val pixelsConsumedByScrollableContent = w5.p_2.i(
                    deltaOverflowFromScrollEnd,
                    0f,
                    receiver.e.h().toFloat()
                )
                val deltaOffsetScrollEnd = pixelsConsumedByScrollableContent - s.h()

                // rounding error
                val offsetError = Math.round(deltaOffsetScrollEnd)

                s.i(s.h() + offsetError)

                receiver.f = deltaOffsetScrollEnd - offsetError
                // When the value was clamped, only the consumed part is reported; otherwise the
                // full delta is returned.
                return if ((deltaOverflowFromScrollEnd == pixelsConsumedByScrollableContent).not()) deltaOffsetScrollEnd else scaledDelta
            }

            15 -> {
                receiver as ra.o_2
                p1 as r2.w_2
                val position = p1.c
                val state = receiver.d as x0.q0_2
                // Acts only when the state is active, the text is non-empty and d has a non-null
                // value; the event is consumed only in that case.
                val handled = if (state.k() && state.n().a.b.length != 0 && state.d?.d() != null) {
                    receiver.m(state.n(), position, false, x0.u_2.d)
                    true
                } else {
                    false
                }
                if (handled) {
                    p1.a()
                }
                return Unit
            }

            // restores navigation state from the saved bundle
            16 -> {
                receiver as Context
                p1 as Bundle?
                val navController = w5.a0_2.g(receiver)

                if (p1 != null) {
                    // The bundle's class loader is set before reading so parcelled entries can be
                    // unpacked with the app's classes.
                    p1.classLoader = navController.a.classLoader
                }

                val navigatorState = navController.b
                val backStackStateMap = navigatorState.n

                if (p1 != null) {
                    navigatorState.d = if (p1.containsKey("android-support-nav:controller:navigatorState")) i9.a_2.u(p1, "android-support-nav:controller:navigatorState") else null
                    navigatorState.e = (if (p1.containsKey("android-support-nav:controller:backStack")) i9.a_2.v(p1, "android-support-nav:controller:backStack").toTypedArray<Bundle>() else null)

                    // Old saved back stacks are dropped before loading, so entries not present in
                    // the bundle do not survive.
                    backStackStateMap.clear()
                    if (p1.containsKey("android-support-nav:controller:backStackDestIds") &&
                        p1.containsKey("android-support-nav:controller:backStackIds")
                    ) {
                        val backStackDestIds = p1.getIntArray("android-support-nav:controller:backStackDestIds") ?: run {
                            j7.b0_2.K("android-support-nav:controller:backStackDestIds")
                            throw NullPointerException()
                        }
                        val backStackIds = p1.getStringArrayList("android-support-nav:controller:backStackIds") ?: run {
                            j7.b0_2.K("android-support-nav:controller:backStackIds")
                            throw NullPointerException()
                        }
                        // The two arrays are read in parallel by index; an empty id string is
                        // stored as null.
                        var index = 0
                        for (mkBackStackDestId in backStackDestIds) {
                            val next = index + 1
                            navigatorState.m[mkBackStackDestId] = if (backStackIds[index] != "") backStackIds[index] else null
                            index = next
                        }
                    }

                    if (p1.containsKey("android-support-nav:controller:backStackStates")) {
                        val backStackStates = p1.getStringArrayList("android-support-nav:controller:backStackStates") ?: run {
                            j7.b0_2.K("android-support-nav:controller:backStackStates")
                            throw NullPointerException()
                        }
                        val size = backStackStates.size
                        var index = 0
                        while (index < size) {
                            val mkBackStackStateId = backStackStates[index] as String
                            index++
                            val mkBackStackStateKey = "android-support-nav:controller:backStackStates:" + mkBackStackStateId
                            // A state id without its own key in the bundle is skipped rather than
                            // restored as empty.
                            if (p1.containsKey(mkBackStackStateKey)) {
                                val savedState = i9.a_2.v(p1, "android-support-nav:controller:backStackStates:" + mkBackStackStateId)
                                val add = ArrayDeque<w5.l_2>(savedState.size)
                                val savedSize = savedState.size
                                var stateIndex = 0
                                while (stateIndex < savedSize) {
                                    val bundle = savedState[stateIndex] as Bundle
                                    stateIndex++
                                    add.addLast(w5.l_2(bundle))
                                }
                                backStackStateMap[mkBackStackStateId] = add
                            }
                        }
                    }
                }
                if (p1 != null) {
                    val mkDeepLinkHandled = p1.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                    // Reading the flag with both defaults tells an absent key (false then true)
                    // from a stored false, so a missing key yields null and then false.
                    val fix: Boolean? = if (!mkDeepLinkHandled && p1.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                        null
                    } else {
                        mkDeepLinkHandled
                    }
                    navController.e = fix ?: false
                }
                return navController
            }

            17 -> {
                receiver as xv.d_2
                p1 as zv.a_2
                p1.a("type", bw.r1_2.b)
                p1.a("value", w5.a0_2.e("kotlinx.serialization.Polymorphic<" + (receiver.a as ClassReference).simpleName + ">", zv.i_2.b, arrayOf<zv.g_2>()))
                p1.b = receiver.b
                return Unit
            }

            18 -> {
                receiver as EventDispatcher
                p1 as UiEvent
                receiver.dispatch(p1)
                return Unit
            }

            19 -> {
                receiver as SavedAdHandler
                p1 as ListingId
                val trackingContext = receiver.trackingContext
                // The save event is tracked before the save request is issued, regardless of its
                // outcome.
                ListingAnalytics.trackListingEvent(p1, receiver.trackingSource, "saved_ads", null, trackingContext)
                receiver.listingRepository.saveListing(p1, SavedAdCallback(receiver, 0), SavedAdCallback(receiver, 1))
                return Unit
            }

            20 -> {
                receiver as DragHandler
                p1 as r2.w_2
                val nextRequestState = r2.v_2.h(p1, false)
                receiver.invoke(p1, c2.a_2(nextRequestState))
                // The pointer change is consumed after the drag callback so other handlers do not
                // also act on it.
                p1.a()
                return Unit
            }

            21 -> {
                receiver as z.l2_2
                p1 as c2.a_2
                val iconProvider = receiver.c(receiver.k, p1.a, receiver.j)
                return c2.a_2(iconProvider)
            }

            22 -> {
                receiver as z4.w_2
                val prevAvailableStates = receiver.j
                val throwable = p1 as Throwable?
                if (throwable != null) {
                    receiver.h.d(z4.f0_2(throwable))
                }
                // Only closes the previous value if it was ever created; reading it otherwise
                // would force creation.
                if (prevAvailableStates.isInitialized()) {
                    (prevAvailableStates.value as z4.c0_2).close()
                }
                return Unit
            }

            23 -> {
                receiver as kv.d_2
                p1 as File
                return z4.n0_2(receiver.a, p1)
            }

            else -> {
                receiver as JobRegistry
                p1 as ScheduledJob
                LogHelper.log(receiver.logger, 0, null, null, JobLogMessage(receiver, p1, 4), 7)
                // Removes the job from the running set after logging; an id not present has no
                // effect.
                receiver.runningJobs.remove(p1.id)
                return Unit
            }
        }
    }
}
