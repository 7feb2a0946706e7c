package app.ui.card

import app.core2.b7_2

class RepeatingAction(private val scope: b7_2, private val caseIndex: Int) {

    suspend fun run() {
        when (caseIndex) {
            // Cases 15, 22, 23 and 25 call f; every other index, including unlisted ones, calls c.
            15, 22, 23, 25 -> scope.f()
            else -> scope.c()
        }
    }
}
