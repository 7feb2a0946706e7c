package app.core

import javax.inject.Qualifier

/** The application-wide coroutine scope, which lives as long as the process. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ApplicationScope

/** The OkHttp client of the API calls that carry the session: auth headers and 401 handling. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class Client

/** The DataStore that keeps the feedback form's state. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class FeedbackRegister

/** The DataStore that keeps the permitted actions (TalroZo) and when they were fetched. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class CompareRegister
