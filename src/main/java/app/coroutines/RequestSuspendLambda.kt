/*
 * Defers one of three remote calls, each keyed by an integer id, until the suspend lambda is
 * invoked. The value of op picks both the call and the type that target is cast to.
 */
package app.coroutines

import auth.data.model.ResendRequest
import auth.session.AuthRepository
import usecase.ServiceUseCase

internal class RequestSuspendLambda(
    private val target: Any,
    private val id: Int,
    private val op: Int
) : suspend () -> Any? {

    /**
     * This constructor fixes op to 2, so it always takes the resend branch; a target of the wrong
     * type for op makes its cast throw.
     */
    constructor(id: Int, repository: AuthRepository) : this(repository, id, 2)

    // op picks the call made on target: 0 profile fetch, 1 service execute, otherwise resend
    override suspend fun invoke(): Any? {
        return when (this.op) {
            0 -> (this.target as ProfileComponent).remote.fetch(this.id)
            1 -> (this.target as ServiceUseCase).service.execute(this.id)
            else -> {
                val request = ResendRequest(this.id)
                (this.target as AuthRepository).loginService.resend(request)
            }
        }
    }
}
