package prefs

import app.form.ui.CarTypeUiModel
import app.form.ui.ColorSelectionUiModel
import app.form.ui.DescriptionInputUiModel
import app.form.ui.DescriptionState
import app.form.ui.FeaturesUiModel
import app.form.ui.FormUiModel
import app.form.ui.LocationUiModel
import app.form.ui.NumberInputUiModel
import app.form.ui.PhoneInputUiModel
import app.form.ui.PhotosUiModel
import app.form.ui.PriceIndicatorUiModel
import app.form.ui.SingleSelectionUiModel
import app.form.ui.SpecsUiModel
import app.form.ui.ToggleUiModel
import com.brarotia.brarotia_egypt.R
import com.google.i18n.phonenumbers.PhoneNumberUtil
import dynamicfield.DynamicFieldDto
import dynamicfield.DynamicFieldResponseDto
import postad.DynamicFieldOption
import postad.DynamicSection
import qy.FeatureUiModel

/**
 * The post-ad form's fields from the country's dynamic fields (the cached answer of the server or
 * the bundled assets/dynamic_fields/<country>.json): each field becomes the form model its ui_type
 * names, in display order, with its texts in the reader's language ("l1" picks the *_l1 texts).
 */
object PreferenceKeys {
    fun select(response: DynamicFieldResponseDto, languageKey: String): List<FormUiModel> =
        response.dynamicFields.sortedBy { it.displayOrder ?: Int.MAX_VALUE }.mapNotNull { it.toUiModel(languageKey) }

    /** A field whose ui_type the form has no model for is left out. */
    private fun DynamicFieldDto.toUiModel(languageKey: String): FormUiModel? {
        val l1 = languageKey == "l1"
        val label = (if (l1 && !labelL1.isNullOrEmpty()) labelL1 else label).orEmpty()
        val hint = (if (l1 && !placeHolderL1.isNullOrEmpty()) placeHolderL1 else placeHolder).orEmpty()
        val key = keyName.orEmpty()
        val required = isRequired ?: false
        val shown = display ?: true
        val trigger = triggerRegex.orEmpty()
        // The fields whose visibility follows this one's value (the subtree of the field).
        val children = subTree?.children?.map { it.keyName } ?: emptyList()
        val options = dynamicFieldOptions.map { option ->
            val section = option.dynamicSectionDto?.let { s ->
                if (s.displayOrder != null && s.id != null && s.name != null && s.slug != null) {
                    DynamicSection(s.displayOrder!!, s.id!!, (if (l1 && !s.nameL1.isNullOrEmpty()) s.nameL1 else s.name)!!, s.slug!!)
                } else null
            }
            DynamicFieldOption(option.id, option.label, option.labelL1, option.keyName, option.colorCode, option.value, option.valueL1, option.slug, section)
        }
        return when (uiType) {
            "photos" -> PhotosUiModel(label, required, null, emptyList(), maxValue ?: Int.MAX_VALUE, key, shown, children)
            "car_type" -> CarTypeUiModel(label, required, null, hint, null, null, null, null, key, shown, trigger, children)
            "single_selection" -> SingleSelectionUiModel(label, required, null, options, null, key, shown, trigger, children)
            "specs" -> SpecsUiModel(label, required, options = options, placeHolderText = hint, formKey = key, isShowable = shown, triggerRegex = trigger, childFieldKeys = children)
            "color_selection" -> ColorSelectionUiModel(label, required, isEnabled = true, errorMessageText = null, options = options, selectedValue = null, formKey = key, isShowable = shown, triggerRegex = trigger, childFieldKeys = children)
            "number_input" -> NumberInputUiModel(
                label, hint, required, isEnabled = true, errorMessageText = null, charLimit = maxLength ?: Int.MAX_VALUE,
                selectedValue = null, inputUnitText = unit.orEmpty(), minValue = minValue, maxValue = maxValue,
                triggerRegex = trigger, formKey = key, isShowable = shown, childFieldKeys = children,
            )
            "price_indicator" -> PriceIndicatorUiModel(label, key, unit.orEmpty())
            "location" -> LocationUiModel(label, required, null, null, hint, formKey = key, isShowable = shown, triggerRegex = trigger, childFieldKeys = children)
            // Generation waits until the car's fields are valid (EnableGenerateDescription turns it on).
            "description_input" -> DescriptionInputUiModel(
                label, hint, required, isEnabled = false, errorMessageText = null, minLength = minLength ?: 0,
                maxLength = maxLength ?: Int.MAX_VALUE, description = null, descriptionState = DescriptionState.Idle,
                isGenerateDescriptionAllowed = true, formKey = key, isShowable = shown, triggerRegex = trigger, childFieldKeys = children,
            )
            // No file names a feature's own icon: each picked one shows the placeholder.
            "features" -> FeaturesUiModel(label, required, null, options = options.map { FeatureUiModel(false, R.drawable.ic_feature, it) }, formKey = key, isShowable = shown, triggerRegex = trigger, childFieldKeys = children)
            "toggle" -> ToggleUiModel(label, required, value = defaultValue?.toBooleanStrictOrNull(), formKey = key, isShowable = shown, childFieldKeys = children)
            // The field's unit is the country's calling code ("+20"); the number is checked for
            // that code's region. The app ships the Egyptian flag only.
            "phone_input" -> {
                val phoneNumberUtil = PhoneNumberUtil.getInstance()
                val prefix = unit.orEmpty()
                PhoneInputUiModel(
                    label, hint, required, isEnabled = true, errorMessageText = null, charLimit = maxLength ?: Int.MAX_VALUE,
                    selectedValue = null, formKey = key, prefixValue = prefix, flagResId = R.drawable.ic_egypt_flag_rounded,
                    isShowable = shown, triggerRegex = trigger, childFieldKeys = children, phoneNumberUtil = phoneNumberUtil,
                    defaultRegionCode = phoneNumberUtil.getRegionCodeForCountryCode(prefix.removePrefix("+").toIntOrNull() ?: 0),
                )
            }
            else -> null
        }
    }
}
