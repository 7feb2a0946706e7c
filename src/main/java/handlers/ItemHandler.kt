package handlers

import model.HandledItem

/** Handles an item that app.lambdas2.LambdaDispatcher kind 6 passes on. */
fun interface ItemHandler {
    fun handle(item: HandledItem)
}
