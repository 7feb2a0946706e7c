/*
 * Holds one form field's combined brand, model, year and trim selection and returns updated copies
 * for stored listing JSON, user picks and validation. Listing data enters through withJson, picks
 * arrive as BrandFieldEvent intents in reduce, and validate sets or clears the error text that
 * CarTypeChip shows. Changes come back as copies rather than being made in place, so callers must
 * keep the returned model.
 */
package app.form.ui

import androidx.compose.runtime.Composable
import app.chart.CarTypeChip
import app.dto.MyListingInfo
import app.dto.UiText
import app.variant.model.Variant
import com.brarotia.brarotia_egypt.R
import domain.make.Make
import form.event.BrandFieldEvent
import form.event.Intent2
import form.event.OnBrandSelected
import form.event.OnModelSelected
import form.event.OnSelectMakeModelVariant
import form.event.OnTrimSelected
import form.event.OnYearSelected
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import model.Model

data class CarTypeUiModel(
    override val lblText: String,
    override val isMandatory: Boolean,
    override val errorMessageText: UiText?,
    val placeHolderText: String,
    val brand: Make?,
    val model: Model?,
    val year: String?,
    val variant: Variant?,
    override val formKey: String,
    override val isShowable: Boolean,
    val triggerRegex: String,
    override val childFieldKeys: List<String>,
    var isEnabled: Boolean = true,
) : FormUiModel {
    @Composable
    override fun Content(
        onStateChangeIntent: (Intent2) -> Unit,
        onNavigationIntent: (Intent2) -> Unit,
        onUiEvent: (Intent2) -> Unit,
    ) {
        // The chip's selected state mirrors isEnabled. A tap sends OnSelectMakeModelVariant,
        // carrying this field's formKey, through the navigation callback rather than the state
        // callback.
        CarTypeChip(
            item = this,
            isSelected = isEnabled,
            onClick = { onNavigationIntent(OnSelectMakeModelVariant(formKey)) }
        )
    }

    override fun withJson(
        json: Json,
        listing: MyListingInfo?,
    ): FormUiModel {

        // The four parts are read from fixed keys, not from formKey. When the listing or a key is
        // absent, the value stays null and the copy below clears that part.
        val makeJson = listing?.dynamicFields?.get("make")
        val modelJson = listing?.dynamicFields?.get("model")
        val yearJson = listing?.dynamicFields?.get("year")
        val trimJson = listing?.dynamicFields?.get("trim")


        // Each value is cast to JsonElement, which throws if the map holds another type. It is
        // then decoded with a nullable serializer, so a JSON null also yields null.
        val parsedBrand: Make? = makeJson?.let {
            json.decodeFromJsonElement(
                deserializer = Make.serializer().nullable,
                element = it as JsonElement
            )
        }
        val parsedModel: Model? = modelJson?.let {
            json.decodeFromJsonElement(
                deserializer = Model.serializer().nullable,
                element = it as JsonElement
            )
        }
        val parsedYear: String? = yearJson?.let {
            json.decodeFromJsonElement(
                deserializer = String.serializer().nullable,
                element = it as JsonElement
            )
        }

        val parsedTrim: Variant? = trimJson?.let {
            json.decodeFromJsonElement(
                deserializer = Variant.serializer().nullable,
                element = it as JsonElement


            )
        }


        // All four parts are replaced together. A listing carrying only make and model therefore
        // leaves year and variant null instead of keeping earlier picks.
        return this.copy(
            brand = parsedBrand,
            model = parsedModel,
            year  = parsedYear,
            variant = parsedTrim

        )
    }


    /**
     * The first element is true whenever the field is invalid. The second is a copy only when the
     * error text must be added or removed; otherwise it is null, so callers can skip the update.
     */
    override fun validate(): Pair<Boolean, CarTypeUiModel?> {
        return if (!isValid() && errorMessageText == null) {
            true to copy(
                errorMessageText = UiText.StringResource(
                    R.string.error_please_select_a_car, emptyList()
                ))
        } else if (!isValid()) {
            true to null
        } else if (errorMessageText != null) {
            false to copy(
                errorMessageText = null)
        } else {
            false to null
        }
    }


    override fun isValid(): Boolean {
        // Variant is not required: brand, model and year alone make the field valid.
        return (brand != null && model != null && year != null)
    }

    override fun reduce(updateStateIntent: Intent2): FormUiModel {

        // Each pick clears every later part in brand, model, year, trim order, so later parts
        // never outlive a change to an earlier one. Every pick also clears the error. Intents that
        // are not BrandFieldEvent return this unchanged.
        return when (updateStateIntent) {
            is BrandFieldEvent -> {
                when (updateStateIntent) {
                    is OnBrandSelected  -> copy(
                        errorMessageText = null,
                        brand = updateStateIntent.brand,
                        model = null,
                        year  = null,
                        variant  = null


                    ) as FormUiModel

                    is OnModelSelected -> copy(
                        errorMessageText = null,
                        model = updateStateIntent.model,
                        year  = null,
                        variant  = null
                    ) as FormUiModel

                    is OnYearSelected -> copy(
                        errorMessageText = null,

                        year = updateStateIntent.year,
                        variant  = null,
                    ) as FormUiModel
                    is OnTrimSelected-> copy(
                        errorMessageText = null,
                        variant = updateStateIntent.trim,
                        ) as FormUiModel

                }




            }

            else -> this
        }

    }

    fun buildSummary(languageConfig: String): String? {

        // listOfNotNull drops missing parts. For example, brand "A", model "B", year "Y" and no
        // variant give "A B Y". With nothing chosen the method returns null rather than an empty
        // string.
        val parts = listOfNotNull(
            brand?.labelFor(languageConfig),
            model?.labelFor(languageConfig),
            year,
            variant?.localizedLabel(languageConfig),
        )

        if (parts.isEmpty()) return null

        return parts.joinToString(" ")
    }
}
