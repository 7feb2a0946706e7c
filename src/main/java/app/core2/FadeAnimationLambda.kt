package app.core2

import kotlinx.coroutines.CoroutineScope

/** Animates one of the host's animatables to [value]. */
class FadeAnimationLambda(
    private val host: FadeHost,
    private val value: Float,
    private val caseIndex: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Pick the updater for this instance.
        val inst = when (caseIndex) {
            // caseIndex 0 selects updaterA; every other value selects updaterB.
            0 -> host.updaterA
            else -> host.updaterB
        }
        // A null updater skips the animation; an enabled host jumps with the snap spec, otherwise
        // host.current is used.
        inst?.let { u ->
            val base = if (host.enabled) FadeInFadeOutAnimations.defaultSpec else host.current
            u.animateTo(value, base)
        }
    }
}
