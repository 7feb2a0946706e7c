package cartype.data

/**
 * Gives the brand, model and trim pickers (BrandSearchSource, ModelSearchSource, TrimSearchSource)
 * one shared set of catalogues, which their TypeConfig reads through carTypeLocalDataSource.
 */
class CarTypeLocalHolder(@JvmField val carTypeLocalDataSource: CarTypeRepositories)
