/*
 * Supplies builder blocks for the kotlinx.serialization JSON builder functions, and each kind
 * writes one fragment of a search request. Each block is passed to putJsonObject, putJsonArray or
 * addJsonObject, which creates a nested builder, calls invoke with it and inserts the finished
 * element. Blocks chain by building another QueryLambda or a FieldLambda for the level below. The
 * kind decides both the fragment and the builder type p1 must be: a JsonArrayBuilder for kinds 1,
 * 10, 11, 12, 14 and 17, and a JsonObjectBuilder for every other kind. A mismatch fails its cast
 * with a ClassCastException.
 */
package app.search3

import json.putTermValue
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import terms.TermValueLambda
import app.search3.TermsQueryBuilder as FieldLambda

// Builds one part of the search query; kind selects the part.
class QueryLambda(
    val kind: Int,

    ) : Function1<Any?,Unit> {

    /**
     * Nothing is returned; the whole effect is what this call adds to the builder it is given.
     */
    override fun invoke(p1: Any?) {
        when(kind){
            0 ->{
                val thenContent = p1 as JsonObjectBuilder
                // Kind 0 is the block that kind 4 nests under "term", and what it writes depends
                // only on putTermValue with this literal.
                thenContent.putTermValue("classic") }
            1 ->{
                val arrayBuilder = p1 as JsonArrayBuilder
                 // Appends this fixed run of 29 integers as JSON numbers, in exactly this order,
                 // with no sorting or duplicate check.
                 arrayBuilder.add(1)
                arrayBuilder.add(81)
                arrayBuilder.add(82)
                arrayBuilder.add(83)
                arrayBuilder.add(84)
                arrayBuilder.add(85)
                arrayBuilder.add(86)
                arrayBuilder.add(142)
                arrayBuilder.add(184)
                arrayBuilder.add(186)
                arrayBuilder.add(188)
                arrayBuilder.add(200)
                arrayBuilder.add(202)
                arrayBuilder.add(204)
                arrayBuilder.add(206)
                arrayBuilder.add(208)
                arrayBuilder.add(210)
                arrayBuilder.add(212)
                arrayBuilder.add(214)
                arrayBuilder.add(218)
                arrayBuilder.add(220)
                arrayBuilder.add(222)
                arrayBuilder.add(224)
                arrayBuilder.add(226)
                arrayBuilder.add(228)
                arrayBuilder.add(230)
                arrayBuilder.add(232)
                arrayBuilder.add(316)
                arrayBuilder.add(402) }
            2 ->{
                val objectBuilder = p1 as JsonObjectBuilder
                // Kinds 2, 3, 5, 6, 7 and 8 each wrap a TermValueLambda in a "term" object and
                // differ only in the number passed.
                objectBuilder.putJsonObject("term", TermValueLambda(26))
            }
            3 ->{
                val objectBuilder = p1 as JsonObjectBuilder
                objectBuilder.putJsonObject("term", TermValueLambda(29))
            }
            4 ->{
                val objectBuilder = p1 as JsonObjectBuilder
                // Kind 4 has the same shape as its neighbours, but the "term" object is filled by
                // kind 0 of this class.
                objectBuilder.putJsonObject("term", QueryLambda(0))
            }
            5 ->{
                val objectBuilder = p1 as JsonObjectBuilder
                objectBuilder.putJsonObject("term", TermValueLambda(27))
            }
            6 ->{
                val objectBuilder = p1 as JsonObjectBuilder
                objectBuilder.putJsonObject("term", TermValueLambda(28))
            }
            7 ->{
                val objectBuilder = p1 as JsonObjectBuilder
                objectBuilder.putJsonObject("term", TermValueLambda(25))
            }
            8 ->{
                val objectBuilder = p1 as JsonObjectBuilder
                objectBuilder.putJsonObject("term", TermValueLambda(23))
            }
            9 ->{
                val objectBuilder = p1 as JsonObjectBuilder
                // For example, kind 9 goes through kinds 11 and 21 and yields {"size": 100,
                // "sources": [{"id": {…}}]}, where FieldLambda(6) writes the inner object.
                objectBuilder.put("size", 100)
                objectBuilder.putJsonArray("sources", QueryLambda(11))
            }
            10 ->{
                val arrayContent = p1 as JsonArrayBuilder
                // Kind 10 appends one object that FieldLambda(0) fills directly, with no further
                // QueryLambda level.
                arrayContent.addJsonObject(FieldLambda(0))
            }
            11 ->{
                val thatContent = p1 as JsonArrayBuilder
                thatContent.addJsonObject(QueryLambda(21))
            }
            12 ->{
                val arrayObjectBuilder = p1 as JsonArrayBuilder
                // Kind 12 goes through kind 23, so the appended object holds "id" filled by
                // FieldLambda(9).
                arrayObjectBuilder.addJsonObject(QueryLambda(23))
            }
            13 ->{
                val objectBuilder = p1 as JsonObjectBuilder
                // Kinds 13, 15, 16, 18 and 19 all write "top_hits" and map to kinds 27, 26, 28, 22
                // and 25. Each of those writes "_source" from a different FieldLambda, followed by
                // "size": 1.
                objectBuilder.putJsonObject("top_hits", QueryLambda(27))
            }
            14 ->{
                val thatContent = p1 as JsonArrayBuilder
                // Kind 14 goes through kind 24, so the appended object holds "slug" rather than
                // "id".
                thatContent.addJsonObject(QueryLambda(24))
            }
            15 ->{
                val objectBuilder = p1 as JsonObjectBuilder
                objectBuilder.putJsonObject("top_hits", QueryLambda(26))
            }
            16 ->{
                val objectBuilder = p1 as JsonObjectBuilder
                objectBuilder.putJsonObject("top_hits", QueryLambda(28))
            }
            17 ->{
                val arrayObjectBuilder = p1 as JsonArrayBuilder
                // Kind 29 has no branch of its own, so the else branch builds it.
                arrayObjectBuilder.addJsonObject(QueryLambda(29))
            }
            18 ->{
                val objectBuilder = p1 as JsonObjectBuilder
                objectBuilder.putJsonObject("top_hits", QueryLambda(22))
            }
            19 ->{
                val objectBuilder = p1 as JsonObjectBuilder
                objectBuilder.putJsonObject("top_hits", QueryLambda(25))
            }
            20 ->{
                val objectBuilder = p1 as JsonObjectBuilder
                // Kind 20 produces "model": {"top_hits": {"_source": {…}, "size": 1}}, where
                // FieldLambda(4) writes the "_source" content through kinds 16 and 28.
                objectBuilder.putJsonObject("model", QueryLambda(16))
            }
            21 ->{
                val objectBuilder = p1 as JsonObjectBuilder
                // Kinds 21, 23 and the else branch share this shape and differ only in the
                // FieldLambda number under "id".
                objectBuilder.putJsonObject("id", FieldLambda(6))
            }
            22 ->{
                val objectBuilder = p1 as JsonObjectBuilder
                // The "_source" object is written before "size", and the top_hits kinds below keep
                // the same order.
                objectBuilder.putJsonObject("_source", FieldLambda(5))
                objectBuilder.put("size", 1)
            }
            23 ->{
                val objectBuilder = p1 as JsonObjectBuilder
                objectBuilder.putJsonObject("id", FieldLambda(9))
            }
            24 ->{
                val objectBuilder = p1 as JsonObjectBuilder
                objectBuilder.putJsonObject("slug", FieldLambda(8))
            }
            25 ->{
                val objectBuilder = p1 as JsonObjectBuilder
                objectBuilder.putJsonObject("_source", FieldLambda(11))
                objectBuilder.put("size", 1)
            }
            26 ->{
                val objectBuilder = p1 as JsonObjectBuilder
                objectBuilder.putJsonObject("_source", FieldLambda(7))
                objectBuilder.put("size", 1)
            }
            27 ->{
                val objectBuilder = p1 as JsonObjectBuilder
                objectBuilder.putJsonObject("_source", FieldLambda(2))
                objectBuilder.put("size", 1)
            }
            28 ->{
                val objectBuilder = p1 as JsonObjectBuilder
                objectBuilder.putJsonObject("_source", FieldLambda(4))
                objectBuilder.put("size", 1)
            }
            else -> {
                // The else branch handles kind 29 and also any kind with no branch, negative ones
                // included, so an unknown kind writes an "id" object instead of failing.
                val objectBuilder = p1 as JsonObjectBuilder
                objectBuilder.putJsonObject("id", FieldLambda(10))
            }
        }


    }
}
