/*
 * Builds EvaluateResult values from booleans, numbers, lists, timestamps or a ready SessionData,
 * wrapping each in a SessionData message. Booleans reuse the shared TRUE_RESULT and FALSE_RESULT
 * instances rather than building new ones.
 */
package app.expr

import proto.SessionData
import values.ProtoValues

fun fromValue(value: SessionData): EvaluateResultValue = EvaluateResultValue(value)

fun fromBoolean(value: Boolean): EvaluateResultValue =
    when(value) {
        true -> EvaluateResult.TRUE_RESULT
        else -> EvaluateResult.FALSE_RESULT
    }

fun fromDouble(value: Double): EvaluateResultValue =
    EvaluateResultValue(SessionData.newBuilder().setDoubleValue(value).l() as SessionData)

fun fromLong(value: Long): EvaluateResultValue =
    EvaluateResultValue(SessionData.newBuilder().setIntegerValue(value).l() as SessionData)

fun fromList(list: List<*>): EvaluateResultValue =
    EvaluateResultValue(ProtoValues.encodeList(list))

fun fromTimeValue(nanos: Int, seconds: Long): EvaluateResult =
    try {
        EvaluateResultValue(
            SessionData.newBuilder()
                .setTimestampValue(ProtoValues.makeTimestamp(nanos, seconds))
                .l() as SessionData
        )
    } catch (ex: IllegalArgumentException) {
        EvaluateResultError
    }
