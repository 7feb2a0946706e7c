/*
 * Adapts one downstream function into a one-argument callback whose behaviour is fixed by kind at
 * construction. Each invoke casts the argument to the type that kind expects, may wrap or convert
 * it, and passes it to next. Most kinds discard next's result and return Unit. Kinds 12, 13, 21
 * and 24 return a value derived from next, and kind 15 returns an ActionRunnable without calling
 * next. An argument of the wrong type fails its cast with ClassCastException.
 */
package app.carsearch

import account.edit.OnCountrySelected
import actions.CarSelected
import androidx.activity.result.ActivityResult
import androidx.compose.ui.focus.FocusState
import app.expr.EmptyState
import app.expr.EvaluateResult
import app.expr.fromBoolean
import app.search4.CarSelection
import app.ui.ActionRunnable
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import domain.make.Make
import form.event.VerifyOtp
import location.Location2
import model.MakeVariantsModel
import model.ModelWithMake
import upsell.domain.model.ApplicableBadge
import upsell.ui.BadgeUiState
import upsell.ui.BooleanUiState

class CallbackDispatcher(
    private val kind: Int,
    private val next: Function1<Any?, Any?>
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                next(CarSelected(p1 as CarSelection))
                Unit
            }
            1 -> {
                val carWithMakeData = p1 as MakeVariantsModel
                next(ModelWithMake(carWithMakeData.model, carWithMakeData.make))
                Unit
            }
            2 -> {
                next(p1 as Make)
                Unit
            }
            3 -> {
                next(p1 as String)
                Unit
            }
            4 -> {
                val badge = p1 as ApplicableBadge
                // Only the badge's id reaches next.
                next(BadgeUiState(badge.id))
                Unit
            }
            5 -> {
                next(BooleanUiState(p1 as Boolean))
                Unit
            }
            6 -> {
                next(p1 as String)
                Unit
            }
            7 -> {
                val result = p1 as ActivityResult
                // getResult rethrows a failed sign-in task as ApiException, which is caught below,
                // so a failed sign-in forwards nothing.
                val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                try {
                    val account: GoogleSignInAccount? = task.getResult(ApiException::class.java)
                    // A null account or a null b leaves next uncalled.
                    val token = account?.b
                    if (token != null) {
                        next(token)
                    }
                } catch (e: ApiException) {
                    // sign-in failed; nothing is forwarded
                }
                Unit
            }
            // Handled exactly like kind 7.
            8 -> {
                val result = p1 as ActivityResult
                val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                try {
                    val account: GoogleSignInAccount? = task.getResult(ApiException::class.java)
                    val token = account?.b
                    if (token != null) {
                        next(token)
                    }
                } catch (e: ApiException) {
                    // sign-in failed; nothing is forwarded
                }
                Unit
            }
            9 -> {
                // Only the first location is forwarded, and an empty list forwards nothing.
                val loc = (p1 as List<Location2>).firstOrNull()
                if (loc != null) {
                    next(loc)
                }
                Unit
            }
            10 -> {
                next(p1 as String)
                Unit
            }
            11 -> {
                next(p1 as String)
                Unit
            }
            12 -> {
                // Passes p1 through unchanged and returns a value built from next's result. With
                // no session it returns EmptyState; otherwise it returns the negation of isOpen,
                // so an open session gives fromBoolean(false).
                val state = next(p1) as EvaluateResult
                val sheetState = state.session
                if (sheetState == null) {
                    EmptyState
                } else {
                    fromBoolean(!sheetState.isOpen)
                }
            }
            13 -> {
                // Same as kind 12, but isOpen is used without negation.
                val state = next(p1) as EvaluateResult
                val sheetState = state.session
                if (sheetState == null) {
                    EmptyState
                } else {
                    fromBoolean(sheetState.isOpen)
                }
            }
            14 -> {
                next(p1 as Int)
                Unit
            }
            15 -> {
                // Returns a runnable holding next and the fixed argument 9; next itself is not
                // called here.
                ActionRunnable(next = next, argument = 9)
            }
            16 -> {
                next(OnCountrySelected(p1 as String))
                Unit
            }
            17 -> {
                next(p1 as String)
                Unit
            }
            18 -> {
                next(p1 as String)
                Unit
            }
            19 -> {
                next(p1 as String)
                Unit
            }
            20 -> {
                next(p1 as String)
                Unit
            }
            21 -> {
                // Returns next's result. Before that, it replaces u1.l_2.d with d.k(result.g())
                // while holding the lock on u1.l_2.c, so two callers of this branch cannot
                // interleave the read and the write.
                val result = next(p1) as u1.f_2
                synchronized(u1.l_2.c) {
                    u1.l_2.d = u1.l_2.d.k(result.g())
                }
                result
            }
            22 -> {
                // Forwards only the Boolean focus flag, not the FocusState.
                next((p1 as FocusState).isFocused)
                Unit
            }
            23 -> {
                next(p1 as String)
                Unit
            }
            24 -> {
                // Returns next's result rather than Unit.
                next(p1 as Long)
            }
            25 -> {
                next(VerifyOtp(p1 as String))
                Unit
            }
            26 -> {
                next((p1 as FocusState).isFocused)
                Unit
            }
            else -> {
                // Any kind not matched above, including negative ones, lands here. It keeps at
                // most four characters, so "123456" becomes "1234" and shorter strings pass whole.
                next((p1 as String).take(4))
                Unit
            }
        }
    }
}
