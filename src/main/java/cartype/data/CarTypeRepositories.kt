package cartype.data

import app.catalog.ModelCatalog
import app.userdata.UserListRepository
import app.model.ModelRepository

/**
 * The three catalogues the car-type pickers read from: makes (brands), the models of a make, and
 * the trims of a model.
 */
class CarTypeRepositories(
    @JvmField val brands: ModelCatalog,
    @JvmField val models: ModelRepository,
    @JvmField val trims: UserListRepository,
)
