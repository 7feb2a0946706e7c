package app.cache

/**
 * One value per SDK instance, keyed by the instance id (or app id): the first request for a key
 * builds the value, later requests get that same value until [remove] drops it.
 */
class InstanceCache<T> {
    private val values = HashMap<String, T>()

    fun getOrCreate(key: String, create: () -> T): T = synchronized(values) {
        values.getOrPut(key, create)
    }

    fun remove(key: String) {
        synchronized(values) { values.remove(key) }
    }
}
