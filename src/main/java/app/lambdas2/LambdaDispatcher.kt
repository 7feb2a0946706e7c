/*
 * Runs one of several fixed operations, chosen by an integer id, against a stored receiver and the
 * single argument passed to invoke. Ids 2, 6 and 18 hand the argument on to a listener list, an
 * item handler or an event dispatcher and return Unit. Ids 8 and 9 read up to 16 model rows,
 * ordered by rank, from the SQLiteConnection argument and pair each row with its make, and for id
 * 9 also with its variant list. Both query branches pass twice over one prepared statement: they
 * collect keys, reset, let the receiver fill the key maps, then build the results. Any other id
 * logs and toggles a favourite through a FavoritesViewModel; every branch casts its receiver and
 * argument, so a mismatched pairing throws ClassCastException.
 */
package app.lambdas2

import androidx.collection.LongSparseArray
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.catalog.db.MakeFetcher
import app.catalog.db.RelationFetcher
import app.favorites2.FavoritesViewModel
import app.listing.ListingModel
import app.model.ModelWithMakeAndVariantsEntity
import app.model.ModelWithMakeEntity
import app.search.model.VariantEntity
import app.search.model.MakeEntity
import app.search.model.ModelEntity
import app.storage.AnalyticsEvents
import eventbus.EventDispatcher
import events.UiEvent
import handlers.ItemHandler
import listeners.ListenerEntry
import listeners.ListenerList
import model.HandledItem
import savedads.SavedAdCallback

/**
 * Receiver and id are fixed at construction, so one instance always runs the same branch each time
 * it is invoked.
 */
class LambdaDispatcher(
    val receiver: Any?,
    val id: Int,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Each branch returns its own value: Unit for the forwarding branches and an ArrayList for
        // the two query branches.
        when (id) {
            2 -> {
                // After this cast the compiler smart-casts receiver, and the following lines rely
                // on that to reach entries without another cast.
                receiver as ListenerList
                val entries = receiver.entries
                // Size is read once before the loop, so entries added to the list while listeners
                // run are not reached in this call.
                val size = entries.size
                var index = 0
                while (index < size) {
                    val e = entries[index] as ListenerEntry
                    index++
                    e.listener.onValue(p1, e.key)
                }
                return Unit
            }

            6 -> {
                receiver as ItemHandler
                p1 as HandledItem
                receiver.handle(p1)
                return Unit
            }

            8 -> {
                receiver as MakeFetcher
                p1 as SQLiteConnection
                // LIMIT 16 caps the result at sixteen models, and ORDER BY rank fixes their order.
                val _sql = "\n        SELECT * FROM model\n        ORDER BY rank\n        LIMIT 16\n    "
                val _stmt = p1.prepare(_sql)
                try {
                    // Every column index is resolved before the first step, so a schema without
                    // one of these columns fails here, before any row is read.
                    val _columnIndexOfModelId_ = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfMakeId_ = getColumnIndexOrThrow(_stmt, "make_id")
                    val _columnIndexOfModelLabel_ = getColumnIndexOrThrow(_stmt, "label")
                    val _columnIndexOfModelLabelL1_ = getColumnIndexOrThrow(_stmt, "label_l1")
                    val _columnIndexOfModelValue_ = getColumnIndexOrThrow(_stmt, "value")
                    val _columnIndexOfModelValueL1_ = getColumnIndexOrThrow(_stmt, "value_l1")
                    val _columnIndexOfModelSlug_ = getColumnIndexOrThrow(_stmt, "slug")
                    val _columnIndexOfModelRank_ = getColumnIndexOrThrow(_stmt, "rank")
                    val _columnIndexOfModelLogo_ = getColumnIndexOrThrow(_stmt, "logo")
                    // Keys are make ids with null placeholders; put on an existing key only
                    // overwrites, so rows with make_id 3, 3, 7 leave keys {3, 7} and each make is
                    // requested once.
                    val _collectionMake = LongSparseArray<MakeEntity?>()
                    while (_stmt.step()) {
                        val _key = _stmt.getLong(_columnIndexOfMakeId_)
                        _collectionMake.put(_key, null)
                    }
                    // Without this reset the second loop's first step would return false and the
                    // result would always be empty.
                    _stmt.reset()
                    // The fetcher is expected to replace the null placeholders with makes; any key
                    // still null makes the row loop throw below.
                    receiver.loadMakes(p1, _collectionMake)
                    val _result = ArrayList<ModelWithMakeEntity>()
                    while (_stmt.step()) {
                        // The id and make id are read as Long and narrowed with toInt to fit
                        // ModelEntity.
                        val _tmpId_ = _stmt.getLong(_columnIndexOfModelId_).toInt()
                        val _tmpMakeId: Int = _stmt.getLong(_columnIndexOfMakeId_).toInt()
                        // Each nullable column is checked first so that SQL NULL becomes Kotlin
                        // null rather than going through getText.
                        val _tmpLabel: String?
                        if (_stmt.isNull(_columnIndexOfModelLabel_)) _tmpLabel = null else _tmpLabel =
                            _stmt.getText(_columnIndexOfModelLabel_)
                        val _tmpLabelL1: String?
                        if (_stmt.isNull(_columnIndexOfModelLabelL1_)) _tmpLabelL1 = null else _tmpLabelL1 =
                            _stmt.getText(_columnIndexOfModelLabelL1_)
                        val _tmpValue: String?
                        if (_stmt.isNull(_columnIndexOfModelValue_)) _tmpValue = null else _tmpValue =
                            _stmt.getText(_columnIndexOfModelValue_)
                        val _tmpValueL1: String?
                        if (_stmt.isNull(_columnIndexOfModelValueL1_)) _tmpValueL1 = null else _tmpValueL1 =
                            _stmt.getText(_columnIndexOfModelValueL1_)
                        val _tmpSlug: String?
                        if (_stmt.isNull(_columnIndexOfModelSlug_)) _tmpSlug = null else _tmpSlug =
                            _stmt.getText(_columnIndexOfModelSlug_)
                        // Rank stays nullable, so a row whose rank is NULL still yields a model
                        // with a null rank.
                        val _tmpRank: Int?
                        if (_stmt.isNull(_columnIndexOfModelRank_)) _tmpRank = null else _tmpRank =
                            _stmt.getLong(_columnIndexOfModelRank_).toInt()
                        val _tmpLogo: String?
                        if (_stmt.isNull(_columnIndexOfModelLogo_)) _tmpLogo = null else _tmpLogo =
                            _stmt.getText(_columnIndexOfModelLogo_)
                        val _tmpModel = ModelEntity(
                            _tmpId_,
                            _tmpMakeId,
                            _tmpLabel,
                            _tmpLabelL1,
                            _tmpValue,
                            _tmpValueL1,
                            _tmpSlug,
                            _tmpRank,
                            _tmpLogo
                        )
                        // The make is looked up again by this row's make_id; several models of one
                        // make share the same MakeEntity object.
                        val _tmpMakeCollection = _collectionMake.get(_stmt.getLong(_columnIndexOfMakeId_))
                        if (_tmpMakeCollection == null) {
                            throw IllegalStateException("Relationship item 'make' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'make_id' and entityColumn named 'id'.")
                        }
                        val _item_1 = ModelWithMakeEntity(_tmpModel, _tmpMakeCollection)
                        _result.add(_item_1)
                    }
                    // With no rows the result is an empty list; the finally block still runs on
                    // this return.
                    return _result
                } finally {
                    // Closing in finally releases the statement on success and when a missing
                    // column or missing make throws.
                    _stmt.close()
                }
            }

            9 -> {
                receiver as RelationFetcher
                p1 as SQLiteConnection
                val _sql = "\n        SELECT * FROM model\n        ORDER BY rank\n        LIMIT 16\n    "
                val _stmt = p1.prepare(_sql)
                try {
                    val _columnIndexOfModelId_ = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfMakeId_ = getColumnIndexOrThrow(_stmt, "make_id")
                    val _columnIndexOfModelLabel_ = getColumnIndexOrThrow(_stmt, "label")
                    val _columnIndexOfModelLabelL1_ = getColumnIndexOrThrow(_stmt, "label_l1")
                    val _columnIndexOfModelValue_ = getColumnIndexOrThrow(_stmt, "value")
                    val _columnIndexOfModelValueL1_ = getColumnIndexOrThrow(_stmt, "value_l1")
                    val _columnIndexOfModelSlug_ = getColumnIndexOrThrow(_stmt, "slug")
                    val _columnIndexOfModelRank_ = getColumnIndexOrThrow(_stmt, "rank")
                    val _columnIndexOfModelLogo_ = getColumnIndexOrThrow(_stmt, "logo")
                    val _collectionMake = LongSparseArray<MakeEntity?>()
                    // Keys are model ids, each given an empty list in the first pass, which the
                    // variant loader is expected to fill.
                    val _collectionTrimId = LongSparseArray<ArrayList<VariantEntity>?>()
                    while (_stmt.step()) {
                        // The run blocks only scope the two _key values so both names can be
                        // reused.
                        run {
                            val _key = _stmt.getLong(_columnIndexOfMakeId_)
                            _collectionMake.put(_key, null)
                        }
                        run {
                            val _key = _stmt.getLong(_columnIndexOfModelId_)
                            // The containsKey guard keeps the first list if a model id repeats, so
                            // a repeated model reuses one list rather than getting a fresh one.
                            if (!_collectionTrimId.containsKey(_key)) {
                                _collectionTrimId.put(_key, ArrayList())
                            }
                        }
                    }
                    _stmt.reset()
                    // Both loaders run on the same connection after the reset, and both must
                    // finish before the row loop reads their maps.
                    receiver.loadMakesById(p1, _collectionMake)
                    receiver.loadVariantsByModelId(p1, _collectionTrimId)
                    val _result = ArrayList<ModelWithMakeAndVariantsEntity>()
                    while (_stmt.step()) {
                        val _tmpId_ = _stmt.getLong(_columnIndexOfModelId_).toInt()
                        val _tmpMakeId: Int = _stmt.getLong(_columnIndexOfMakeId_).toInt()
                        val _tmpLabel: String?
                        if (_stmt.isNull(_columnIndexOfModelLabel_)) _tmpLabel = null else _tmpLabel =
                            _stmt.getText(_columnIndexOfModelLabel_)
                        val _tmpLabelL1: String?
                        if (_stmt.isNull(_columnIndexOfModelLabelL1_)) _tmpLabelL1 = null else _tmpLabelL1 =
                            _stmt.getText(_columnIndexOfModelLabelL1_)
                        val _tmpValue: String?
                        if (_stmt.isNull(_columnIndexOfModelValue_)) _tmpValue = null else _tmpValue =
                            _stmt.getText(_columnIndexOfModelValue_)
                        val _tmpValueL1: String?
                        if (_stmt.isNull(_columnIndexOfModelValueL1_)) _tmpValueL1 = null else _tmpValueL1 =
                            _stmt.getText(_columnIndexOfModelValueL1_)
                        val _tmpSlug: String?
                        if (_stmt.isNull(_columnIndexOfModelSlug_)) _tmpSlug = null else _tmpSlug =
                            _stmt.getText(_columnIndexOfModelSlug_)
                        val _tmpRank: Int?
                        if (_stmt.isNull(_columnIndexOfModelRank_)) _tmpRank = null else _tmpRank =
                            _stmt.getLong(_columnIndexOfModelRank_).toInt()
                        val _tmpLogo: String?
                        if (_stmt.isNull(_columnIndexOfModelLogo_)) _tmpLogo = null else _tmpLogo =
                            _stmt.getText(_columnIndexOfModelLogo_)
                        val _tmpModel = ModelEntity(
                            _tmpId_,
                            _tmpMakeId,
                            _tmpLabel,
                            _tmpLabelL1,
                            _tmpValue,
                            _tmpValueL1,
                            _tmpSlug,
                            _tmpRank,
                            _tmpLogo
                        )
                        val _tmpMakeCollection = _collectionMake.get(
                            _stmt.getLong(_columnIndexOfMakeId_)
                        )
                        if (_tmpMakeCollection == null) {
                            throw IllegalStateException("Relationship item 'make' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'make_id' and entityColumn named 'id'.")
                        }
                        // The first pass put a list for every model id read, so this only throws
                        // IllegalStateException if that entry was later removed or set to null. A
                        // model with no variants still gets its empty list.
                        val _tmpTrimIdCollection =
                            _collectionTrimId.get(_stmt.getLong(_columnIndexOfModelId_)) ?: error("Required value was null.")
                        // The entity holds the same list object that sits in the map, not a copy.
                        val _item_1 = ModelWithMakeAndVariantsEntity(_tmpModel, _tmpMakeCollection, _tmpTrimIdCollection)
                        _result.add(_item_1)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            // Forwards the UI event unchanged and returns Unit.
            18 -> {
                receiver as EventDispatcher
                p1 as UiEvent
                receiver.dispatch(p1)
                return Unit
            }

            // Ids 0 (a saver's map restore), 1, 3-5, 11-15, 20 and 21 (Compose foundation and ui
            // lambdas), 7 (okhttp's IOException callback), 10 and 16 (NavController's state
            // restore), 17 (kotlinx.serialization's polymorphic descriptor), 22-23 (datastore's
            // file handling) and the last one (the in-app SDK's job registry release) were library
            // internals that nothing of the app builds.
            else -> {
                // This is the default branch: every id not matched above lands here, and the casts
                // throw unless the receiver is a FavoritesViewModel and the argument a
                // ListingModel.
                receiver as FavoritesViewModel
                p1 as ListingModel
                val trackingContext = receiver.analytics
                // The click is logged before the toggle, with the fixed source "saved_ads" and a
                // null fourth argument.
                AnalyticsEvents.logFavoriteClick(p1, receiver.userManager, "saved_ads", null, trackingContext)
                // Two SavedAdCallback objects wrap the same view model and differ only in their 0
                // and 1 id, and both are given to toggleFavorite.
                receiver.favoriteRepository.toggleFavorite(p1, SavedAdCallback(receiver, 0), SavedAdCallback(receiver, 1))
                return Unit
            }

        }
    }
}
