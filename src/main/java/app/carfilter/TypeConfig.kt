package app.carfilter

import app.result.Result
import cartype.data.CarTypeLocalHolder

/**
 * What one car-type picker (brand, model or trim) loads and shows; CarTypeViewModel is the same for
 * all three and takes one of these.
 */
interface TypeConfig {
    /** All entries under the parent id n (brands ignore it); n2 narrows trims by year. */
    suspend fun fetchPage(carTypeLocalHolder: CarTypeLocalHolder, n: Int, n2: Int): Result<List<Any>>

    /**
     * A null return means this type has no preview list.
     */
    suspend fun fetchPrefetch(carTypeLocalHolder: CarTypeLocalHolder, n: Int): Result<List<Any>>? = null

    fun getLabelSelector(): (Any) -> String

    fun getSearchHintRes(): Int

    fun getTitleRes(): Int
}
