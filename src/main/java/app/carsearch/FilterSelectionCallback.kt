/*
 * Acts as a no-argument click action that does one of two things, depending on which constructor
 * built it. Kind 0 applies a search suggestion: it sends the suggestion text to onText, then
 * reports either a Make, for make suggestions, or a ModelWithMake whose names have the make prefix
 * removed. Kind 1 wraps make, model and variant in a CarSelection, reports it, then calls onDone.
 */
package app.carsearch

import domain.make.Make
import model.MakeVariantsModel
import model.Model
import model.ModelWithMake
import app.search4.CarSelection
import app.search4.SearchSuggestion
import app.variant.model.Variant

class FilterSelectionCallback : Function0<Unit> {
    val kind: Int
    val callback: Function1<*, *>
    /**
     * The untyped fields change meaning with kind. For kind 1 they hold the make, the
     * make-variants model, the variant and onDone. For kind 0 they hold the make callback, the
     * model callback, the suggestion and the makes map.
     */
    val makePart: Any?
    val modelPart: Any?
    val subject: Any?
    val extra: Any?

    constructor(
        onSelect: Function1<CarSelection?, Unit>,
        make: Make?,
        makeVariants: MakeVariantsModel?,
        variant: Variant,
        onDone: Function0<Unit>,
    ) {
        kind = 1
        callback = onSelect
        makePart = make
        modelPart = makeVariants
        subject = variant
        extra = onDone
    }

    constructor(
        onText: Function1<String?, Unit>,
        suggestion: SearchSuggestion,
        makes: Map<Int, Make?>,
        onMakeSelected: Function1<Make?, Unit>,
        onModelSelected: Function1<ModelWithMake?, Unit>,
    ) {
        kind = 0
        callback = onText
        subject = suggestion
        extra = makes
        makePart = onMakeSelected
        modelPart = onModelSelected
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                val makes = extra as Map<Int, Make?>
                val suggestion = subject as SearchSuggestion
                val nameL2 = suggestion.text
                val nameL1 = suggestion.textL1
                val make = suggestion.make

                // Missing texts become empty strings, so onText always receives a non-null text
                // here.
                val inl2 = nameL2 ?: ""
                val inl1 = nameL1 ?: ""

                val onText = callback as Function1<String?, Unit>
                onText(inl2)

                // Only type "make" takes this branch; any other type, null included, is handled as
                // a model suggestion. A make suggestion calls onText twice, with the text and then
                // with the slug.
                if(suggestion.type == "make"){
                    onText(make.slug )

                    // The map's make is used when its id is found; otherwise a Make is built from
                    // the suggestion's id and slug, using the two texts as labels.
                    val loadedMake = makes[make.id]
                    ((makePart as Function1<Make?, Unit>))
                        .invoke(loadedMake ?: Make(make.id, inl2, inl1, slug = make.slug))
                }else {

                    // Drops a leading make name (case-insensitive) from the model name
                    fun stripMakeFromModel(model: String?, makeName: String): String {
                        // Example: model "Toyota Corolla" with make "toyota" gives "Corolla". An
                        // empty make name leaves the model unchanged, and a null model gives "".
                        return if (makeName.length > 0 && model != null && model.startsWith(makeName, ignoreCase = true)) {
                            model.substring(makeName.length).trim()
                        } else {
                            model ?: ""
                        }
                    }

                    // When the make is not in the map, both make names are empty and the model
                    // names pass through unchanged.
                    val loadedMake = makes[make.id]
                    val makeNameL2 = loadedMake?.label ?: ""
                    val makeNameL1 = loadedMake?.labelL1 ?: ""
                    val modelNameL2 = stripMakeFromModel(nameL2, makeNameL2)
                    // A suggestion without a model yields id -1 and an empty slug, and a missing
                    // make falls back to one holding only id and slug.
                    val modelNameL1 = stripMakeFromModel(nameL1, makeNameL1)

                    ((modelPart as Function1<ModelWithMake?, Unit>)).invoke(
                            ModelWithMake(
                                Model(
                                    suggestion.model?.id ?: -1,
                                    make.id,
                                    modelNameL2,
                                    modelNameL1,
                                    slug = suggestion.model?.slug ?: "",
                                ),
                                loadedMake ?: Make(make.id, slug = make.slug)
                            )
                        )
                }
                return Unit
            }

            else -> {
                val results = callback as Function1<CarSelection?, Unit>
                val loadedMake = makePart as Make

                // A null MakeVariantsModel leaves the model in the CarSelection null.
                val makeVariants = modelPart as MakeVariantsModel?
                val model = makeVariants?.model

                val variant = subject as Variant

                val selection = CarSelection(loadedMake, model, variant)

                // The selection is reported before onDone runs.
                results.invoke(selection)
                (extra as Function0<Unit>).invoke()
                return Unit
            }
        }

    }

}
