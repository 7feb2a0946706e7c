package app.activity

import app.config.CountryConfiguration
import app.dto.UserData
import brarotia.brarotia_egypt.MainActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Follows MainViewModel's (signed-in user, country configuration) pairs for [activity] ([kind] 3):
 * the activity takes the country's region, and a signed-in user's id goes to analytics.
 */
class ActivityStateCollector(
    private val activity: MainActivity,
    private val kind: Int
) : FlowCollector<Pair<UserData?, CountryConfiguration>> {

    override suspend fun emit(value: Pair<UserData?, CountryConfiguration>) {
        val (user, country) = value
        country.applyTo(activity)
        if (user != null) activity.getViewModel().analytics.setUserId(user.id)
    }
}
