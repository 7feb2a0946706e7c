/*
 * Turns saved list and scalar forms back into text-style, range and placement objects, and runs
 * small callbacks on builders, sort settings, property receivers and database statements, all
 * behind one Transform whose branch is fixed by the kind given at construction. The list-based
 * kinds read entries at fixed positions and hand nested entries to the restore functions of savers
 * held on ChangePasswordArgs and AnimationSpecs, then build the result from those parts. Kinds 17
 * and up wrap the incoming list in a QueryFunction with a fixed kind. Any input of the wrong type
 * fails its cast with a ClassCastException.
 */
package app.decode

import collect.GrowableList
import database.Statement
import kotlin.NoWhenBranchMatchedException
import fonts.StyleSpec
import fonts.SynthesisSpec
import fonts.WeightSpec
import functions.Transform
import androidx.core.graphics.ColorUtils
import graphics.PackedColor
import androidx.compose.ui.graphics.Shadow
import kotlinx.serialization.json.JsonBuilder
import listing.Lists
import androidx.compose.ui.text.intl.LocaleList
import androidx.navigation.NavOptionsBuilder
import properties.PropertyKeys
import properties.PropertyReceiver
import app.lambdas.QueryFunction
import results.NoResult
import sorting.ListingFontOptionsSort
import sorting.SortOrder
import styles.AlignCode
import styles.BreakCode
import styles.DecorationSpec
import styles.DirectionCode
import styles.DirectionValue
import styles.HeightSpec
import styles.HyphenCode
import styles.IndentSpec
import styles.LineMode
import styles.LineSpec
import styles.ShiftSpec
import styles.TransformSpec
import units.SizeUnit

// A stored value of false (or null) stands for an absent optional entry.
class ShowAction(@JvmField val kind: Int) : Transform {
    /**
     * Branches only on kind, so one instance always does the same job. Any kind above 28 falls
     * into the final branch and builds QueryFunction(13).
     */
    override fun invoke(v: Any?): Any? {
        return when (kind) {
            0 -> {
                // The list holds the field kind, the payload, the start, the end and the tag, in
                // that order. Every entry except the payload must be non-null, or the non-null
                // assertion below throws a NullPointerException.
                val list = v as List<Any>
                val fieldKind = (list[0] as FieldKind?)!!
                val start = (list[2] as Int?)!!
                val end = (list[3] as Int?)!!
                val tag = (list[4] as String?)!!
                // The ordinal of the field kind picks the saver for the payload. Ordinals 0 to 5
                // go through a saver, 6 takes the payload as a plain string, and any other ordinal
                // throws.
                when (fieldKind.ordinal) {
                    0 -> {
                        val bundle = list[1]
                        // A false or null payload gives a null item, and the item!! on the next
                        // line then throws. So each of these ranges needs a stored payload and
                        // cannot be restored empty.
                        val item = if (bundle != false && bundle != null)
                            (ChangePasswordArgs.configHolderSaver.restore as Transform).invoke(bundle) as ConfigHolder else null
                        TaggedRange(start, end, item!!, tag)
                    }

                    1 -> {
                        val bundle = list[1]
                        val item = if (bundle != false && bundle != null)
                            (ChangePasswordArgs.spanAttributesSaver.restore as Transform).invoke(bundle) as SpanAttributes else null
                        TaggedRange(start, end, item!!, tag)
                    }

                    2 -> {
                        val bundle = list[1]
                        val item = if (bundle != false && bundle != null)
                            (ChangePasswordArgs.fieldStateSaver.restore as Transform).invoke(bundle) as FieldState else null
                        TaggedRange(start, end, item!!, tag)
                    }

                    3 -> {
                        val bundle = list[1]
                        val item = if (bundle != false && bundle != null)
                            (ChangePasswordArgs.bundleHolderSaver.restore as Transform).invoke(bundle) as BundleHolder else null
                        TaggedRange(start, end, item!!, tag)
                    }

                    4 -> {
                        val bundle = list[1]
                        val item = if (bundle != false && bundle != null)
                            (ChangePasswordArgs.linkPayloadSaver.restore as Transform).invoke(bundle) as LinkPayload else null
                        TaggedRange(start, end, item!!, tag)
                    }

                    5 -> {
                        val bundle = list[1]
                        val item = if (bundle != false && bundle != null)
                            (ChangePasswordArgs.resultListenerSaver.restore as Transform).invoke(bundle) as ResultListener else null
                        TaggedRange(start, end, item!!, tag)
                    }

                    6 -> {
                        // Plain text needs no saver, so the stored string is wrapped as it is.
                        val text = (list[1] as String?)!!
                        TaggedRange(start, end, StringPayload(text), tag)
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            1 -> {
                // Kinds 1, 2, 3, 7, 8 and 10 wrap one stored scalar in its value type and do no
                // other checks.
                val value = v as Int
                DirectionCode(value)
            }

            2 -> {
                val value = (v as String?)!!
                FieldState(value)
            }

            3 -> {
                val value = (v as String?)!!
                BundleHolder(value)
            }

            4 -> {
                // Reads nine entries: align, direction, line height, indent, placement, height,
                // line break, hyphens and line spec.
                val list = v as List<Any?>
                val alignRaw = list[0]
                // Only null is checked here, so a stored false is still handed to the saver. A
                // null entry throws on the !!.
                val align = (if (alignRaw != null)
                    ChangePasswordArgs.alignCodeSaver.restore.invoke(alignRaw) as AlignCode else null)!!.value
                val directionRaw = list[1]
                val direction = (if (directionRaw != null)
                    ChangePasswordArgs.directionValueSaver.restore.invoke(directionRaw) as DirectionValue else null)!!.value
                val lineHeightRaw = list[2]
                val lineHeight = (if (lineHeightRaw != null)
                    ChangePasswordArgs.sizeUnitSaver.restore.invoke(lineHeightRaw) as SizeUnit else null)!!.packed
                val indentRaw = list[3]
                // The indent, placement, height and line spec entries are optional, and false or
                // null turns into a null argument.
                val indent = if (indentRaw == false || indentRaw == null) null
                else (ChangePasswordArgs.indentSpecSaver.restore as Transform).invoke(indentRaw) as IndentSpec
                val placementRaw = list[4]
                val placement = if (placementRaw == false || placementRaw == null) null
                else (AnimationSpecs.placementBlockSaver.restore as Transform).invoke(placementRaw) as PlacementBlock
                val heightRaw = list[5]
                val height = if (heightRaw == false || heightRaw == null) null
                else (ChangePasswordArgs.heightSpecSaver.restore as Transform).invoke(heightRaw) as HeightSpec
                val lineBreakRaw = list[6]
                // False counts as absent here, as with the optional entries, but the !! still
                // makes the line break required. A false or null entry throws instead of giving a
                // default.
                val lineBreak = (if (lineBreakRaw == false || lineBreakRaw == null) null
                else (AnimationSpecs.breakCodeSaver.restore as Transform).invoke(lineBreakRaw) as BreakCode)!!.value
                val hyphensRaw = list[7]
                val hyphens = (if (hyphensRaw != null)
                    ChangePasswordArgs.hyphenCodeSaver.restore.invoke(hyphensRaw) as HyphenCode else null)!!.value
                val lineSpecRaw = list[8]
                val lineSpec = if (lineSpecRaw != false && lineSpecRaw != null)
                    (AnimationSpecs.lineSpecSaver.restore as Transform).invoke(lineSpecRaw) as LineSpec else null
                ConfigHolder(align, direction, lineHeight, indent, placement, height, lineBreak, hyphens, lineSpec)
            }

            5 -> {
                // Reads entries 0 to 4 and 6 to 13. Entry 5 is never read, and null goes in its
                // argument position.
                val list = v as List<Any?>
                val colorRaw = list[0]
                val color = (if (colorRaw != null) {
                    // For a color, false means "unspecified" and an Int is turned into a packed
                    // color by ColorUtils.toPacked. Only null throws. For example, false gives
                    // PackedColor.UNSPECIFIED, not a missing value.
                    if (colorRaw == false) PackedColor(PackedColor.UNSPECIFIED)
                    else PackedColor(ColorUtils.toPacked(colorRaw as Int))
                } else null)!!.value
                // The same size restore is used for both the font size and the letter spacing
                // entries.
                val restoreSize = ChangePasswordArgs.sizeUnitSaver.restore
                val fontSizeRaw = list[1]
                val fontSize = (if (fontSizeRaw != null) restoreSize.invoke(fontSizeRaw) as SizeUnit else null)!!.packed
                val weightRaw = list[2]
                val weight = if (weightRaw == false || weightRaw == null) null
                else (ChangePasswordArgs.weightSpecSaver.restore as Transform).invoke(weightRaw) as WeightSpec
                val styleRaw = list[3]
                val style = if (styleRaw == false || styleRaw == null) null
                else (ChangePasswordArgs.styleSpecSaver.restore as Transform).invoke(styleRaw) as StyleSpec
                val synthesisRaw = list[4]
                val synthesis = if (synthesisRaw == false || synthesisRaw == null) null
                else (ChangePasswordArgs.synthesisSpecSaver.restore as Transform).invoke(synthesisRaw) as SynthesisSpec
                // The font settings string is passed through as stored and may be null.
                val settings = list[6] as String?
                val spacingRaw = list[7]
                val spacing = (if (spacingRaw != null) restoreSize.invoke(spacingRaw) as SizeUnit else null)!!.packed
                val shiftRaw = list[8]
                val shift = if (shiftRaw == false || shiftRaw == null) null
                else (ChangePasswordArgs.shiftSpecSaver.restore as Transform).invoke(shiftRaw) as ShiftSpec
                val transformRaw = list[9]
                val transform = if (transformRaw == false || transformRaw == null) null
                else (ChangePasswordArgs.transformSpecSaver.restore as Transform).invoke(transformRaw) as TransformSpec
                val localeRaw = list[10]
                val locale = if (localeRaw == false || localeRaw == null) null
                else (ChangePasswordArgs.localeSnapshotSaver.restore as Transform).invoke(localeRaw) as LocaleList
                val backgroundRaw = list[11]
                val background = (if (backgroundRaw != null) {
                    // The background follows the same false-versus-Int rule as the text color.
                    if (backgroundRaw == false) PackedColor(PackedColor.UNSPECIFIED)
                    else PackedColor(ColorUtils.toPacked(backgroundRaw as Int))
                } else null)!!.value
                val decorationRaw = list[12]
                val decoration = if (decorationRaw == false || decorationRaw == null) null
                else (ChangePasswordArgs.decorationSpecSaver.restore as Transform).invoke(decorationRaw) as DecorationSpec
                val shadowRaw = list[13]
                val shadow = if (shadowRaw != false && shadowRaw != null)
                    (ChangePasswordArgs.shadowSpecSaver.restore as Transform).invoke(shadowRaw) as Shadow else null
                SpanAttributes(
                    color,
                    fontSize,
                    weight,
                    style,
                    synthesis,
                    null,
                    settings,
                    spacing,
                    shift,
                    transform,
                    locale,
                    background,
                    decoration,
                    shadow,
                    49184
                )
            }

            6 -> {
                val list = v as List<Any>
                // The list holds the flag, then the placement code. Both are required, and a
                // missing code throws at code!!.
                val flag = (list[0] as Boolean?)!!
                val codeRaw = list[1]
                val code = if (codeRaw != false && codeRaw != null)
                    (AnimationSpecs.placementCodeSaver.restore as Transform).invoke(codeRaw) as PlacementCode else null
                PlacementBlock(code!!.value, flag)
            }

            7 -> {
                val value = v as Int
                PlacementCode(value)
            }

            8 -> {
                val value = v as Int
                BreakCode(value)
            }

            9 -> {
                val list = v as List<Any>
                // The line mode is required. False or null yields null, and the !! then throws.
                val modeRaw = list[0]
                val mode = (if (modeRaw == false || modeRaw == null) null
                else (AnimationSpecs.lineModeSaver.restore as Transform).invoke(modeRaw) as LineMode)!!.value
                val flag = (list[1] as Boolean?)!!
                LineSpec(mode, flag)
            }

            10 -> {
                val value = v as Int
                LineMode(value)
            }

            11 -> {
                // Only checks the type of the builder and changes nothing. The branch returns the
                // shared NoResult so callers get a uniform value.
                v as NavOptionsBuilder
                NoResult.INSTANCE
            }

            12 -> {
                val sort = v as ListingFontOptionsSort
                // The direction follows the column name after a space, for example "title" and
                // "desc" give "title desc".
                val direction = if (sort.order == SortOrder.ASCENDING) "asc" else "desc"
                // The result is the column's SQL name, one space and the direction word, ready to
                // append to an ORDER BY clause.
                sort.column.sqlName() + " " + direction
            }

            13 -> {
                val builder = v as JsonBuilder
                // With these settings, kotlinx.serialization skips JSON keys that have no matching
                // property. It also replaces values that cannot be decoded for a property with
                // that property's default, instead of failing.
                builder.coerceInputValues = true
                builder.ignoreUnknownKeys = true
                NoResult.INSTANCE
            }

            14 -> {
                (v as PropertyReceiver).set(PropertyKeys.flag, NoResult.INSTANCE)
                NoResult.INSTANCE
            }

            // Advances the statement by one row and returns what step() reports, without reading
            // any columns.
            15 -> {
                (v as Statement).step()
            }

            16 -> {
                val statement = v as Statement
                val ids = GrowableList<Int>()
                // Steps until no rows remain and keeps column 0 of each row. The Long is cut to
                // Int by toInt(), so ids outside the Int range wrap around. A query with no rows
                // gives an empty list.
                while (statement.step()) {
                    ids.add(statement.getLong(0).toInt())
                }
                Lists.build(ids)
            }

            // Kinds 17 to 28 map to QueryFunction kinds in a fixed but non-sequential order, with
            // kind 13 left for the fallback branch. Renumbering either side changes which query a
            // caller gets.
            17 -> QueryFunction(6, v as List<Any?>)
            18 -> QueryFunction(12, v as List<Any?>)
            19 -> QueryFunction(2, v as List<Any?>)
            20 -> QueryFunction(8, v as List<Any?>)
            21 -> QueryFunction(4, v as List<Any?>)
            22 -> QueryFunction(5, v as List<Any?>)
            23 -> QueryFunction(11, v as List<Any?>)
            24 -> QueryFunction(7, v as List<Any?>)
            25 -> QueryFunction(3, v as List<Any?>)
            26 -> QueryFunction(10, v as List<Any?>)
            27 -> QueryFunction(9, v as List<Any?>)
            28 -> QueryFunction(14, v as List<Any?>)
            else -> QueryFunction(13, v as List<Any?>)
        }
    }
}
