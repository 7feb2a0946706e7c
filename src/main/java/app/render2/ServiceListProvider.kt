/*
 * Produces one of several values chosen by index: the dispatcher, the registry, or a list built
 * from sorted fetcher or decoder targets. For the list cases, the targets are first sorted with a
 * TargetComparator. Each target then adds one newly built entry, so the list length matches the
 * target count. Any index other than 0, 1 or 2 builds the decoder list.
 */
package app.render2

import app.util.DecoderLoaderTarget
import app.work.FactoryHolder
import coil3.util.FetcherServiceLoaderTarget
import collect.CollectionUtils
import core.threading.DispatcherLoader
import dispatch.MainDispatcher
import image.svg.SvgDecoderFactory
import imaging.ServiceTargets
import lambdas.FactoryLambda
import registry.Registry
import registry.RegistryHolder
import sorting.TargetComparator

/** Builds one of several shared values, selected by [index]. */
class ServiceListProvider(val index: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (index) {
            0 -> {
                // Read for its class initialisation.
                MainDispatcher.scheduler
                return DispatcherLoader.instance.dispatcher
            }
            // Reads the registry's current value and casts it, so a value of another type fails
            // here.
            1 -> return RegistryHolder.registry.value as Registry
            2 -> {
                val targets = ServiceTargets.fetchers.value as List<*>
                val out = CollectionUtils.sortedWith(TargetComparator(16), targets)
                return buildList {
                    for (i in 0 until out.size) {
                        // The cast only verifies each element's type; a target that is not a
                        // FetcherServiceLoaderTarget throws ClassCastException.
                        out[i] as FetcherServiceLoaderTarget<Any>
                        add(Pair(FactoryHolder(FactoryLambda(9)), LoadingIndicator::class))
                    }
                }
            }
            else -> {
                val values = ServiceTargets.decoders.value as List<*>
                val out = CollectionUtils.sortedWith(TargetComparator(17), values)
                return buildList {
                    for (i in 0 until out.size) {
                        // A decoder entry that is not a DecoderLoaderTarget throws here; each
                        // valid one adds a fresh SvgDecoderFactory.
                        out[i] as DecoderLoaderTarget<*>
                        add(SvgDecoderFactory())
                    }
                }
            }
        }
    }
}
