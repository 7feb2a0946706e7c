package solvelor.domain.model

import kotlinx.serialization.Serializable

/** One attribution of a Solvelor metric; the app sends none, so the request's list stays null. */
@Serializable
class Attribution
