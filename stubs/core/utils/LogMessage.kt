// Stands in for the MoEngage core SDK's log texts of its utilities (its published packages were
// refused here): kind 9 is the line core.utils.DateTimeUtils.getAndroidId logs when the id can't be
// read.
package core.utils

class LogMessage(val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        9 -> "Core_Utils getAndroidId() : "
        else -> "Core_Utils"
    }
}
