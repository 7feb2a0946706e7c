package app.listing5

import kotlinx.coroutines.flow.FlowCollector
import z4.a1
import z4.d_2
import z4.f0_2
import z4.p0_2
import z4.q0_2
import z4.z0

/**
 * SuspendDispatcher's kind 17 as the shrinker merged it: DataStore's own data flow, which passes a
 * Data state's value on and fails on every other state. It is library code (androidx.datastore.core
 * DataStoreImpl), set apart from the app's kinds; nothing in the app builds kind 17.
 */
internal suspend fun dataStoreStateCase(value: Any?, next: FlowCollector<Any?>) {
    when (17) {
      17 -> {
        // Only a d_2 state forwards a value. A q0_2 state rethrows its stored exception, and the
        // other three states end the flow with IllegalStateException.
        val state = value as z0<Boolean>
        when (state) {
          is q0_2 -> throw state.b
          is d_2 -> {
            val data = state.b
            next.emit(data)
          }
          is f0_2 -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
          is a1 -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
          is p0_2 -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
        }
      }
    }
}
