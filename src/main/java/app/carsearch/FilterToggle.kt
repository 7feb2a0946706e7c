/*
 * Each kind handles one filter category. The argument becomes a Triple of category key, slug and
 * label, which is added if absent or removed if present, and then the key and a display value are
 * sent to onChange. The display value is the label; if the label is null or empty it is the slug,
 * and if both are missing it is an empty string. Kind 3 takes a ready-made Triple and reports it
 * under special, and any kind above 5 is handled as an exterior colour.
 */
package app.carsearch

import app.listing.BodyType
import app.listing.ExteriorColor
import app.listing.FuelType
import app.listing.ListingBadge
import app.listing.Spec
import app.listing.Transmission
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Toggles a filter entry in [selected] and reports the filter key with its display value to [onChange].
 */
class FilterToggle(
    @JvmField val selected: SnapshotStateList<Triple<String, String, String>>,
    @JvmField val onChange: (Any?, Any?) -> Any?,
    @JvmField val kind: Int,
) : (Any?) -> Unit {

    /**
     * kind is fixed per instance, so one toggle object serves a single category.
     */
    override fun invoke(arg: Any?) {
        when (this.kind) {
            0 -> {
                val bodyType = arg as BodyType
                var label = bodyType.label
                val slug = bodyType.slug
                // A null slug or label becomes an empty string, so repeated taps build equal
                // Triples and the entry flips on and off.
                val choice = Triple("body", slug ?: "", label ?: "")
                if (selected.contains(choice)) {
                    selected.remove(choice)
                } else {
                    selected.add(choice)
                }
                if (label == null) {
                    label = ""
                }
                // Example: a null label with slug "sedan" reports "sedan", a label "Sedan" reports
                // "Sedan", and both null report an empty string.
                val value = if (label.length == 0) slug ?: "" else label
                // onChange runs after the list is updated, on both addition and removal, so it
                // carries the value but not whether the entry is now on or off.
                onChange("body", value)
            }

            1 -> {
                val badge = arg as ListingBadge
                var title = badge.title
                val slug = badge.slug
                // Badges use title where the other categories use label, both in the stored Triple
                // and in the reported value.
                val choice = Triple("badges", slug ?: "", title ?: "")
                if (selected.contains(choice)) {
                    selected.remove(choice)
                } else {
                    selected.add(choice)
                }
                if (title == null) {
                    title = ""
                }
                val value = if (title.length == 0) slug ?: "" else title
                onChange("badges", value)
            }

            2 -> {
                val spec = arg as Spec
                var label = spec.label
                val slug = spec.slug
                val choice = Triple("spec", slug ?: "", label ?: "")
                if (selected.contains(choice)) {
                    selected.remove(choice)
                } else {
                    selected.add(choice)
                }
                if (label == null) {
                    label = ""
                }
                val value = if (label.length == 0) slug ?: "" else label
                onChange("spec", value)
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val specialFilter = arg as Triple<String, String, String>
                if (selected.contains(specialFilter)) {
                    selected.remove(specialFilter)
                } else {
                    selected.add(specialFilter)
                }
                // The third part must be a CharSequence and the second a String, or these casts
                // throw; an empty third part makes the second part the reported value.
                val label = specialFilter.third as CharSequence
                val value = if (label.length == 0) specialFilter.second as String else label
                onChange("special", value)
            }

            4 -> {
                val transmission = arg as Transmission
                var label = transmission.label
                val slug = transmission.slug
                // Transmission follows the same build, toggle and report steps as body type, under
                // the key transmission.
                val choice = Triple("transmission", slug ?: "", label ?: "")
                if (selected.contains(choice)) {
                    selected.remove(choice)
                } else {
                    selected.add(choice)
                }
                if (label == null) {
                    label = ""
                }
                val value = if (label.length == 0) slug ?: "" else label
                onChange("transmission", value)
            }

            5 -> {
                val fuelType = arg as FuelType
                var label = fuelType.label
                val slug = fuelType.slug
                // Fuel is handled the same way under fuel, and the reported value falls back to
                // the slug in the same way.
                val choice = Triple("fuel", slug ?: "", label ?: "")
                if (selected.contains(choice)) {
                    selected.remove(choice)
                } else {
                    selected.add(choice)
                }
                if (label == null) {
                    label = ""
                }
                val value = if (label.length == 0) slug ?: "" else label
                onChange("fuel", value)
            }

            else -> {
                // Any kind other than 0 to 5 ends up here and treats the argument as an exterior
                // colour.
                val color = arg as ExteriorColor
                var label = color.label
                val slug = color.slug
                val choice = Triple("color", slug ?: "", label ?: "")
                if (selected.contains(choice)) {
                    selected.remove(choice)
                } else {
                    selected.add(choice)
                }
                if (label == null) {
                    label = ""
                }
                val value = if (label.length == 0) slug ?: "" else label
                onChange("color", value)
            }
        }
    }
}
