package app.carsearch

/**
 * Suspending block that runs one of the state's operations, picked by [taskIndex].
 */
class SuspendTaskRunner(
    private val repository: e1.b7_2,
    private val taskIndex: Int,
) : suspend (fv.a0_2) -> Unit {

    /**
     * Only the task index chooses the call, and the scope argument is never read.
     */
    override suspend fun invoke(scope: fv.a0_2) {
        when (taskIndex) {
            // Indices outside the listed values all fall through to c().
            0, 4, 11, 14 -> repository.f()
            13, 15 -> repository.b()
            9, 16 -> repository.e()
            else -> repository.c()
        }
    }
}
