package app.compare

import app.dto2.ImageDto
import app.dto2.ProductInformationDto

/**
 * The comparators of the listing detail's sorts, by id: 7 puts a listing's main image first,
 * 8 orders its images by their order, 9 puts the products that may be applied before the others.
 */
class SortComparator(private val id: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (id) {
        7 -> compareValues((b as ImageDto).isMain ?: 0, (a as ImageDto).isMain ?: 0)
        8 -> compareValues((a as ImageDto).order, (b as ImageDto).order)
        else -> compareValues((b as ProductInformationDto).isApplicable == true, (a as ProductInformationDto).isApplicable == true)
    }
}
