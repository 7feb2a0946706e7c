/*
 * Turns each value from an upstream flow into a downstream value of type Any?, using the integer
 * kind fixed at construction. emit is the only entry point. Each call casts value to the type its
 * branch expects, maps it with entity, DTO or JSON converters, and sends one result downstream
 * unless a cast or mapper throws. Branches that take a Result pass Loading through, rebuild Error
 * with the same exception and map only the Success payload. No state is kept between calls beyond
 * downstream and kind.
 */
package app.catalog

import app.dto.UserData
import app.model.ModelWithMakeAndVariantsEntity
import app.model.ModelWithMakeEntity
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import app.search.model.MakeEntity
import app.search.model.VariantEntity
import app.search4.DynamicFilters
import items.ItemMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import location.Location2
import makemapper.toMake
import model.MakeVariantsModel
import model.ModelWithMake
import modelmapper.toModelWithMake
import modelmapper.toModelWithMakeAndVariants
import modelmapper.toVariant
import profile.data.dto.response.UpdateUserInfoResponseDto
import profile.data.dto.response.CurrentUserResponseDto
import provinceimages.toProvinceImageRes
import usermapper.toUpdateUserResponse

/**
 * T is never checked against kind, so kind must match what the upstream flow really emits. Every
 * branch except the Success wrappers casts value at runtime. Casts to generic lists check only
 * that the value is a List, so a wrong element type fails later with ClassCastException, inside
 * the mapping lambda.
 */
class MappingCollector<T>(
    val downstream: FlowCollector<Any?>,
    val kind: Int
) : FlowCollector<T> {

    /**
     * The call suspends until downstream.emit returns, so a slow downstream collector also holds
     * back the upstream flow.
     */
    override suspend fun emit(value: T) {
        // kind selects the mapping applied before the value is forwarded downstream
        when (kind) {

            // Kinds 0, 11, 13, 15, 17, 19, 21 and 23 wrap value in Success as is, with no cast and
            // no mapping.
            0 -> downstream.emit(
                Success(value)
            )

            // Each MakeEntity is converted with toMake and list order is kept, so an empty list
            // emits an empty list. The result is emitted bare, not inside Success.
            1 -> downstream.emit(
                (value as List<MakeEntity>).map { it.toMake() }
            )

            // Kinds 2, 3, 5 and 6 share this mapping: each MakeVariantsModel becomes a
            // ModelWithMake built from its model and make fields. Loading is forwarded as the same
            // object, not a new instance.
            2 -> downstream.emit(
                (value as Result<*>).let { result ->
                    when (result) {
                        is Loading -> Loading
                        is Error -> Error(result.exception)
                        is Success -> Success(
                            (result.data as List<MakeVariantsModel>)
                                .map { ModelWithMake(it.model, it.make) }
                        )
                    }
                }
            )

            // Same mapping as kind 2.
            3 -> downstream.emit(
                (value as Result<*>).let { result ->
                    when (result) {
                        is Loading -> Loading
                        is Error -> Error(result.exception)
                        is Success -> Success(
                            (result.data as List<MakeVariantsModel>)
                                .map { ModelWithMake(it.model, it.make) }
                        )
                    }
                }
            )

            // Success carries only the count read from the JSON payload, not the payload itself.
            4 -> downstream.emit(
                (value as Result<*>).let { result ->
                    when (result) {
                        is Loading -> Loading
                        is Error -> Error(result.exception)
                        is Success -> {
                            val searchResult = result.data as JsonObject
                            // A missing key, JSON null or a non-integer value all give 0. For
                            // example, {"count": 12} yields 12, while {"count": "x"} and {} both
                            // yield 0. A count that is an object or array makes jsonPrimitive
                            // throw instead.
                            val count = searchResult.jsonObject["count"]?.jsonPrimitive?.intOrNull ?: 0
                            Success(count)
                        }
                    }
                }
            )

            // Same mapping as kind 2.
            5 -> downstream.emit(
                (value as Result<*>).let { result ->
                    when (result) {
                        is Loading -> Loading
                        is Error -> Error(result.exception)
                        is Success -> Success(
                            (result.data as List<MakeVariantsModel>)
                                .map { ModelWithMake(it.model, it.make) }
                        )
                    }
                }
            )

            // Same mapping as kind 2.
            6 -> downstream.emit(
                (value as Result<*>).let { result ->
                    when (result) {
                        is Loading -> Loading
                        is Error -> Error(result.exception)
                        is Success -> Success(
                            (result.data as List<MakeVariantsModel>)
                                .map { ModelWithMake(it.model, it.make) }
                        )
                    }
                }
            )

            // Builds a Map from the entries in list order. On a duplicate key the later entry
            // wins, so [a=1, a=2] gives {a=2}. The map is emitted bare.
            7 -> downstream.emit(
                (value as List<Map.Entry<*, *>>).associate { entry ->
                    entry.key to entry.value
                }
            )

            // Rebuilds DynamicFilters with fuelTypes, exteriorColors, transmissions and specs
            // sorted by ItemMapper comparators built with 1 to 4. bodyTypes and badges pass
            // through unsorted. A null list stays null. sortedWith returns a new, stable-sorted
            // list, so items that compare equal keep their order.
            8 -> downstream.emit(
                (value as DynamicFilters).let { dynamicFilters ->
                    DynamicFilters(
                        fuelTypes = dynamicFilters.fuelTypes?.sortedWith(ItemMapper(1)),
                        exteriorColors = dynamicFilters.exteriorColors?.sortedWith(ItemMapper(2)),
                        transmissions = dynamicFilters.transmissions?.sortedWith(ItemMapper(3)),
                        bodyTypes = dynamicFilters.bodyTypes,
                        specs = dynamicFilters.specs?.sortedWith(ItemMapper(4)),
                        badges = dynamicFilters.badges
                    )
                }
            )

            // Kinds 9 and 10 attach a province image resource to each Location2 in the Success
            // payload, keeping list order.
            9 -> downstream.emit(
                (value as Result<*>).let { result ->
                    when (result) {
                        is Loading -> Loading
                        is Error -> Error(result.exception)
                        is Success -> Success(
                            (result.data as List<Location2>).map {
                                // A null slug is looked up as an empty string, so
                                // toProvinceImageRes never receives null.
                                val imageRes = (it.slug ?: "").toProvinceImageRes()
                                it.withImageRes(imageRes)
                            }
                        )
                    }
                }
            )

            // Same mapping as kind 9.
            10 -> downstream.emit(
                (value as Result<*>).let { result ->
                    when (result) {
                        is Loading -> Loading
                        is Error -> Error(result.exception)
                        is Success -> Success(
                            (result.data as List<Location2>).map {
                                val imageRes = (it.slug ?: "").toProvinceImageRes()
                                it.withImageRes(imageRes)
                            }
                        )
                    }
                }
            )

            // Same plain Success wrapping as kind 0.
            11 -> downstream.emit(
                Success(value)
            )

            // Kinds 12, 16, 18, 20 and 22 convert each entity with toModelWithMakeAndVariants and
            // emit the list bare.
            12 -> downstream.emit(
                (value as List<ModelWithMakeAndVariantsEntity>)
                    .map { it.toModelWithMakeAndVariants() }
            )

            13 -> downstream.emit(
                Success(value)
            )

            // Unlike its neighbours, kind 14 uses toModelWithMake on ModelWithMakeEntity items and
            // emits the list bare.
            14 -> downstream.emit(
                (value as List<ModelWithMakeEntity>)
                    .map { it.toModelWithMake() }
            )

            15 -> downstream.emit(
                Success(value)
            )

            // Same mapping as kind 12.
            16 -> downstream.emit(
                (value as List<ModelWithMakeAndVariantsEntity>)
                    .map { it.toModelWithMakeAndVariants() }
            )

            17 -> downstream.emit(
                Success(value)
            )

            18 -> downstream.emit(
                (value as List<ModelWithMakeAndVariantsEntity>)
                    .map { it.toModelWithMakeAndVariants() }
            )

            19 -> downstream.emit(
                Success(value)
            )

            20 -> downstream.emit(
                (value as List<ModelWithMakeAndVariantsEntity>)
                    .map { it.toModelWithMakeAndVariants() }
            )

            21 -> downstream.emit(
                Success(value)
            )

            22 -> downstream.emit(
                (value as List<ModelWithMakeAndVariantsEntity>)
                    .map { it.toModelWithMakeAndVariants() }
            )

            23 -> downstream.emit(
                Success(value)
            )

            // VariantEntity items are converted with toVariant and emitted as a bare list.
            24 -> downstream.emit(
                (value as List<VariantEntity>)
                    .map { it.toVariant() }
            )

            // Kinds 25, 26 and 28, plus any kind outside 0 to 28 (negatives included), map an
            // UpdateUserInfoResponseDto payload with toUpdateUserResponse.
            25 -> downstream.emit(
                (value as Result<*>).let { result ->
                    when (result) {
                        is Loading -> Loading
                        is Error -> Error(result.exception)
                        is Success -> Success(
                            (result.data as UpdateUserInfoResponseDto)
                                .toUpdateUserResponse()
                        )
                    }
                }
            )

            // Same mapping as kind 25.
            26 -> downstream.emit(
                (value as Result<*>).let { result ->
                    when (result) {
                        is Loading -> Loading
                        is Error -> Error(result.exception)
                        is Success -> Success(
                            (result.data as UpdateUserInfoResponseDto)
                                .toUpdateUserResponse()
                        )
                    }
                }
            )

            // Only the nested user object of the response is used; the rest of the response is not
            // read.
            27 -> downstream.emit(
                (value as Result<*>).let { result ->
                    when (result) {
                        is Loading -> Loading
                        is Error -> Error(result.exception)
                        is Success -> {
                            val user = (result.data as CurrentUserResponseDto).user
                            // Every field is copied as is except isAgency, which is true only when
                            // agencyId is non-null. For example, agencyId 7 gives true and null
                            // gives false.
                            Success(
                                UserData(
                                    id = user.id,
                                    name = user.name,
                                    nameL1 = user.nameL1,
                                    phone = user.phone,
                                    email = user.email,
                                    address = user.address,
                                    mobile = user.mobile,
                                    profileImage = user.profileImage,
                                    packageUser = user.packageUser,
                                    emailVerified = user.emailVerified,
                                    mobileVerified = user.mobileVerified,
                                    isAgency = user.agencyId != null,
                                    isSocialLogin = user.isSocialLogin,
                                    hasPasswordAlready = user.hasPasswordAlready
                                )
                            )
                        }
                    }
                }
            )

            // Same mapping as kind 25. The else branch below repeats it for every unlisted kind.
            28 -> downstream.emit(
                (value as Result<*>).let { result ->
                    when (result) {
                        is Loading -> Loading
                        is Error -> Error(result.exception)
                        is Success -> Success(
                            (result.data as UpdateUserInfoResponseDto)
                                .toUpdateUserResponse()
                        )
                    }
                }
            )

            else -> downstream.emit(
                (value as Result<*>).let { result ->
                    when (result) {
                        is Loading -> Loading
                        is Error -> Error(result.exception)
                        is Success -> Success(
                            (result.data as UpdateUserInfoResponseDto)
                                .toUpdateUserResponse()
                        )
                    }
                }
            )
        }
    }
}
