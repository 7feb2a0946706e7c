/*
 * Builds suspend lambdas that each wrap one call on a repository's api or client, capturing the
 * arguments so that the request is only sent when the lambda is invoked, and again on every later
 * invocation.
 */
package app.listing2

import member.MemberRepository
import membermodel.MemberCreateRequest
import membermodel.MemberUpdateRequest
import model.ItemCreateRequest
import model.ItemUpdateRequest
import okhttp3.RequestBody
import operation.Operation
import operation.Query
import products.ApplyProductsRepository
import remote.RemoteRepository
import upsell.data.applyproducts.dto.request.ApplyProductRequest
import uploadmodel.UploadRequest
import uploads.UploadRepository
import java.util.ArrayList

// Each function returns a deferred call that the caller runs later.

internal fun ListingRepository.createItemCall(id: Int, request: ItemCreateRequest) = suspend {
    api.createItem(id, request)
}

internal fun ListingRepository.updateItemCall(id: Int, request: ItemUpdateRequest) = suspend {
    api.updateItem(id, request)
}

/**
 * Query and Operation are built inside the lambda, so each invocation creates fresh ones from the
 * captured key and id.
 */
internal fun RemoteRepository.executeQueryCall(key: String, id: Int) = suspend {
    client.execute(Operation(Query(key, id)))
}

internal fun MemberRepository.createMemberCall(id: Int, request: MemberCreateRequest) = suspend {
    api.create(id, request)
}

internal fun MemberRepository.updateMemberCall(id: Int, request: MemberUpdateRequest) = suspend {
    api.update(id, request)
}

/**
 * ApplyProductRequest wraps the list when the lambda runs, not when it is created.
 */
internal fun ApplyProductsRepository.applyProductsCall(id: Int, products: ArrayList<*>) = suspend {
    api.applyProducts(id, ApplyProductRequest(products))
}

internal fun UploadRepository.sendCall(id: Int, request: UploadRequest) = suspend {
    api.send(id, request)
}

/**
 * The body is passed through unchanged.
 */
internal fun UploadRepository.uploadCall(id: Int, body: RequestBody) = suspend {
    api.upload(id, body)
}
