package app.theme

/*
 * The colour schemes of AppTheme (AppTheme.kt); kept apart from it so that the palette local's
 * default reads them without the theme's image-loader setup.
 */

/**
 * The only scheme used by AppTheme; every field comes straight from AppPalette in
 * constructor order.
 */
@JvmField
val LightColorScheme: AppColorScheme = AppColorScheme(AppPalette.neutralWhiteColor, AppPalette.neutralBlackColor, AppPalette.primary0Color, AppPalette.primary1Color, AppPalette.primary2Color, AppPalette.primary3Color, AppPalette.primary4Color, AppPalette.primary5Color, AppPalette.primary6Color, AppPalette.primary7Color, AppPalette.primary8Color, AppPalette.primary9Color, AppPalette.secondary0Color, AppPalette.secondary1Color, AppPalette.secondary2Color, AppPalette.secondary3Color, AppPalette.secondary4Color, AppPalette.secondary5Color, AppPalette.secondary6Color, AppPalette.secondary7Color, AppPalette.grey0Color, AppPalette.grey1Color, AppPalette.grey2Color, AppPalette.grey3Color, AppPalette.grey4Color, AppPalette.grey5Color, AppPalette.grey6Color, AppPalette.grey7Color, AppPalette.grey8Color, AppPalette.danger0Color, AppPalette.danger1Color, AppPalette.danger2Color, AppPalette.warning0Color, AppPalette.warning1Color, AppPalette.success0Color, AppPalette.success1Color)

// Same palette with the two neutral colors swapped; nothing reads it.
private val DarkColorScheme: AppColorScheme = AppColorScheme(AppPalette.neutralBlackColor, AppPalette.neutralWhiteColor, AppPalette.primary0Color, AppPalette.primary1Color, AppPalette.primary2Color, AppPalette.primary3Color, AppPalette.primary4Color, AppPalette.primary5Color, AppPalette.primary6Color, AppPalette.primary7Color, AppPalette.primary8Color, AppPalette.primary9Color, AppPalette.secondary0Color, AppPalette.secondary1Color, AppPalette.secondary2Color, AppPalette.secondary3Color, AppPalette.secondary4Color, AppPalette.secondary5Color, AppPalette.secondary6Color, AppPalette.secondary7Color, AppPalette.grey0Color, AppPalette.grey1Color, AppPalette.grey2Color, AppPalette.grey3Color, AppPalette.grey4Color, AppPalette.grey5Color, AppPalette.grey6Color, AppPalette.grey7Color, AppPalette.grey8Color, AppPalette.danger0Color, AppPalette.danger1Color, AppPalette.danger2Color, AppPalette.warning0Color, AppPalette.warning1Color, AppPalette.success0Color, AppPalette.success1Color)
