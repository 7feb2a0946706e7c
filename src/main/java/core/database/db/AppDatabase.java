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

import persistence.TransitionRunner;

/**
 * Each getter returns its declared type, which can differ from its name: getLeadDao yields a
 * MetricDao and getMetricDao a RelationFetcher.
 */
public abstract class AppDatabase extends TransitionRunner {
    public abstract FavoriteDao getFavoriteDao();

    public abstract LocationDao getLocationDao();

    public abstract MetricDao getLeadDao();

    public abstract MetricBatchWriter getImpressionDao();

    public abstract RecentSearchDao getVehicleDao();

    public abstract VariantDao getModelDao();

    public abstract MakeFetcher getSessionDao();

    public abstract PlacementBlock getSearchDao();

    public abstract RelationFetcher getMetricDao();
}
