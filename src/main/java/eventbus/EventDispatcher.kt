package eventbus

import events.UiEvent

/** Takes the UI events that app.lambdas2.LambdaDispatcher kind 18 passes on. */
fun interface EventDispatcher {
    fun dispatch(event: UiEvent)
}
