/*
 * Application base that builds a Dependencies component from the application context on first use.
 * On the first onCreate it copies several provider results into fields of the BrarotiaApplication
 * subclass, before the base Application onCreate runs. generatedComponent returns the same
 * holder's component, so injection and other callers share one instance.
 */
package app.core;

import android.app.Application;

import app.notifications.AppDependencies;
import app.recaptcha.RecaptchaProvider;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;
import brarotia.brarotia_egypt.BrarotiaApplication;

public abstract class HatlaApplicationBase extends Application implements GeneratedComponentManager<Object> {
    /**
     * Set before any field is assigned and never cleared, so a second onCreate skips the whole
     * block.
     */
    public boolean injected = false;
    // The component is built on first use, from the application context.
    public final ApplicationComponentManager componentHolder = new ApplicationComponentManager(() -> new Dependencies(new ApplicationContextModule(this)));

    @Override
    public final Object generatedComponent() {
        return componentHolder.generatedComponent();
    }

    @Override
    public void onCreate() {
        // inject the application's dependencies only once
        if (!this.injected) {
            this.injected = true;
            AppComponent appComponent = (AppComponent) componentHolder.generatedComponent();
            // The casts assume this instance is a BrarotiaApplication and the component is a
            // Dependencies; any other subclass fails with ClassCastException.
            BrarotiaApplication brarotiaApplication = (BrarotiaApplication) this;
            Dependencies dependencies = (Dependencies) appComponent;
            // DoubleCheck.lazy defers the OkHttp provider until the first get and then reuses that
            // result. The remaining providers are resolved eagerly on the following lines.
            brarotiaApplication.okHttpClient = DoubleCheck.lazy(dependencies.okHttpClientProvider);
            brarotiaApplication.appConstants = (AppConstants) dependencies.appConstantsProvider.get();
            brarotiaApplication.moEngageManager = (AppDependencies) dependencies.moEngageManagerProvider.get();
            brarotiaApplication.appCheckManager = (EmptyHolder) dependencies.appCheckManagerProvider.get();
            brarotiaApplication.recaptcha = (RecaptchaProvider) dependencies.recaptchaProvider.get();
            CountryConfigProvider countryConfigProvider = (CountryConfigProvider) dependencies.appConfigurationProvider.get();
        }
        // Runs after injection, so the subclass fields are already set when the base Application
        // callback executes.
        super.onCreate();
    }
}
