package variantspecs

import app.dto.SpecDto
import kotlinx.serialization.Serializable

/**
 * AdsApi.fetchVariantSpecs' answer: the specs of one variant in one model year. The post-ad form
 * keeps the slug of each spec that has one (PostAdRepository.fetchFeatureNames).
 */
@Serializable
data class VariantSpecsResponse(
    val specs: List<SpecDto?>? = null,
)
