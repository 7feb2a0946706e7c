package app.mapping

/** Maps a search term to the value a query or label needs. */
fun interface TermMapper {
    fun map(term: String): Any?
}

/**
 * Two term mappers: SearchTermActions applies second for its kind 28 and first for the kinds it
 * does not list.
 */
class TermMapperPair(val first: TermMapper, val second: TermMapper)
