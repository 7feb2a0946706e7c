/*
 * Wraps nine values in a FinanceLeadBody inside a FinanceLeadRequest and publishes it through the
 * consumer service, returning whatever publishEvent returns.
 */
package app.listings

import service.consumer.model.FinanceLeadBody
import service.consumer.model.FinanceLeadRequest

internal class PostEventCoroutine(
    private val    repo: SearchRepository,
    private val   id: Int,
    private val extra: Int,
    private val typeId: Int,
    private val slug: String,
    private val       brand: String,
    private val       label: String,
    private val      action: String,
    private val       entityId: Int,
    private val         count: Int,
) : suspend () -> Any? {
    /**
     * The service is looked up with null, never with a slug. The values go to FinanceLeadBody by
     * position, so reordering the same-typed fields would silently swap them.
     */
    override suspend operator fun invoke(): Any? =
        repo.consumerServiceFactory.serviceForCountry(null).publishEvent(
            FinanceLeadRequest(
                FinanceLeadBody(
                    id,
                    extra,
                    typeId,
                    slug,
                    brand,
                    label,
                    action,
                    entityId,
                    count,
                )
            )
        )
}
