package app.core;

import android.app.Application;

import app.dto.Listing;
import app.firestore.bridge.DispatchHolder;
import app.notifications.AppDependencies;
import app.recaptcha.RecaptchaManager;
import brarotia.brarotia_egypt.BrarotiaApplication;

/**
 * Application base that builds the dependency component lazily through componentHolder and fills
 * the concrete application's fields in onCreate.
 */
public abstract class HatlaApplicationBase extends Application implements ur.b_2 {
    public boolean injected = false;
    public final sr.f_2 componentHolder = new sr.f_2(new DispatchHolder(this, 9));

    @Override
    public final Object a() {
        return componentHolder.a();
    }

    @Override
    public void onCreate() {
        // inject the application's dependencies only once
        if (!this.injected) {
            this.injected = true;
            AppComponent appComponent = (AppComponent) componentHolder.a();
            // The casts assume this instance is a BrarotiaApplication and the component is a
            // Dependencies; any other subclass fails with ClassCastException.
            BrarotiaApplication brarotiaApplication = (BrarotiaApplication) this;
            Dependencies dependencies = (Dependencies) appComponent;
            brarotiaApplication.dependencies = vr.a_2.a(dependencies.dependenciesProvider);
            brarotiaApplication.appConstants = (Listing) dependencies.appConstantsProvider.get();
            brarotiaApplication.moEngageManager = (AppDependencies) dependencies.moEngageManagerProvider.get();
            brarotiaApplication.appCheckManager = (EmptyHolder) dependencies.appCheckManagerProvider.get();
            brarotiaApplication.recaptcha = (RecaptchaManager) dependencies.recaptchaProvider.get();
            CountryConfigProvider countryConfigProvider = (CountryConfigProvider) dependencies.countryConfigProvider.get();
        }
        super.onCreate();
    }
}
