package fr.jaldevik.boxetimer.data;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.List;

import unnamed.ContextOps;
import unnamed.ContextScope;
import unnamed.DelegatedProperty;
import unnamed.DispatcherBase;
import unnamed.DispatcherHolder;
import unnamed.FileStorage;
import unnamed.IndexedFactory;
import unnamed.IoDispatcher;
import unnamed.JobFactory;
import unnamed.KeyValueStore;
import unnamed.LaunchScope;
import unnamed.MigrationBlock;
import unnamed.MigrationCheck;
import unnamed.MigrationKeysDefault;
import unnamed.MigrationKeysHolder;
import unnamed.MiscUtils;
import unnamed.PairLambda;
import unnamed.PreferencesDelegate;
import unnamed.PropertyDelegate;
import unnamed.PropertyRef;
import unnamed.ScopeFactory;
import unnamed.SharedPrefsMigration;
import unnamed.SimpleLambda;
import unnamed.StoreImpl;
import unnamed.StoreWrapper;
import unnamed.SupervisorHandle;
import unnamed.SuspendBlock;
import unnamed.ValueChangeCallback;

/**
 * Holds the single preferences store for the app.
 */
public final class BoxeDataStoreKt {
    private static final String DATASTORE_NAME = "boxe_timer_preferences";
    private static final String LEGACY_PREFS_NAME = "boxe_timer_prefs";
    static final DelegatedProperty[] $$delegatedProperties;
    private static final PropertyDelegate boxeDataStore$delegate;

    static {
        PropertyRef boxeDataStoreProperty = new PropertyRef(BoxeDataStoreKt.class, "boxeDataStore",
                "getBoxeDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
        $$delegatedProperties = new DelegatedProperty[]{boxeDataStoreProperty};
        SimpleLambda produceMigrations = new SimpleLambda(0);
        DispatcherBase defaultDispatcher = DispatcherHolder.DEFAULT;
        IoDispatcher io = IoDispatcher.INSTANCE;
        SupervisorHandle job = JobFactory.supervisorJob();
        // The store's scope runs on the IO dispatcher under a supervisor job, so one failed child
        // coroutine does not cancel the others.
        ContextScope scope = ScopeFactory.create(ContextOps.plus(io, job));
        boxeDataStore$delegate = new PreferencesDelegate(produceMigrations, scope);
    }

    /**
     * Creates the store at most once. The unlocked read skips the lock after creation, and the
     * second check inside the lock stops two racing callers from both building one.
     */
    public static final KeyValueStore getBoxeDataStore(Context receiver) {
        PreferencesDelegate delegate = (PreferencesDelegate) boxeDataStore$delegate;
        DelegatedProperty property = $$delegatedProperties[0];
        StoreWrapper store = delegate.instance;
        if (store == null) {
            synchronized (delegate.lock) {
                if (delegate.instance == null) {
                    // Only the application context is handed on, so the store never keeps the
                    // caller's context.
                    Context applicationContext = receiver.getApplicationContext();
                    ValueChangeCallback valueChangeCallback = delegate.produceMigrations;
                    // Migrations are produced once, when the store is first built.
                    List migrations = (List) valueChangeCallback.call(applicationContext);
                    LaunchScope scope = delegate.scope;
                    PairLambda fileProducer = new PairLambda(13, applicationContext, delegate);
                    FileStorage storage = new FileStorage(new unnamed.WrappingLambda(23, fileProducer));
                    IndexedFactory handler = new IndexedFactory(9);
                    List migrationList = MiscUtils.singletonList(new MigrationBlock(migrations, null, 14));
                    StoreImpl storeImpl = new StoreImpl(storage, migrationList, handler, scope);
                    StoreWrapper inner = new StoreWrapper(26, storeImpl);
                    delegate.instance = new StoreWrapper(26, inner);
                }
                store = delegate.instance;
            }
        }
        return store;
    }

    /**
     * Public access to the same migration list that the delegate produces.
     */
    public static List createMigrations(Context context) {
        return boxeDataStore_delegate$lambda$0(context);
    }

    /**
     * A single SharedPreferences migration, limited to the keys in MigrationKeysDefault.KEYS.
     * MigrationKeysHolder.KEYS is handed to the migrate block.
     */
    private static final List boxeDataStore_delegate$lambda$0(Context context) {
        LinkedHashSet keys = MigrationKeysHolder.KEYS;
        SuspendBlock migrate = new SuspendBlock(keys, null, 3);
        MigrationCheck shouldRunMigration = new MigrationCheck(3, null);
        LinkedHashSet sharedKeys = MigrationKeysDefault.KEYS;
        return MiscUtils.singletonList(new SharedPrefsMigration(context, sharedKeys, migrate, shouldRunMigration));
    }
}
