/*
 * Pairs a widget type with its in-app widget data.
 */
package model2

import session.WidgetType

data class Widget(
    val type: WidgetType,
    val inAppWidget: InAppWidget
)
