package fr.jaldevik.boxetimer.data;

import android.content.Context;

import androidx.datastore.core.DataMigration;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import androidx.datastore.preferences.SharedPreferencesMigrationKt;
import androidx.datastore.preferences.core.Preferences;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Holds the single preferences store for the app.
 */
public final class BoxeDataStoreKt {
    private static final String DATASTORE_NAME = "boxe_timer_preferences";
    private static final String LEGACY_PREFS_NAME = "boxe_timer_prefs";
    static final KProperty[] delegatedProperties;
    private static final ReadOnlyProperty<Context, DataStore<Preferences>> boxeDataStoreDelegate;

    static {
        PropertyReference1Impl boxeDataStoreProperty = new PropertyReference1Impl(BoxeDataStoreKt.class, "boxeDataStore",
                "getBoxeDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
        delegatedProperties = new KProperty[]{Reflection.property1(boxeDataStoreProperty)};
        // The store's scope runs on the IO dispatcher under a supervisor job, so one failed child
        // coroutine does not cancel the others.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(
                Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
        boxeDataStoreDelegate = PreferenceDataStoreDelegateKt.preferencesDataStore(DATASTORE_NAME, null,
                BoxeDataStoreKt::produceMigrations, scope);
    }

    /**
     * Creates the store at most once: the delegate builds it on the first call, from the
     * application context, and hands the same instance to every later caller.
     */
    public static final DataStore<Preferences> getBoxeDataStore(Context context) {
        return boxeDataStoreDelegate.getValue(context, delegatedProperties[0]);
    }

    /**
     * Public access to the same migration list that the delegate produces.
     */
    public static List<DataMigration<Preferences>> createMigrations(Context context) {
        return produceMigrations(context);
    }

    /**
     * A single SharedPreferences migration of every key in the legacy preferences file.
     */
    private static final List<DataMigration<Preferences>> produceMigrations(Context context) {
        return Collections.singletonList(SharedPreferencesMigrationKt.SharedPreferencesMigration(context, LEGACY_PREFS_NAME));
    }
}
