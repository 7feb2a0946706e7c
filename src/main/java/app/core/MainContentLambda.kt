package app.core

import android.content.Context
import ui.nav.NavHostHolder
import app.theme.AppTheme
import feedback2.AppLocals
import brarotia.brarotia_egypt.MainActivity
import java.util.Arrays

// variant 0: root content, 1: themed content, 2: navigation host
class MainContentLambda(val activity: MainActivity, val variant: Int) : Function2<i1.s_2, Int, Unit> {
    /**
     * Variant 0 wraps its content in variant 1, and variant 1 wraps its content in variant 2, so a
     * single root instance builds the whole chain.
     */
    override fun invoke(composer: i1.s_2, changed: Int) {
        if (variant != 0) {
            if (variant != 1) {
                if (composer.S(changed and 1, changed and 3 != 2)) {
                    NavHost(activity.navHostHolder, composer, 0)
                } else {
                    composer.V()
                }
            } else if (composer.S(changed and 1, changed and 3 != 2)) {
                AppTheme(q1.i_2.c(1943859416, MainContentLambda(activity, 2), composer), composer, 48)
            } else {
                composer.V()
            }
        } else if (composer.S(changed and 1, changed and 3 != 2)) {
            val navigators = arrayOf<w5.q0_2>()
            val contextCurrent = composer.j(y2.n0_2.b) as Context
            val inputs = Arrays.copyOf(navigators, 0)
            val saver = s7.e_2(18, vw.b_2(4), t1.a_2(contextCurrent, 16))
            val empty = i1.n_2.a

            // Factory for the navigation controller, recreated when the context changes
            val contextChanged = composer.h(contextCurrent)
            var navControllerFactory = composer.P()
            // Built again only when the context changed or the slot still holds `empty`; otherwise
            // the stored factory is reused across recompositions.
            if (contextChanged || navControllerFactory === empty) {
                navControllerFactory = at.a_2(contextCurrent, 7)
                composer.m0(navControllerFactory)
            }
            val stateHolder = t1.m_2.d(inputs, saver, navControllerFactory as () -> Any?, composer, 0, 4) as w5.f0_2

            // Container recreated whenever the navigation controller changes
            val navControllerChanged = composer.f(stateHolder)
            var container = composer.P()
            // A new container is made only for a different stateHolder, so the same controller
            // keeps the same container.
            if (navControllerChanged || container === empty) {
                container = NavHostHolder(stateHolder, activity)
                composer.m0(container)
            }
            // Assigned on every pass before the nested content runs, because variant 2 passes
            // activity.navHostHolder to NavHost.
            activity.navHostHolder = container as NavHostHolder

            i1.t_2.b(
                arrayOf<i1.q1_2>(
                    AppLocals.LocalAnalytics.a(activity.getViewModel().iAnalytics),
                    AppLocals.LocalUserManager.a(activity.getViewModel().userManager),
                    AppLocals.LocalAppConstants.a(activity.getViewModel().appConstants),
                    AppLocals.LocalCurrentUser.a(activity.getViewModel().userManager.currentUser()),
                    AppLocals.LocalAppConfiguration.a(activity.getViewModel().appConfigurationProvider)
                ),
                q1.i_2.c(-5453170, MainContentLambda(activity, 1), composer),
                composer,
                56
            )

            val activityChanged = composer.h(activity)
            var effect = composer.P()
            // AppConfig is rebuilt only when the activity instance differs.
            if (activityChanged || effect === empty) {
                effect = AppConfig(activity, null, 0)
                composer.m0(effect)
            }
            i1.t_2.f(composer, Unit, effect as AppConfig)
        } else {
            composer.V()
        }
    }
}
