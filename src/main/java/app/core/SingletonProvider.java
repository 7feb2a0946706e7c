/*
 * Builds the layers below the singleton component for one activity. The Builder takes the
 * activity's saved-state holder and makes this retained component, which hands out a new
 * ActivityBuilder on each call. Each activity component gives the Hilt view-model factory two
 * things: the set of view-model class names, and a new ViewModelBuilder whose build makes an
 * AppDependencies. The singleton component and this retained component pass down every level
 * unchanged, so each activity and view-model component made from one retained component reaches
 * the same memoized lifecycle. Every setter rejects null, and every build fails unless its inputs
 * were set first.
 */
package app.core;

import android.app.Activity;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity-retained component: it outlives configuration changes of one activity, hangs from
 * the singleton component, and builds the activity components and, through them, the view-model
 * components (AppDependencies).
 */
public final class SingletonProvider implements ActivityRetainedComponent, GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    /**
     * Class names of the view models that the view-model component builds, one per view-model
     * factory of AppDependencies.
     */
    static final String[] VIEW_MODELS = {
            "accountsettings.AccountViewModel",
            "app.ads.ui.OfferDetailViewModel",
            "app.auth.AuthViewModel",
            "app.auth.ResetPasswordViewModel",
            "app.carfilter.BrandSearchSource",
            "app.carfilter.ModelSearchSource",
            "app.carfilter.TrimSearchSource",
            "app.carfilter.YearRangeViewModel",
            "app.carform.AddOrEditServiceViewModel",
            "app.carform.MaintenanceSettingsViewModel",
            "app.carform.MaintenanceViewModel",
            "app.carform.MaintenanceViewModel2",
            "app.checkout.CheckoutViewModel",
            "app.core.MainViewModel",
            "app.favorites2.FavoritesViewModel",
            "app.home.HomeViewModel",
            "app.listing3.PostAdViewModel",
            "app.location.LocationViewModel",
            "app.postad.PostAdFormViewModel",
            "app.search.CarSearchViewModel",
            "app.sessionstate.SessionStateHolder",
            "app.products.viewmodel.UpsellViewModel",
            "app.telvoza.TelvoZaViewModel",
            "fasttrack.FastTrackViewModel",
            "feedback.CheckoutViewModel",
            "feature.search.FeatureViewModel",
    };

    /**
     * The singleton component, passed as is to each builder so the lower components can reach its
     * bindings.
     */
    public final Dependencies appComponent;
    public final SingletonProvider self;
    /**
     * The holder that Builder.build requires; the retained component keeps it for its whole life.
     */
    public final SavedStateHandleHolder savedStateHandleHolder;
    /** The retained lifecycle, released when the retained view model of the activity is cleared. */
    public final Provider releasableProvider;

    public SingletonProvider(Dependencies appComponent, SavedStateHandleHolder savedStateHandleHolder) {
        this.self = this;
        this.appComponent = appComponent;
        this.savedStateHandleHolder = savedStateHandleHolder;
        // DoubleCheck.provider calls the factory method on the first get() and returns that same
        // ActivityRetainedLifecycle on every later call, from any thread, so one retained
        // component never holds two lifecycles.
        this.releasableProvider = DoubleCheck.provider(
                (Provider) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory::provideActivityRetainedLifecycle);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The cast is needed because the raw Provider's get() returns Object.
        return (ActivityRetainedLifecycle) releasableProvider.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // A new builder on each call, but each one carries this retained component, so the
        // activity components of one retained component share its lifecycle and holder.
        return new ActivityBuilder(appComponent, this);
    }

    /** Builds the retained component from the holder of the activity's saved state. */
    public static final class Builder implements ActivityRetainedComponentBuilder {
        private final Dependencies appComponent;
        private SavedStateHandleHolder savedStateHandleHolder;

        public Builder(Dependencies appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            // checkNotNull throws at once on a null holder, so the failure points at the caller
            // and not at a later build.
            this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
            return this;
        }

        @Override
        public ActivityRetainedComponent build() {
            // Throws IllegalStateException if savedStateHandleHolder(...) was never called, so
            // that setter must come before build.
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            return new SingletonProvider(appComponent, savedStateHandleHolder);
        }
    }

    public static final class ActivityBuilder implements ActivityComponentBuilder {
        private final Dependencies appComponent;
        private final SingletonProvider retainedComponent;
        /**
         * Stays null until activity(...) is called; build refuses to run while it is null.
         */
        private Activity activity;

        ActivityBuilder(Dependencies appComponent, SingletonProvider retainedComponent) {
            this.appComponent = appComponent;
            this.retainedComponent = retainedComponent;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponent build() {
            // Same ordering rule as the retained Builder: activity(...) first, then build, or
            // IllegalStateException.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponentImpl(appComponent, retainedComponent, activity);
        }
    }

    /**
     * The activity component. The activity has no fields to inject; the component gives it the
     * view-model factory that builds the app's view models in view-model components.
     */
    public static final class ActivityComponentImpl implements ActivityComponent, GeneratedComponent,
            DefaultViewModelFactories.ActivityEntryPoint,
            HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
        public final Dependencies appComponent;
        public final SingletonProvider retainedComponent;
        public final Activity activity;

        ActivityComponentImpl(Dependencies appComponent, SingletonProvider retainedComponent, Activity activity) {
            this.appComponent = appComponent;
            this.retainedComponent = retainedComponent;
            this.activity = activity;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // The factory factory gets the key set, to tell which requested classes these
            // components build, and a view-model component builder, to make one component for each
            // such view model.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
        }

        @Override
        public Map<Class<?>, Boolean> getViewModelKeys() {
            // The keys are class-name strings, not Class objects. LazyClassKeyMap turns them into
            // classes only when a lookup happens, so building the map loads no view-model class.
            // Every value is TRUE. A name listed twice would collapse into one key.
            Map<String, Boolean> keys = new HashMap<>(VIEW_MODELS.length);
            for (String name : VIEW_MODELS) {
                keys.put(name, Boolean.TRUE);
            }
            return LazyClassKeyMap.of(keys);
        }

        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            // A new builder on each call, so two view models never share a view-model component or
            // its saved-state handle.
            return new ViewModelBuilder(appComponent, retainedComponent);
        }
    }

    /** Builds the view-model component (AppDependencies) of one view model. */
    public static final class ViewModelBuilder implements ViewModelComponentBuilder {
        private final Dependencies appComponent;
        private final SingletonProvider retainedComponent;
        /**
         * Both fields start null and are filled only by their setters.
         */
        private SavedStateHandle savedStateHandle;
        private ViewModelLifecycle viewModelLifecycle;

        ViewModelBuilder(Dependencies appComponent, SingletonProvider retainedComponent) {
            this.appComponent = appComponent;
            this.retainedComponent = retainedComponent;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
            return this;
        }

        @Override
        public ViewModelComponent build() {
            // Both inputs must be set before build. AppDependencies receives only the handle,
            // along with the singleton and retained components.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new AppDependencies(appComponent, retainedComponent, savedStateHandle);
        }
    }
}
