/*
 * Created from an ApplicationContextModule, which it keeps in appModule. DoubleCheck.provider only
 * wraps its argument and calls nothing on it, so building the component creates no binding values.
 * Each value is made on the first get() of its field. retainedComponentBuilder is the way down to
 * the activity-retained level and hands this component to a new builder.
 */
package app.core;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * The application's singleton component: holds one Provider per binding, each built in the
 * constructor from the component and a numeric id that SingletonSwitchingProvider switches on.
 */
public final class Dependencies implements GeneratedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, AppComponent {
    /**
     * Taken from the constructor argument and assigned before any provider is created.
     */
    public final ApplicationContextModule appModule;
    /**
     * Always the same object as this; it is set first in the constructor.
     */
    public final Dependencies self;
    public final Provider appConstantsProvider;
    public final Provider legacyDatabase;
    public final Provider dataStore;
    public final Provider jsonFormat;
    public final Provider appPreferences;
    public final Provider moEngageManagerProvider;
    public final Provider countryRegistry;
    public final Provider appConfigurationProvider;
    public final Provider clipboardCallbacks;
    public final Provider appCheckTokenProvider;
    public final Provider okHttpClientProvider;
    public final Provider sessionManager;
    public final Provider clientOkHttpClientProvider;
    public final Provider retrofitInstance;
    public final Provider networkMonitor;
    public final Provider analyticsLogger;
    public final Provider apiCaller;
    public final Provider carFormOptionsLoader;
    public final Provider feedbackSubmitter;
    public final Provider feedbackDataStore;
    public final Provider feedbackPreferences;
    public final Provider talroZoPrefs;
    public final Provider appCheckManagerProvider;
    public final Provider recaptchaProvider;
    public final Provider launcher;
    public final Provider crashlytics;
    public final Provider appCheckInterceptor;
    public final Provider unauthorizedInterceptor;

    public Dependencies(ApplicationContextModule appModule) {
        // self and appModule are set before any provider receives this, so a provider that reads
        // them later finds them already set.
        this.self = this;
        this.appModule = appModule;
        // Ids are not in field order, for example appConstantsProvider uses id 2, so a field
        // index must not be read as its binding id.
        // Providers wrapped in DoubleCheck.provider create their value once and reuse it (the
        // @Singleton bindings); the others are built per request.
        this.appConstantsProvider = DoubleCheck.provider(new SingletonSwitchingProvider(this, 2));
        this.legacyDatabase = DoubleCheck.provider(new SingletonSwitchingProvider(this, 1));
        this.dataStore = DoubleCheck.provider(new SingletonSwitchingProvider(this, 3));
        this.jsonFormat = DoubleCheck.provider(new SingletonSwitchingProvider(this, 5));
        this.appPreferences = DoubleCheck.provider(new SingletonSwitchingProvider(this, 6));
        this.moEngageManagerProvider = DoubleCheck.provider(new SingletonSwitchingProvider(this, 7));
        // countryRegistry, with id 4, is the only field here left without DoubleCheck.
        this.countryRegistry = new SingletonSwitchingProvider(this, 4);
        this.appConfigurationProvider = DoubleCheck.provider(new SingletonSwitchingProvider(this, 0));
        this.clipboardCallbacks = DoubleCheck.provider(new SingletonSwitchingProvider(this, 8));
        this.appCheckTokenProvider = DoubleCheck.provider(new SingletonSwitchingProvider(this, 9));
        // appCheckInterceptor and unauthorizedInterceptor are declared last but assigned here
        // among the network providers; as final fields, each must be assigned exactly once in this
        // constructor.
        this.appCheckInterceptor = DoubleCheck.provider(new SingletonSwitchingProvider(this, 28));
        this.okHttpClientProvider = DoubleCheck.provider(new SingletonSwitchingProvider(this, 11));
        // Example: the first get() on sessionManager makes DoubleCheck ask the provider tagged
        // with id 10, and every later get() returns that same stored value.
        this.sessionManager = DoubleCheck.provider(new SingletonSwitchingProvider(this, 10));
        this.unauthorizedInterceptor = DoubleCheck.provider(new SingletonSwitchingProvider(this, 29));
        this.clientOkHttpClientProvider = DoubleCheck.provider(new SingletonSwitchingProvider(this, 13));
        this.retrofitInstance = DoubleCheck.provider(new SingletonSwitchingProvider(this, 12));
        this.networkMonitor = DoubleCheck.provider(new SingletonSwitchingProvider(this, 17));
        this.analyticsLogger = DoubleCheck.provider(new SingletonSwitchingProvider(this, 16));
        this.apiCaller = DoubleCheck.provider(new SingletonSwitchingProvider(this, 18));
        this.carFormOptionsLoader = DoubleCheck.provider(new SingletonSwitchingProvider(this, 19));
        this.feedbackSubmitter = DoubleCheck.provider(new SingletonSwitchingProvider(this, 15));
        this.feedbackDataStore = DoubleCheck.provider(new SingletonSwitchingProvider(this, 14));
        this.feedbackPreferences = DoubleCheck.provider(new SingletonSwitchingProvider(this, 21));
        this.talroZoPrefs = DoubleCheck.provider(new SingletonSwitchingProvider(this, 22));
        this.appCheckManagerProvider = DoubleCheck.provider(new SingletonSwitchingProvider(this, 20));
        this.recaptchaProvider = DoubleCheck.provider(new SingletonSwitchingProvider(this, 23));
        this.launcher = DoubleCheck.provider(new SingletonSwitchingProvider(this, 24));
        this.crashlytics = DoubleCheck.provider(new SingletonSwitchingProvider(this, 26));
    }

    /** Starts the activity-retained component that the activities' components hang from. */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call returns a new builder bound to this component, because the builder itself is
        // not cached.
        return new SingletonProvider.Builder(this);
    }
}
