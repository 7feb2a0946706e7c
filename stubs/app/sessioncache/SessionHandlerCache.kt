// Stands in for the MoEngage core SDK's per-instance cache of user-session handlers (its published
// packages were refused here), under the name the app's BlockerManager fills once a user is
// registered.
package app.sessioncache

import app.cache.InstanceCache
import app.usersession.SessionHandler

object SessionHandlerCache {
    val handlers = InstanceCache<SessionHandler>()
}
