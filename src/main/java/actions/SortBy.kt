/*
 * Sort filter action wrapping one OptionModel, compared by value equality.
 */
package actions

import app.search4.OptionModel

data class SortBy(val option: OptionModel) : FilterAction
