// Stand-in for DBFlow (com.raizlabs.android.dbflow, Raizlabs DBFlow 4.x): DatabaseDefinition.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseHelperListener;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.database.FlowSQLiteOpenHelper;
import com.raizlabs.android.dbflow.structure.database.OpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One database: its name and version, its open helper, and the model adapters of its tables.
 * The generated DBFlow definition lists its tables; here a table's adapter is loaded when its
 * model is first used, and its CREATE TABLE IF NOT EXISTS statement is run then and whenever the
 * database file is opened.
 */
public class DatabaseDefinition {

    private final DatabaseConfig databaseConfig;
    private final Class<?> databaseClass;
    private final String databaseName;
    private final int databaseVersion;
    private final Map<Class<?>, ModelAdapter<?>> modelAdapters = new LinkedHashMap<>();
    private OpenHelper openHelper;

    private final DatabaseHelperListener helperListener = new DatabaseHelperListener() {
        // Tables are created on every open here, while DBFlow's helper creates them only in
        // onCreate and onUpgrade.
        @Override
        public void onOpen(DatabaseWrapper database) {
            createTables(database);
        }

        @Override
        public void onCreate(DatabaseWrapper database) {
            createTables(database);
        }

        // Only the CREATE TABLE IF NOT EXISTS statements run on upgrade here; DBFlow also runs the
        // database's migrations.
        @Override
        public void onUpgrade(DatabaseWrapper database, int oldVersion, int newVersion) {
            createTables(database);
        }
    };

    public DatabaseDefinition(DatabaseConfig databaseConfig) {
        this.databaseConfig = databaseConfig;
        this.databaseClass = databaseConfig.getDatabaseClass();
        Object name = constant("NAME");
        this.databaseName = name != null ? name.toString() : databaseClass.getSimpleName();
        Object version = constant("VERSION");
        this.databaseVersion = version instanceof Number ? ((Number) version).intValue() : 1;
    }

    private Object constant(String fieldName) {
        try {
            Field field = databaseClass.getField(fieldName);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public String getDatabaseFileName() {
        return databaseName + ".db";
    }

    public int getDatabaseVersion() {
        return databaseVersion;
    }

    public synchronized OpenHelper getHelper() {
        if (openHelper == null) {
            DatabaseConfig.OpenHelperCreator creator = databaseConfig.getHelperCreator();
            openHelper = creator != null ? creator.createHelper(this, helperListener)
                    : new FlowSQLiteOpenHelper(this, helperListener);
        }
        return openHelper;
    }

    public DatabaseWrapper getWritableDatabase() {
        return getHelper().getDatabase();
    }

    @SuppressWarnings("unchecked")
    public <TModel> ModelAdapter<TModel> getModelAdapterForTable(Class<TModel> table) {
        ModelAdapter<?> adapter;
        synchronized (this) {
            adapter = modelAdapters.get(table);
            if (adapter == null) {
                adapter = loadModelAdapter(table);
                modelAdapters.put(table, adapter);
            }
        }
        return (ModelAdapter<TModel>) adapter;
    }

    /** Finds "&lt;Model&gt;_Table" for the class or, for a subclass of a table class, its nearest table superclass. */
    private ModelAdapter<?> loadModelAdapter(Class<?> table) {
        for (Class<?> c = table; c != null && c != Object.class; c = c.getSuperclass()) {
            ModelAdapter<?> known = modelAdapters.get(c);
            if (known != null) {
                return known;
            }
            Class<?> adapterClass;
            try {
                adapterClass = Class.forName(c.getName() + "_Table", true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            if (!ModelAdapter.class.isAssignableFrom(adapterClass)) {
                continue;
            }
            try {
                Constructor<?> constructor = adapterClass.getConstructor(DatabaseDefinition.class);
                ModelAdapter<?> adapter = (ModelAdapter<?>) constructor.newInstance(this);
                modelAdapters.put(c, adapter);
                getWritableDatabase().execSQL(adapter.getCreationQuery());
                return adapter;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create the model adapter " + adapterClass.getName(), e);
            }
        }
        // A class without an adapter throws here, while DBFlow's getModelAdapterForTable returns
        // null and leaves the error to FlowManager.getModelAdapter.
        throw new IllegalArgumentException("Cannot find ModelAdapter for " + table.getName() + ". Ensure the class is annotated with a table annotation.");
    }

    private void createTables(DatabaseWrapper database) {
        List<ModelAdapter<?>> adapters;
        synchronized (this) {
            adapters = new ArrayList<>(modelAdapters.values());
        }
        for (ModelAdapter<?> adapter : adapters) {
            database.execSQL(adapter.getCreationQuery());
        }
    }

    /** Runs SQLite's quick integrity check; true when it answers "ok". */
    public boolean isDatabaseIntegrityOk() {
        FlowCursor cursor = getWritableDatabase().rawQuery("PRAGMA quick_check(1)", null);
        try {
            return cursor.moveToFirst() && "ok".equalsIgnoreCase(cursor.getString(0));
        } finally {
            cursor.close();
        }
    }

    public synchronized void close() {
        if (openHelper != null) {
            openHelper.closeDB();
            openHelper = null;
        }
    }
}
