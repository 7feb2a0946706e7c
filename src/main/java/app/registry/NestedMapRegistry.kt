/*
 * Keeps a two-level lookup from a serial descriptor to a map of nullable descriptor keys, read
 * with the indexed get operator.
 */
package app.registry

import kotlinx.serialization.descriptors.SerialDescriptor
import app.schema.DescriptorKey
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class NestedMapRegistry(kind: Int) {

    @JvmField
    val entries: ConcurrentHashMap<SerialDescriptor, Map<DescriptorKey?, Any>> = when (kind) {
        // Kind 1 sets an initial capacity of 16; any other kind uses the default constructor.
        1 -> ConcurrentHashMap(16)
        // The counter is created but never kept
        else -> ConcurrentHashMap<SerialDescriptor, Map<DescriptorKey?, Any>>().also { AtomicInteger(0) }
    }

    operator fun get(descriptor: SerialDescriptor, key: DescriptorKey?): Any? {
        // An unknown descriptor yields null, as does a key missing from the inner map, while a
        // null key is itself a valid lookup.
        val inner = entries[descriptor] ?: return null
        return inner[key]
    }
}
