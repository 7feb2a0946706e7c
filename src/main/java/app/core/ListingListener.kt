package app.core

/** The listing listener that AppModule provides; nothing in the tree calls a member of it. */
interface ListingListener

/** The listener that AppModule provides. */
class ListLambda : ListingListener
