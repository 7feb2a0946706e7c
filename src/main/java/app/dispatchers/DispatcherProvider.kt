package app.dispatchers

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Binds the dispatcher that repositories and view models run their blocking work on. */
@Module
@InstallIn(SingletonComponent::class)
object DispatcherProvider {
    @JvmStatic
    @Provides
    fun provide(): CoroutineDispatcher = Dispatchers.IO
}
