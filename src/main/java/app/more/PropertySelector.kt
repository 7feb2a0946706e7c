/*
 * Maps an integer kind to one of four ConfigPolicy properties: input filter, input mapper, output
 * filter or output mapper. The result is returned as an untyped value. The NavLambdaT argument is
 * never read, so only kind and source decide the result.
 */
package app.more

import animation.NavLambdaT
import core.config.ConfigPolicy
import kotlin.jvm.functions.Function1

class PropertySelector(val source: ConfigPolicy, val kind: Int) : Function1<NavLambdaT, Any?> {
    /**
     * Several kinds return the same property; for example 1, 2 and 8 all give inputMapper. Any
     * kind below 0 or above 28 gives inputFilter.
     */
    override fun invoke(p1: NavLambdaT): Any? = when (kind) {
        0 -> source.inputFilter
        1 -> source.inputMapper
        2 -> source.inputMapper
        3 -> source.outputFilter
        4 -> source.outputMapper
        5 -> source.outputFilter
        6 -> source.outputMapper
        7 -> source.inputFilter
        8 -> source.inputMapper
        9 -> source.outputFilter
        10 -> source.outputMapper
        11 -> source.inputFilter
        12 -> source.inputFilter
        13 -> source.inputMapper
        14 -> source.outputFilter
        15 -> source.outputMapper
        16 -> source.inputFilter
        17 -> source.inputMapper
        18 -> source.outputFilter
        19 -> source.outputMapper
        20 -> source.inputMapper
        21 -> source.outputFilter
        22 -> source.outputMapper
        23 -> source.inputFilter
        24 -> source.outputMapper
        25 -> source.inputFilter
        26 -> source.inputMapper
        27 -> source.outputFilter
        28 -> source.outputMapper
        else -> source.inputFilter
    }
}
