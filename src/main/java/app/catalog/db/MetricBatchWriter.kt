package app.catalog.db

import actions.ActionLambda
import app.form.ui.SpecsLambdaDispatcher
import buffer.BatchBuffer
import persistence.AppDatabase
import persistence.FocusHelper

class MetricBatchWriter(
    val database: AppDatabase
) {
    val writer = BatchBuffer(MetricToDbAdapter(3), MetricUpdateAdapter(5))

    companion object {
        @JvmStatic
        suspend fun flush(batchWriter: MetricBatchWriter, traces: ArrayList<*>) {
            // An empty list returns before any database work.
            if (traces.isEmpty()) return

            // Both steps run in order on the same database, the first before the batch write.
            FocusHelper.executeSuspending(batchWriter.database, ActionLambda(22), false, true)

            FocusHelper.executeSuspending(batchWriter.database, SpecsLambdaDispatcher(16, batchWriter, traces), false, true)
        }
    }
}
