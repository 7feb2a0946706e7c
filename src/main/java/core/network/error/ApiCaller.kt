/*
 * Runs Retrofit requests after checking connectivity and turns their outcome into results or
 * flows. execute gives a single Success or Error; executeAsFlow puts a Loading before that result.
 * observeRequest instead emits the raw body, retries transient failures and throws the rest.
 * Connectivity comes from the shared isOnline state, and unexpected failures are reported through
 * logError.
 */
package core.network.error

import app.analytics.AnalyticsLogger
import app.errors.ErrorMapper
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import core.errors.NoInternetException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.stateIn
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Provider

class ApiCaller @Inject constructor(
    networkMonitor: NetworkMonitor,
    scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private val analytics: Provider<AnalyticsLogger>,
) {

    /**
     * Started eagerly in the given scope so execute can read the latest value synchronously; it is
     * true until the monitor's first value arrives.
     */
    val isOnline = networkMonitor.isOnline
        .stateIn(scope, SharingStarted.Eagerly, true)

    suspend fun execute(request: suspend () -> Response<*>): Result<Any?> {
        // When offline the request lambda is not invoked, and the caller gets
        // Error(NoInternetException).
        if (!isOnline.value)  return Error(NoInternetException())
        return try {
            val response = request()
            if (response.isSuccessful) {
                Success(response.body())
            } else {
                // Non-2xx responses are not thrown: the status code and error body are mapped to
                // an exception and wrapped, so a 404 becomes an Error holding what ErrorMapper
                // builds for 404.
                Error(
                    ErrorMapper.toException(response.code(), response.errorBody()),
                )
            }
        } catch (e: Exception) {
            // If the coroutine was cancelled, ensureActive rethrows so the cancellation
            // propagates; a CancellationException while the coroutine is still active falls
            // through to Error and is not logged.
            if (e is CancellationException) currentCoroutineContext().ensureActive()
            else logError(e)
            Error(e)
        }
    }

    /**
     * The same request as a flow for screens that show progress: Loading first, then the one
     * Result that [execute] gives. Nothing is sent until the flow is collected. (Kotlin cannot
     * overload on suspend alone, so this form has its own name.)
     */
    fun executeAsFlow(request: suspend () -> Response<*>): Flow<Result<Any?>> =
        flow {
            emit(Loading)
            emit(execute(request))
        }.flowOn(dispatcher)

    /**
     * Unlike execute, this makes no online check, and failures reach the collector as exceptions
     * rather than Error values.
     */
    fun observeRequest(request: suspend () -> Response<*>): Flow<Any?> {
        return flow {
            val response = request()

            if (response.isSuccessful) {
                emit(response.body())
            } else {
                val exception = ErrorMapper.toException(response.code(), response.errorBody())

                throw exception
            }
        }

        /*
           output:
            Response
               ↓
            body (Any?)
            ↓
            emit(body)
            ↓
            Flow<Any?>
        */
            .retryWhen { cause, attempt ->

                val retry = when (cause) {
                    is SocketTimeoutException -> true
                    is HttpException -> cause.code() in 500..599
                    is IOException -> true
                    else -> false
                }

                // attempt counts from 0, so there are at most two retries, each after a one-second
                // pause, making three calls before the error passes on. Timeouts and other
                // IOExceptions retry, and HttpException retries only for 5xx codes.
                if (retry && attempt < 2) {
                    delay(1000)
                    true
                } else false
            }

            .catch { e ->

                when (e) {

                    // 🌐 NETWORK ERROR
                    is IOException -> {
                        // An IOException that outlasts the retries is replaced by
                        // NoInternetException; other errors pass through unchanged.
                        throw NoInternetException()
                    }

                    else -> throw e
                }
            }
            .flowOn(dispatcher)
    }

    /**
     * Network-level failures (timeouts, unknown host and any other IOException) are skipped; only
     * the rest reach analytics, whose logger is fetched from the Provider on each call.
     */
    fun logError(throwable: Throwable) {
        if (throwable is SocketTimeoutException ||
            throwable is UnknownHostException
        ) {
            return
        }

        if (throwable is IOException) return
                analytics.get().logError(throwable)
    }
}
