package app.pages

import app.listing.api.DeletionService
import app.dto.Tagged
import app.talrozo.TalroZoRepository
import core.network.error.ApiCaller
import core.network.error.NetworkMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class PageRepository(
  val serviceExecutor: ApiCaller,
  val dpvApiService: DeletionService,
  val talroZoDataSource: TalroZoRepository,
  val preferenceManager: Tagged,
  networkMonitor: NetworkMonitor,
  scope: CoroutineScope
) {
  /**
   * Read by ResultMapper; at 3 or more, Boolean signals stop being forwarded.
   */
  var retryCount = 0

  /**
   * Starts on first subscriber and reports offline (false) until the monitor emits.
   */
  val networkState: StateFlow<Boolean> = networkMonitor.isOnline
    .stateIn(scope, SharingStarted.Lazily, false)

  /**
   * Starts false; consumers treat a changed value as a trigger to refetch.
   */
  val refreshSignal = MutableStateFlow(false)
}
