/*
 * Decodes three server payloads through the app's serializers to pin the JSON key each DTO field
 * maps to. The shared Json skips keys a DTO does not declare, so only the mapped keys affect the
 * result.
 */
package app.auth.model

import app.dto2.FeatureDto
import home.data.model.PaginationDomain
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

// Server payloads use snake_case keys (camelCase for pagination), as the decompiled serializers name them.
class WireNamesTest {
    /**
     * Without ignoreUnknownKeys, any payload key a DTO lacks would fail the whole decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun loginUserDecodesFromSnakeCaseKeys() {
        val user = json.decodeFromString(
            UserDto.serializer(),
            """{"id":5,"name_l1":"منى","profile_image":"p.jpg","package_user":true,"email_verified":true,"mobile_verified":false,"agency_id":9}"""
        )
        assertEquals("منى", user.nameL1)
        assertEquals("p.jpg", user.profileImage)
        // The flags mix true and false, which shows each boolean key lands in its own field and
        // not all of them in one.
        assertTrue(user.packageUser && user.emailVerified && !user.mobileVerified)
        assertEquals(9, user.agencyId)
    }

    @Test
    fun boundSerializerReadsL1Label() {
        val feature = json.decodeFromString(FeatureDto.serializer(), """{"id":1,"slug":"abs","label":"ABS","label_l1":"مانع انغلاق"}""")
        // The label_l1 key fills labelL1, apart from the plain label key.
        assertEquals("مانع انغلاق", feature.labelL1)
    }

    @Test
    fun paginationReadsCamelCaseKeys() {
        val page = json.decodeFromString(
            PaginationDomain.serializer(),
            """{"currentPage":2,"nextPage":3,"prevPage":1,"totalPages":4,"totalCount":70}"""
        )
        assertEquals(3, page.nextPage)
        assertEquals(70, page.totalCount)
    }
}
