// Stands in for the MoEngage core SDK's request interceptors (its published packages were refused
// here), as core.utils.DateTimeUtils.getRequestBuilder adds them: a logging handler (kind 1 for a
// success, 0 for an error), the encryption steps (mode 1 encrypts the body, 0 decrypts the answer;
// mode 2 is the plain call) and a timer. No request is sent here, so none of them runs.
package interceptors

class HandlerInterceptor(handler: Any?, kind: Int)

class ModeInterceptor(mode: Int)

/** The start and end of the call in milliseconds; -1 until it runs. */
class TimingInterceptor {
    var start = -1L
    var end = -1L
}
