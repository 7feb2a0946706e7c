/*
 * Creates view models in one of three ways, chosen by type. Type 0 looks up a ViewModelInitializer
 * matching the requested class. Type 1 builds a ViewModelComponentImpl from an ActionRouter, picks
 * either a provider keyed by class name or an assisted factory with a creation callback, and ties
 * a retained lifecycle to the new view model. Every other type builds an sr.d_2 from the
 * MainActivity's application-level component.
 */
package app.viewmodel

import androidx.lifecycle.b1
import androidx.lifecycle.d1_2
import androidx.lifecycle.u0_2
import app.core.ActivityRetainedComponentImpl
import app.core.SingletonComponentImpl
import app.core.ViewModelComponentImpl
import brarotia.brarotia_egypt.MainActivity
import app.misc.ActionRouter
import java.io.Closeable

class ViewModelFactory(
    val target: Any?,
    val type: Int
) : d1_2 {

    /**
     * The vararg array becomes the target with type 0, so only the initializer lookup path is
     * used.
     */
    constructor(vararg initializers: ViewModelInitializer<*>) : this(initializers, 0)

    @Suppress("UNCHECKED_CAST")
    override fun <T : b1> b(
        modelClass: Class<T>,
        extras: MutableCreationExtras
    ): T {
        when (this.type) {
            0 -> {
                val kClass = modelClass.kotlin
                val initializers = target as Array<ViewModelInitializer<*>>
                // The first initializer whose class matches wins, and a missing match or a null
                // result both end in IllegalArgumentException.
                val viewModel = initializers
                    .find { it.viewModelClass == kClass }
                    ?.initializer
                    ?.invoke(extras) as T?
                if (viewModel == null) {
                    throw IllegalArgumentException("No initializer set for given class ${kClass.qualifiedName}")
                }
                return viewModel
            }

            1 -> {
                // A fresh rr.g_2 is created for each view model, and the Closeable registered at
                // the end calls its a method.
                val retainedLifecycle = rr.g_2()
                val router = target as ActionRouter
                val savedStateHandle = u0_2.b(extras)
                val component = ViewModelComponentImpl(
                    router.singletonComponent as SingletonComponentImpl,
                    router.activityRetainedComponent as ActivityRetainedComponentImpl,
                    savedStateHandle
                )
                val viewModelComponent =
                    zd.b_2.p(component, rr.d_2::class.java) as ViewModelComponentImpl
                // The expected size of 26 matches the number of providers added below.
                s7.f_2.m(26, "expectedSize")
                val providers = he.i_2(26)
                // keys are the class names of the view models
                providers.b("lw.n", viewModelComponent.lwNProvider)
                providers.b("lw.r", viewModelComponent.lwRProvider)
                providers.b("a8.v", viewModelComponent.a8VProvider)
                providers.b("ky.c", viewModelComponent.kyCProvider)
                providers.b("k8.d", viewModelComponent.k8DProvider)
                providers.b("rs.w", viewModelComponent.rsWProvider)
                providers.b("ts.h", viewModelComponent.tsHProvider)
                providers.b("xs.e", viewModelComponent.xsEProvider)
                providers.b("ny.j", viewModelComponent.nyJProvider)
                providers.b("dt.f1", viewModelComponent.dtF1Provider)
                providers.b("bt.v", viewModelComponent.btVProvider)
                providers.b("pt.p0", viewModelComponent.ptP0Provider)
                providers.b("er.h", viewModelComponent.erHProvider)
                providers.b("dt.z1", viewModelComponent.dtZ1Provider)
                providers.b("lw.x", viewModelComponent.lwXProvider)
                providers.b("lw.d0", viewModelComponent.lwD0Provider)
                providers.b("ky.i", viewModelComponent.kyIProvider)
                providers.b("sw.e", viewModelComponent.swEProvider)
                providers.b("jx.u", viewModelComponent.jxUProvider)
                providers.b("ry.w", viewModelComponent.ryWProvider)
                providers.b("gz.j", viewModelComponent.gzJProvider)
                providers.b("a8.c0", viewModelComponent.a8C0Provider)
                providers.b("c00.f1", viewModelComponent.c00F1Provider)
                providers.b("ky.l", viewModelComponent.kyLProvider)
                providers.b("t00.a", viewModelComponent.t00AProvider)
                providers.b("ky.o", viewModelComponent.kyOProvider)
                // The lookup uses the class's binary name, and a class with no entry yields a null
                // provider.
                val provider = providers.a(true)[modelClass.name] as eu.a_2<*>?
                val callback = extras.entries[rr.e_2.d] as ((Any?) -> Any?)?
                zd.b_2.p(component, rr.d_2::class.java) as rr.d_2
                val assistedFactory = he.z_2.p.get(modelClass)
                val viewModel: T
                // Exactly one source must apply. With no assisted factory, a provider is required
                // and a callback is rejected. With an assisted factory, a callback is required and
                // a provider is rejected. For example, a class with a provider, no factory and no
                // callback is built by provider.get().
                if (assistedFactory == null) {
                    if (callback != null) {
                        throw IllegalStateException("Found creation callback but class ${modelClass.name} does not have an assisted factory specified in @HiltViewModel.")
                    }
                    if (provider == null) {
                        throw IllegalStateException("Expected the @HiltViewModel-annotated class ${modelClass.name} to be available in the multi-binding of @HiltViewModelMap but none was found.")
                    }
                    viewModel = provider.get() as T
                } else {
                    if (provider != null) {
                        throw AssertionError("Found the @HiltViewModel-annotated class ${modelClass.name} in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.")
                    }
                    if (callback == null) {
                        throw IllegalStateException("Found @HiltViewModel-annotated class ${modelClass.name} using @AssistedInject but no creation callback was provided in CreationExtras.")
                    }
                    viewModel = callback.invoke(assistedFactory) as T
                }
                val closeable = Closeable { retainedLifecycle.a() }
                val closeables = viewModel.a
                if (closeables != null) {
                    // When flag d is set, the closeable is handed to s5.d_2.a right away instead
                    // of being stored. Otherwise it is added to list c while holding the lock
                    // closeables.a.
                    if (closeables.d) {
                        s5.d_2.a(closeable)
                    } else {
                        synchronized(closeables.a) {
                            closeables.c.add(closeable)
                        }
                    }
                }
                return viewModel
            }

            else -> {
                // Reached for any type other than 0 or 1, and the target must then be a
                // MainActivity or the cast fails.
                val savedStateHandleHolder = dw.f_2(extras)
                val singletonComponent = (zd.b_2.p(
                    zd.b_2.r((target as MainActivity).applicationContext),
                    sr.c_2::class.java
                ) as SingletonComponentImpl).singletonComponent
                val retainedComponent = ActivityRetainedComponentImpl(singletonComponent)
                return sr.d_2(retainedComponent, savedStateHandleHolder) as T
            }
        }
    }
}
