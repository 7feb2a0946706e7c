// Stands in for the MoEngage core SDK's log texts of its core utilities (its published packages were
// refused here): kind 26 is the line core.utils.DateTimeUtils.jsonArrayToSet logs when the array
// can't be read.
package logs

class CoreLogMessage(val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        26 -> "Core_Utils jsonArrayToSet() : "
        else -> "Core_Utils"
    }
}
