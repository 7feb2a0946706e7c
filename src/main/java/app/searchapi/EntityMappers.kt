package app.searchapi

import app.search.model.CoordinatesEntity
import app.search.model.HierarchyEntity
import app.search.model.LocationEntity
import app.search.model.MakeEntity
import app.search.model.ModelEntity
import app.search.model.VariantEntity
import dto.LocationDTO
import dto.MakeDto
import dto.ModelDto
import dto.VariantDto

// The search index documents (dto) as the rows of the catalogue tables that SearchHitsLoader
// stores. Missing texts become "" and missing numbers 0 where the table's column is not null.

internal fun MakeDto.toEntity(): MakeEntity =
    MakeEntity(id ?: 0, label, labelL1 ?: "", value ?: "", valueL1 ?: "", slug ?: "", logo ?: "", rank ?: 0)

internal fun ModelDto.toEntity(): ModelEntity =
    ModelEntity(id, make.id ?: 0, label, labelL1, value, valueL1, slug, rank, logo)

/** The years a trim was built: from the earliest generation's start to the latest one's end. */
internal fun VariantDto.toEntity(): VariantEntity =
    VariantEntity(
        id, model.id, label, labelL1, value, valueL1, slug,
        generationDtos?.mapNotNull { it.startYear }?.minOrNull(),
        generationDtos?.mapNotNull { it.endYear }?.maxOrNull(),
    )

internal fun LocationDTO.toEntity(): LocationEntity =
    LocationEntity(
        id ?: 0, title ?: "", titleL1 ?: "", level, slug, breadcrumbs,
        coordinates?.let { CoordinatesEntity(it.lat ?: 0.0, it.lon ?: 0.0) },
        hierarchy.orEmpty().map { HierarchyEntity(it.id ?: 0, it.level ?: 0, it.title ?: "", it.titleL1 ?: "", it.slug ?: "") },
        rank?.toIntOrNull() ?: 0,
        allowPosting ?: false,
    )
