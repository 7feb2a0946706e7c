/*
 * Holds one form field's configuration: labels, type strings, a required flag, options, an
 * optional section, sub-field keys, order and optional length and value bounds.
 */
package postad

data class DynamicField(val id: Int, val label: String, val placeHolder: String, val keyName: String, val dataType: String, val uiType: String, val isRequired: Boolean, val inputUnit: String, val triggerRegex: String, val options: ArrayList<DynamicFieldOption>, val dynamicSection: DynamicSection?, val subFieldKeys: List<*>, val displayOrder: Int, val maxLength: Int?, val minLength: Int?, val minValue: Int?, val maxValue: Int?) {}
