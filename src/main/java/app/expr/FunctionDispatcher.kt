/*
 * Maps an integer index, fixed at construction, to one of many unrelated one-argument bodies. Most
 * bodies cast their argument to the type they need, then either return a value or act on a
 * builder, scope or receiver and return Unit. They cover expression-parameter checks, text
 * deletions computed from a packed selection, link styling, semantics markers, a text-processing
 * activity query, state restoration, date formatting, JSON building, lazy list content and sheet
 * visibility. Branches 23 to 25 chain by constructing new dispatchers, so one call fans out into
 * nested builder calls.
 */
package app.expr

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import checks.Checks
import datetime.AbstractDateFormatBuilder
import datetime.DateFormatBuilder
import datetime.DateFormats
import kotlinx.datetime.format.MonthNameDirective
import kotlinx.datetime.format.MonthNames
import dispatch.ListLambda
import edit.DeleteSurroundingText
import edit.SearchUiState
import hashing.ErrorFactory
import feature.search.FeatureListItem
import feature.search.FeatureTile
import formatting.FormatStructure
import foundation.OrientedSpacing
import foundation.emojiHelperOrNull
import foundation.nextCharacterBoundary
import androidx.compose.foundation.gestures.Orientation
import inputs.InputSource
import kotlinx.serialization.json.JsonBuilder
import json.JsonConfigBuilder
import json.JsonValues
import lambdas.ExpressionLambda
import lists.LazyItemsScope
import okhttp3.Response
import androidx.compose.ui.layout.Placeable.PlacementScope
import screens.ScreenComposables
import semantics.SemanticsKeys
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.material3.SheetValue
import state.FormatBuilders
import text.AnnotatedRange
import text.AnnotatedText
import app.session.InAppViewHandler
import androidx.compose.ui.text.LinkAnnotation
import text.SingleInteractionState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.SpanStyle
import ui.CustomSemanticsKeys
import util.Utils
import java.text.DateFormatSymbols
import java.util.Locale

/**
 * One callable standing in for many small lambdas: the dispatcher index picks the body, and any
 * index not listed falls through to the Response branch. Index 19 (a word with its first
 * character uppercased) stands as a plain lambda at its only caller, app.ui3.ListItemRenderer.
 */
internal class FunctionDispatcher(dispatcher: Int) : (Any?) -> Any? {
    /**
     * Set once in the init block and never changed, so an instance always runs the same branch.
     */
    val dispatcher: Int

    /**
     * Each branch builds an anonymous function and calls it at once with p1, so only the branch's
     * cast checks the argument type: a wrong type throws ClassCastException.
     */
    override operator fun invoke(p1: Any?): Any? {
        return when (dispatcher) {
            0 -> fun(a0: Any?): Any? {
                val p1 = a0 as List<*>

                // Checks.fail is called with the actual count unless the list holds exactly one
                // parameter; that element is then cast to a function and wrapped as
                // ExpressionLambda code 13.
                if (p1.size != 1) {
                    Checks.fail("IsNull function should have exactly 1 params, but %d were given.", p1.size)
                }

                val predicate = p1[0] as (Any?) -> Any?

                return ExpressionLambda(13, predicate)
            }
            1 -> fun(a0: Any?): Any? {
                val p1 = a0 as List<*>

                // Same check as branch 0, but the predicate is wrapped with code 12 instead of 13.
                if (p1.size != 1) {
                    Checks.fail("IsNotNull function should have exactly 1 params, but %d were given.", p1.size)
                }

                val predicate = p1[0] as (Any?) -> Any?

                return ExpressionLambda(12, predicate)
            }
            2 -> fun(a0: Any?): Any? {
                val p1 = a0 as List<*>

                // Odd counts go to Checks.fail, so three params are reported while zero, two or
                // four pass; the whole list, not a single element, goes to ListLambda.
                if (p1.size % 2 != 0) {
                    Checks.fail("Function should have even number of params, but %d were given.", p1.size)
                }

                return ListLambda(15, p1)
            }
            3 -> fun(a0: Any?): Any? {
                val p1 = a0 as JsonConfigBuilder

                p1.ignoreUnknownKeys = true

                return Unit
            }
            4 -> fun(a0: Any?): Any? {
                val p1 = a0 as SingleInteractionState

                return Unit
            }
            5 -> fun(a0: Any?): Any? {
                val p1 = a0 as SearchUiState

                return Unit
            }
            6 -> fun(a0: Any?): Any? {
                val p1 = a0 as PreparedSelection

                val text = p1.annotatedText.text
                // The low 32 bits of the packed selection hold its end offset.
                val cursorStart = (p1.selection and 0xffffffffL).toInt()

                // Previous character boundary, preferring emoji-aware lookup when available.
                val prev = if (cursorStart > 0) {
                    // The emoji helper is asked for the start of an emoji at cursorStart - 1; a
                    // negative answer or a missing helper falls back to stepping back one code point.
                    emojiHelperOrNull()?.getEmojiStart(text, cursorStart - 1)
                        ?.takeIf { it >= 0 }
                        ?: if (cursorStart > 0) Character.offsetByCodePoints(text, cursorStart, -1) else -1
                } else -1

                // The offset is -1 only when cursorStart is not positive, and then the result is
                // null rather than an edit. Otherwise the gap before the cursor is deleted: cursor
                // 5 after a surrogate pair that starts at 3 gives DeleteSurroundingText(2, 0).
                return prev.takeIf { it != -1 }?.let { location ->
                    val _p1 = (p1.selection and 0xffffffffL).toInt()

                    DeleteSurroundingText(_p1 - location, 0)
                }
            }
            7 -> fun(a0: Any?): Any? {
                val p1 = a0 as PreparedSelection

                val text = p1.annotatedText.text

                val next = nextCharacterBoundary(
                    (p1.selection and 0xffffffffL).toInt(),
                    text
                )

                // A -1 from nextCharacterBoundary means there is no boundary, and the result is
                // null. Otherwise the text up to the boundary is deleted: cursor 5 with boundary 7
                // gives DeleteSurroundingText(0, 2).
                return next.takeIf { it != -1 }?.let { location ->
                    val _p1 = (p1.selection and 0xffffffffL).toInt()

                    DeleteSurroundingText(0, location - _p1)
                }
            }
            8 -> fun(a0: Any?): Any? {
                val p1 = a0 as PreparedSelection

                // Branches 8 to 11 share one shape. A null line or page bound gives null;
                // otherwise the distance between cursor and bound becomes the before or after
                // count. Start bounds delete backwards, so cursor 12 with lineStart 4 gives
                // DeleteSurroundingText(8, 0), and end bounds delete forwards.
                return p1.lineStart()?.toInt()?.let { lineStart ->
                    val _p1 = (p1.selection and 0xffffffffL).toInt()

                    DeleteSurroundingText(_p1 - lineStart, 0)
                }
            }
            9 -> fun(a0: Any?): Any? {
                val p1 = a0 as PreparedSelection

                return p1.lineEnd()?.toInt()?.let { lineEnd ->
                    val _p1 = (p1.selection and 0xffffffffL).toInt()

                    DeleteSurroundingText(0, lineEnd - _p1)
                }
            }
            10 -> fun(a0: Any?): Any? {
                val p1 = a0 as PreparedSelection

                return p1.pageStart()?.toInt()?.let { pageStart ->
                    val _p1 = (p1.selection and 0xffffffffL).toInt()

                    DeleteSurroundingText(_p1 - pageStart, 0)
                }
            }
            11 -> fun(a0: Any?): Any? {
                val p1 = a0 as PreparedSelection

                return p1.pageEnd()?.toInt()?.let { pageEnd ->
                    val _p1 = (p1.selection and 0xffffffffL).toInt()

                    DeleteSurroundingText(0, pageEnd - _p1)
                }
            }
            12 -> fun(a0: Any?): Any? {
                val p1 = a0 as List<*>

                // Element 0 is the spacing and element 1 a vertical flag, so listOf(8f, true)
                // yields OrientedSpacing(Vertical, 8f), and false would give Horizontal.
                val orientation = if (p1[1] as Boolean) Orientation.Vertical
                else Orientation.Horizontal

                val spaceBy = p1[0] as Float

                return OrientedSpacing(orientation, spaceBy)
            }
            13 -> fun(a0: Any?): Any? {
                val p1 = a0 as AnnotatedRange

                // metadata is non-null only for a LinkAnnotation whose styles set at least one of
                // the plain, focused, hovered or pressed styles; it serves only as that test.
                val metadata = when (val currentMetadata = p1.item) {
                    is LinkAnnotation -> currentMetadata.styles()?.takeIf { metadata ->
                        metadata.style != null
                                || metadata.focusedStyle != null
                                || metadata.hoveredStyle != null
                                || metadata.pressedStyle != null
                    }
                    else -> null
                }

                // A link whose plain style is null but which has another style set gets an empty
                // SpanStyle for the added range.
                val newMetadata = when (val currentMetadata = p1.item) {
                    is LinkAnnotation -> currentMetadata.styles()?.style ?: SpanStyle()
                    else -> null
                }

                // A qualifying link returns the original range followed by a styled copy over the
                // same start and end; any other item returns just the original in a one-element
                // list.
                return metadata?.run { listOf(p1, AnnotatedRange(newMetadata, p1.start, p1.end)) } ?: listOf(p1)
            }
            14 -> fun(a0: Any?): Any? {
                val p1 = a0 as SemanticsPropertyReceiver

                // Attaches SemanticsKeys.Marker with a Unit value, so the key acts as a flag with
                // no payload; branch 21 does the same with CustomSemanticsKeys.Marker.
                p1.set(SemanticsKeys.Marker, Unit)

                return Unit
            }
            15 -> fun(a0: Any?): Any? {
                // Never returns: whatever ErrorFactory.create builds from the argument is thrown.
                throw ErrorFactory.create(a0)
            }
            16 -> fun(a0: Any?): Any? {
                // Activities that handle text processing: this app's own, or exported ones whose permission, if any, is granted.
                val context = a0 as Context
                val thisAppName = context.packageName

                return context
                    .packageManager
                    .queryIntentActivities(
                        Intent().setAction(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), 0
                    ).filter {
                        // An own-package activity is kept even when it is not exported, because
                        // the package check short-circuits before the exported test.
                        thisAppName == it.activityInfo.packageName ||
                                (it.activityInfo.exported &&
                                        (it.activityInfo.permission == null ||
                                                context.checkSelfPermission(it.activityInfo.permission) == PackageManager.PERMISSION_GRANTED))
                    }
            }
            17 -> fun(a0: Any?): Any? {
                val p1 = a0 as List<Any?>

                // The two saved entries are restored in order: index 0 through textSaver into the
                // query and index 1 through rangeSaver into the header range. A null or false
                // entry at either index throws NullPointerException instead of building the state.
                val query = p1[0].takeIf { it != false && it != null }?.let { queryRecord ->
                    (InAppViewHandler.textSaver.restore as (Any?) -> Any?)(queryRecord) as AnnotatedText
                } ?: throw NullPointerException()


                val header = p1[1].takeIf { it != false && it != null }?.let { headerRecord ->
                    (InAppViewHandler.rangeSaver.restore as (Any?) -> Any?)(headerRecord) as TextRange
                } ?: throw NullPointerException()

                return SearchUiState(
                    query = query,
                    headerState = header
                )
            }
            18 -> fun(a0: Any?): Any? {
                val p1 = a0 as DateFormatBuilder

                // Appends, in order, the day, a space, the short month name, a comma and a space,
                // then the year. The month names come from Locale.ENGLISH, so they do not follow
                // the device locale.
                DateFormatBuilder.appendDay(p1)
                FormatBuilders.appendChar(p1, ' ')
                (p1 as AbstractDateFormatBuilder).addFormatStructure(
                    FormatStructure(
                        MonthNameDirective(
                            MonthNames(DateFormatSymbols(Locale.ENGLISH).shortMonths.toList())
                        )
                    )
                )
                FormatBuilders.appendChar(p1, ',')
                FormatBuilders.appendChar(p1, ' ')
                DateFormats.appendYear(p1)

                return Unit
            }
            20 -> fun(a0: Any?): Any? {
                val p1 = a0 as FeatureListItem

                // A FeatureTile yields its feature's details id; any other item, or a tile whose
                // chain yields null, falls back to the item's hashCode.
                return (p1 as? FeatureTile)?.feature?.details?.id ?: p1.hashCode()
            }
            21 -> fun(a0: Any?): Any? {
                val p1 = a0 as SemanticsPropertyReceiver

                p1.set(CustomSemanticsKeys.Marker, Unit)

                return Unit
            }
            22 -> fun(a0: Any?): Any? {
                val p1 = a0 as PlacementScope

                return Unit
            }
            23 -> fun(a0: Any?): Any? {
                val p1 = a0 as JsonBuilder

                // Branches 23, 24 and 25 nest. This one passes "agg_field" and a branch-24
                // dispatcher to Utils.putObject, and branch 24 passes "terms" and a branch-25
                // dispatcher. Branch 25 then writes the string "condition.slug" with "field" and
                // the number 2 with "size".
                Utils.putObject(p1, "agg_field", FunctionDispatcher(24))

                return Unit
            }
            24 -> fun(a0: Any?): Any? {
                val _p1 = a0 as JsonBuilder

                Utils.putObject(_p1, "terms", FunctionDispatcher(25))

                return Unit
            }
            25 -> fun(a0: Any?): Any? {
                val p2 = a0 as JsonBuilder

                p2.put(JsonValues.ofString("condition.slug"), "field")
                p2.put(JsonValues.ofNumber(2), "size")

                return Unit
            }
            26 -> fun(a0: Any?): Any? {
                val p1 = a0 as LazyItemsScope

                // Adds three single items in this order: header, error, then steps; reordering
                // these calls reorders the list.
                p1.item(content = ScreenComposables.HeaderComposable)
                p1.item(content = ScreenComposables.ErrorComposable)
                p1.item(content = ScreenComposables.StepsComposable)

                return Unit
            }
            27 -> fun(a0: Any?): Any? {
                val p1 = a0 as LazyItemsScope

                // Adds a run of three items, each drawn by FallbackComposable.
                p1.items(3, itemContent = ScreenComposables.FallbackComposable)

                return Unit
            }
            28 -> fun(a0: Any?): Any? {
                val p1 = a0 as SheetValue

                // True for every sheet value except Hidden, so a partly or fully expanded sheet
                // counts as shown.
                return p1 != SheetValue.Hidden && true
            }
            else -> fun(a0: Any?): Any? {
                // The argument must be an okhttp3 Response; its t member is returned as it is.
                val p1 = a0 as Response

                return p1.t
            }
        }.invoke(p1)
    }
    init {
        this.dispatcher = dispatcher
    }

    /**
     * Builds the index-15 dispatcher, so invoking the result always throws.
     */
    constructor(source: InputSource) : this(15)
}
