package app.listings

import app.coroutines.ProfileUpdateStep
import app.coroutines.ResponseMapper
import kotlinx.coroutines.flow.FlowCollector

internal class ReportJob(
    private val id: Int,
    private val title: String?,
    private val statusKey: String,
    private val repository: SearchRepository,
) {

    suspend operator fun invoke(collector: FlowCollector<Result<BoxResponse<MemberReportStats>>>, flag: Any?) {
        // Unlike the Kotlin `is` check, this cast throws if flag is null or not a Boolean.
        flag as Boolean
        // The count is incremented before the request runs, so failed requests are counted too.
        repository.reportCount++
        val flow = repository.serviceExecutor.observeRequest(
            ProfileUpdateStep(id, title, statusKey, null, repository)
        )
        flow.collect(ResponseMapper(collector, 23))
    }
}
