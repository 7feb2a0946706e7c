package makemapper

import app.search.model.MakeEntity
import domain.make.Make

/** The stored make as the domain Make; a NULL label becomes empty, and valueL1 is not carried. */
fun MakeEntity.toMake(): Make = Make(
    id = id,
    label = label ?: "",
    labelL1 = labelL1,
    value = value,
    slug = slug,
    logo = logo,
    rank = rank,
)
