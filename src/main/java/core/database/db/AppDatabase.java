package core.database.db;

import dao.FavoriteDao;
import app.catalog.db.LocationDao;
import app.catalog.db.MakeFetcher;
import app.catalog.db.MetricBatchWriter;
import app.catalog.db.MetricDao;
import dao.PlacementBlock;
import app.catalog.db.RecentSearchDao;
import app.catalog.db.RelationFetcher;
import app.catalog.db.VariantDao;

import androidx.room.RoomDatabase;

/**
 * Each getter returns its declared type, which can differ from what its name suggests:
 * recentSearchDao holds the makes, variantDao the models and metricBatchWriter the variants.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract FavoriteDao favoriteDao();

    public abstract LocationDao locationDao();

    public abstract MetricDao metricDao();

    public abstract MetricBatchWriter metricBatchWriter();

    public abstract RecentSearchDao recentSearchDao();

    public abstract VariantDao variantDao();

    public abstract MakeFetcher makeFetcher();

    public abstract PlacementBlock configDao();

    public abstract RelationFetcher relationFetcher();
}
