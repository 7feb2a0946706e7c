package app.dispatch

import androidx.navigation.NavController
import kotlin.jvm.internal.FunctionReferenceImpl
import postlisting.presentation.ChangePasswordContent

/**
 * The bound receiver and the methodSlot index are fixed at construction, so one class serves many
 * method references.
 */
class ActionInvoker(
    arity: Int,
    cls: Any?,
    owner: Class<*>,
    name: String,
    methodDesc: String,
    flags: Int,
    val methodSlot: Int
) : FunctionReferenceImpl(
    arity, cls, owner, name, methodDesc, flags
), Function0<Any?> {
    private val a: Any? get() = boundReceiver // the bound receiver, NavController

    // Each slot calls a method on the bound receiver held by the reference base class.
    override fun invoke() {
        // Every slot casts the receiver to a NavController, so a wrong receiver type fails here
        // with a ClassCastException.
        when (methodSlot) {
            0 -> (a as NavController).navigateBack()
            1 -> (a as NavController).navigateBack()
            2 -> (a as NavController).navigateBack()
            // Only slot 3 pops through ChangePasswordContent instead of calling navigateBack on
            // the receiver.
            3 -> ChangePasswordContent.popBackStack(a as NavController, null, true)
            4 -> (a as NavController).navigateBack()
            5 -> (a as NavController).navigateBack()
            6 -> (a as NavController).navigateBack()
            7 -> (a as NavController).navigateBack()
            8 -> (a as NavController).navigateBack()
            9 -> (a as NavController).navigateBack()
            10 -> (a as NavController).navigateBack()
            11 -> (a as NavController).navigateBack()
            12 -> (a as NavController).navigateBack()
            13 -> (a as NavController).navigateBack()
            14 -> (a as NavController).navigateBack()
            15 -> (a as NavController).navigateBack()
            else -> (a as NavController).navigateBack()
        }
    }
}
