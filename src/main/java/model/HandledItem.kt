package model

/** An item that a handlers.ItemHandler takes (app.lambdas2.LambdaDispatcher kind 6). */
interface HandledItem
