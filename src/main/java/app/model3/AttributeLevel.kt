package app.model3

import kotlinx.serialization.Serializable

/**
 * Level at which a user attribute is kept: for the project alone or across the portfolio.
 */
@Serializable
internal enum class AttributeLevel {
    PROJECT,
    PORTFOLIO,
}
