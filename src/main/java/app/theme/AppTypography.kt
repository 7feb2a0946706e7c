package app.theme

/**
 * One Typography set for each weight, from regular to extraBold, and all five are required.
 */
data class AppTypography(
    val regular: Typography,
    val medium: Typography,
    val semiBold: Typography,
    val bold: Typography,
    val extraBold:Typography
)
