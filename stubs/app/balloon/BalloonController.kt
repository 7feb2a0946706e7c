/*
 * Stand-in for the Balloon tooltip library's window (com.skydoves balloon-compose, not served here):
 * the home screen's tap-target tooltip, which its "done" buttons close. No popup is drawn, so there
 * is nothing to close. Only the member the app calls.
 */
package app.balloon

class BalloonController {
    fun dismiss() {}
}
