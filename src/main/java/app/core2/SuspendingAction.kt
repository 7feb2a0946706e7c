/*
 * A suspending action with no arguments, in which mode selects one of several tasks using the
 * untyped slots first, second and third, which invoke casts back. Mode 0 shows a popup and
 * dismisses it afterwards. Mode 1 runs a flow collector on a scope. Mode 2 hands an initial load
 * task to an accessor. Modes 3 and 4 call the search and list-update APIs. The fallback mode
 * builds a password-reset request from an email or a phone number. The chosen branch's value is
 * returned.
 */
package app.core2

import api.SearchApi
import auth.data.model.ForgotPasswordInitialRequest
import lists.ListRepository
import mapping.ListMapping
import phone.PhoneFormatter
import recovery.RecoveryRepository
import search.SearchRepository

import java.util.ArrayList

class SuspendingAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val mode: Int
) : suspend () -> Any? {

    /**
     * Fixes mode 2, with accessor, load and block stored as the three slots.
     */
    constructor(accessor: m6.o_2, load: k6.g0_2, block: Function2<*, *, *>) : this(accessor, load, block, 2)

    override suspend fun invoke(): Any? {
        val result = when (mode) {
            0 -> {
                val priority = third as x.i1_2
                val show = second as cz.f_2
                val state = first as PopupState
                try {
                    if (!state.persistent) {
                        // Non-persistent popups are shown for at most 1500 ms.
                        fv.c0_2.M(1500L) { show() }
                    } else {
                        show()
                    }
                } catch (th: Throwable) {
                    // Dismissal is skipped for PreventUserInput priority both here, before
                    // rethrowing, and after normal completion, so this action never dismisses a
                    // PreventUserInput popup.
                    if (priority != x.i1_2.PreventUserInput) {
                        state.dismiss()
                    }
                    throw th
                }
                if (priority != x.i1_2.PreventUserInput) {
                    state.dismiss()
                }
                Unit
            }

            1 -> {
                val scope = first as s7.s_2
                scope.u(second)
                val helper = f1.h_2(scope, 4)
                val flowCollector = a8.d_2(third as uu.h_2, scope, null, 15)
                f1.g_2.e(helper, flowCollector)
                Unit
            }

            2 -> {
                val accessor = first as m6.o_2
                val load = second as k6.g0_2
                val initialLoadTask = third as suspend (Any?) -> Any?
                accessor.e(load, initialLoadTask)
            }

            3 -> {
                val clients = (first as SearchRepository).clients
                // A null serverId, or one equal to the current session's server id, reuses the
                // default service. Any other id builds a one-off Retrofit client with that
                // server's base URL.
                val serverId = second as String?
                val targetService = if (serverId != null && serverId != clients.session.current().serverId()) {
                    val server = clients.servers.find(serverId)
                    val retrofit = clients.retrofit
                    val builder = retrofit.newBuilder()
                    builder.baseUrl(server.baseUrl)
                    builder.build().create(SearchApi::class.java)
                } else {
                    clients.defaultService
                }
                val searchQuery = third as ArrayList<*>
                targetService.search(searchQuery)
            }

            4 -> {
                val repository = first as ListRepository
                val listApi = repository.api
                val listId = second as String
                // The ArrayList in third goes through the repository's converter before the update
                // call, and listId names the list being updated.
                val request = ListMapping.toRequest(repository.converter, third as ArrayList<*>)
                listApi.update(listId, request)
            }

            else -> {
                val repository = second as RecoveryRepository
                val input = first as String
                // If cv.j_2.Z is true for the input and "@", the input goes unchanged into the
                // email field. Otherwise it is formatted with PhoneFormatter, using the region
                // source's country code.
                val request = if (cv.j_2.Z(input, "@", false)) {
                    ForgotPasswordInitialRequest(email = input)
                } else {
                    ForgotPasswordInitialRequest(
                        phoneNumber = PhoneFormatter.format(input, repository.regionSource.get().countryCode())
                    )
                }

                val recoveryApi = repository.api
                val param = third as String
                // third supplies the first argument of requestReset, ahead of the built request.
                recoveryApi.requestReset(param, request)
            }
        }
        return result
    }
}
