package app.search3

import androidx.compose.ui.layout.Placeable
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.add
import app.ui.components2.TabItem

// Works on a captured list; kind selects whether it fills a JSON array, places children or maps an index.
class ListLambda(
    val items: ArrayList<*>,
    val kind: Int,
    ) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        when(kind){
            0-> {
                val arrayObjectBuilder = p1 as JsonArrayBuilder
                // Every element must be a Number; toInt truncates fractions and wraps longs
                // outside the Int range. An empty list leaves the array empty.
                items.forEach {arrayObjectBuilder.add((it as Number).toInt()) }

            }
            1-> {
                val scope = p1 as Placeable.PlacementScope
                // Children are all placed at the origin in list order, so later ones draw over
                // earlier ones.
                items.forEach { with(scope) { (it as Placeable).placeRelative(0, 0) } }

            }

            else-> {
                // The index must be in range and the element a TabItem, otherwise this throws;
                // only this branch returns a value, the others return Unit.
                val index = p1 as Int
               return  (items[index ]  as TabItem).id
            }
        }
        return Unit


    }
}
