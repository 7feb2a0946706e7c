package transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.navigation

/**
 * A nested graph of [T] starting at [startDestination], whose screens slide in from the end and
 * out to the start, and back the other way on pop.
 */
inline fun <reified T : Any> NavGraphBuilder.navigationWithSlide(
    startDestination: Any,
    noinline builder: NavGraphBuilder.() -> Unit,
) = navigation<T>(
    startDestination = startDestination,
    enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
    exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
    popEnterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End) },
    popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End) },
    builder = builder,
)
