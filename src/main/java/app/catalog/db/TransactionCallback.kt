/*
 * Runs one of three writes of a MetricDao over the same list, chosen by classId. Value 0 hands the
 * list to deleteAdapter, 1 inserts each non-null item into solvelor_impression through
 * impressionAdapter's bind, and any other value hands the list to updateAdapter. The connection is
 * supplied by the caller and is not closed here.
 */
package app.catalog.db

import androidx.sqlite.SQLiteConnection

class TransactionCallback(
    val dao: MetricDao,
    val list: List<Any>?,
    val classId: Int,
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        when (this.classId) {
            0 -> dao.deleteAdapter.handleMultiple(connection, list)
            1 -> {
                val adapter = dao.impressionAdapter
                val items: List<*>? = list
                if (items != null) {
                    // nullif turns an id of 0 into NULL. OR ABORT makes a constraint conflict
                    // throw out of step instead of skipping the row.
                    val statement = connection.prepare("INSERT OR ABORT INTO `solvelor_impression` (`id`,`client_session_id`,`client_device_id`,`client_user_external_id`,`googleClientId`,`ad_source`,`ad_type`,`ad_external_id`,`ad_product`,`app_type`,`metric_entity`,`metric_source`,`metric_action`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)")
                    var failure: Throwable? = null
                    try {
                        val iterator: Iterator<*> = items.iterator()
                        while (iterator.hasNext()) {
                            val next = iterator.next()
                            if (next != null) {
                                adapter.bind(statement, next)
                                statement.step()
                                // Resetting clears the statement's step state, so one prepared
                                // statement serves every item in turn.
                                statement.reset()
                            }
                        }
                    } catch (e: Throwable) {
                        failure = e
                        throw e
                    } finally {
                        // If binding or stepping failed, an error from close is attached to that
                        // failure as suppressed, so the first error is the one rethrown.
                        if (failure == null) statement.close() else try { statement.close() } catch (closeFailure: Throwable) { failure.addSuppressed(closeFailure) }
                    }
                }
            }

            else -> dao.updateAdapter.handleMultiple(connection, list)
        }
    }
}
