/*
 * Reacts to a single account result. For an error result it shows a short error SnackbarMessage
 * through state.b, suspending if that call does, and for a success result it runs the action
 * callback. kind 0 handles AccountEditResult and kind 1 handles AccountFormResult. The two
 * branches differ only in these types and in the fourth SnackbarMessage argument, true for kind 0
 * and false for kind 1. create stores the incoming result in data, invoke runs a fresh copy, and
 * label separates the first run from the resume.
 */
package app.home2

import android.content.Context
import app.account.edit.AccountEditError
import app.account.edit.AccountEditResult
import app.account.edit.AccountEditSuccess
import app.account.edit.AccountFormError
import app.account.edit.AccountFormResult
import app.account.edit.AccountFormSuccess
import app.dispatch.ActionInvoker
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import snackbar.ResultStatus
import snackbar.SnackbarMessage

class ErrorSnackbarCoroutine(
    @JvmField val context: Context,
    @JvmField val state: e1.e8_2,
    @JvmField val action: ActionInvoker,
    continuation: ju.c_2?,
    @JvmField val kind: Int
) : lu.i_2(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * 0 on the first run and 1 after state.b has been called; any other value makes invokeSuspend
     * throw.
     */
    @JvmField
    var label = 0

    /**
     * Holds the result passed to create; invokeSuspend reads it both on the first run and after a
     * resume.
     */
    @JvmField
    var data: Any? = null

    override fun create(value: Any?, continuation: ju.c_2?): ju.c_2 {
        when (kind) {
            0 -> {
                val invoker = this.action
                val coroutine = ErrorSnackbarCoroutine(
                    this.context,
                    this.state,
                    invoker,
                    continuation,
                    0
                )
                coroutine.data = value
                return coroutine
            }

            else -> {
                val invoker = this.action
                val coroutine = ErrorSnackbarCoroutine(
                    this.context,
                    this.state,
                    invoker,
                    continuation,
                    1
                )
                coroutine.data = value
                return coroutine
            }
        }
    }

    /**
     * p1 must be null or a result of the type that matches kind; any other type throws
     * ClassCastException before any work is done.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> (create(
                p1 as AccountEditResult?,
                p2 as ju.c_2?
            ) as ErrorSnackbarCoroutine).invokeSuspend(Unit)

            else -> (create(
                p1 as AccountFormResult?,
                p2 as ju.c_2?
            ) as ErrorSnackbarCoroutine).invokeSuspend(Unit)
        }
    }

    public override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                val duration = e1.x7.Short
                val result2 = this.data as AccountEditResult?
                val suspended = COROUTINE_SUSPENDED
                // label 1 means the routine is resuming after state.b suspended, so the snackbar
                // is not shown a second time.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    md.f_2.m0(result)
                } else {
                    md.f_2.m0(result)
                    if (result2 is AccountEditError) {
                        val text = result2.message.resolve(this.context)
                        val status = ResultStatus.ERROR
                        // data and label are written before state.b is called, so a resumed run
                        // reads the same result and takes the label 1 path.
                        this.data = result2
                        this.label = 1
                        val message = SnackbarMessage(text, null, duration, true, status)
                        // If state.b returns COROUTINE_SUSPENDED, the routine returns it and
                        // finishes on resume; otherwise it falls through at once.
                        if (this.state.b(
                                message,
                                this
                            ) == suspended
                        ) {
                            return suspended
                        }
                    }
                }
                // Reached both on the first run and after a resume. An error result never matches,
                // so the action runs only for a success, and null or any other result returns Unit
                // with no effect.
                if (result2 is AccountEditSuccess) {
                    action.invoke()
                }
                return Unit
            }

            else -> {
                val duration2 = e1.x7.Short
                val result3 = this.data as AccountFormResult?
                val suspended2 = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    md.f_2.m0(result)
                } else {
                    md.f_2.m0(result)
                    if (result3 is AccountFormError) {
                        val text = result3.message.resolve(this.context)
                        val status2 = ResultStatus.ERROR
                        this.data = result3
                        this.label = 1
                        val message = SnackbarMessage(text, null, duration2, false, status2)
                        if (this.state.b(
                                message,
                                this
                            ) == suspended2
                        ) {
                            return suspended2
                        }
                    }
                }
                // Same check as kind 0 with the form types: only AccountFormSuccess runs the
                // action.
                if (result3 is AccountFormSuccess) {
                    action.invoke()
                }
                return Unit
            }
        }
    }
}
