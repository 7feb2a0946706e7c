/*
 * Takes p1 as the sheet state and passes a task for it, with the token, to fv.c0_2.B. It then
 * calls a0 on the result with a SheetCompletionHandler that shares caller and secondState. Engine
 * 0 pairs SheetStateTask variant 2 with handler 0; any other engine pairs RepeatingAction variant
 * 17 with handler 1.
 */
package app.carsearch

import app.ui.card.RepeatingAction

class SheetStateLauncher(val token: fv.a0_2, val caller: i1.x0_2<*>, val secondState: i1.x0_2<*>, val engine: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val sheetState = p1 as e1.b7_2
        when (engine) {
            0 -> fv.c0_2.B(token, null, null, SheetStateTask(sheetState, null, 2), 3).a0(
                SheetCompletionHandler(sheetState, caller, secondState, 0)
            )
            else -> fv.c0_2.B(token, null, null,
                RepeatingAction(sheetState, null, 17), 3).a0(
                SheetCompletionHandler(sheetState, caller, secondState, 1)
            )
        }
        return Unit
    }
}
