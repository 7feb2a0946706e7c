/*
 * Holds an owner and compositeKey; as a data class, equality compares both.
 */
package app.ui

import md.f_2

private data class PredictiveBackHandlerInfo(val owner: Any, val compositeKey: Long) : f_2()
