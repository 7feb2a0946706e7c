package throttle

/** The time of the last click let through by the 500 ms click throttle, shared process-wide. */
object ClickThrottle {
    @JvmStatic
    var lastClickTime: Long = 0L
}
