// Stand-in for DBFlow (com.raizlabs.android.dbflow, Raizlabs DBFlow 4.x): FlowManager.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the application context and the databases named by the FlowConfig. There is no annotation
 * processor here: a database's name and version come from its class's NAME and VERSION constants
 * (what its @Database annotation names), and a table's adapter is the class "&lt;Model&gt;_Table" beside
 * the model, found when the model is first used (see DatabaseDefinition).
 */
public final class FlowManager {

    private static Context context;
    private static FlowConfig config;
    private static final Map<String, DatabaseDefinition> databasesByName = new LinkedHashMap<>();
    private static final Map<Class<?>, DatabaseDefinition> databasesByClass = new LinkedHashMap<>();

    private FlowManager() {
    }

    public static void init(Context context) {
        init(FlowConfig.builder(context).build());
    }

    public static synchronized void init(FlowConfig flowConfig) {
        if (context != flowConfig.getContext()) {
            closeAll();
        }
        context = flowConfig.getContext();
        config = flowConfig;
        for (DatabaseConfig databaseConfig : flowConfig.databaseConfigMap().values()) {
            DatabaseDefinition old = databasesByClass.get(databaseConfig.getDatabaseClass());
            if (old != null) {
                old.close();
                databasesByName.remove(old.getDatabaseName());
            }
            DatabaseDefinition definition = new DatabaseDefinition(databaseConfig);
            databasesByClass.put(databaseConfig.getDatabaseClass(), definition);
            databasesByName.put(definition.getDatabaseName(), definition);
        }
    }

    private static void closeAll() {
        for (DatabaseDefinition definition : databasesByName.values()) {
            definition.close();
        }
        databasesByName.clear();
        databasesByClass.clear();
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("You must provide a valid FlowConfig instance. We recommend calling init() in your application class.");
        }
        return context;
    }

    public static synchronized DatabaseDefinition getDatabase(String databaseName) {
        DatabaseDefinition definition = databasesByName.get(databaseName);
        if (definition == null) {
            // DBFlow throws its InvalidDBConfiguration here, not IllegalStateException.
            throw new IllegalStateException("The specified database " + databaseName + " was not found. Did you forget the @Database annotation?");
        }
        return definition;
    }

    public static synchronized DatabaseDefinition getDatabaseForTable(Class<?> table) {
        if (databasesByName.isEmpty()) {
            throw new IllegalStateException("Model object: " + table.getName() + " is not registered with a Database. Did you forget to call FlowManager.init()?");
        }
        // Every table maps to the first database registered, whatever its class. DBFlow looks the
        // table up in its generated database holders and throws InvalidDBConfiguration when no
        // database lists it.
        return databasesByName.values().iterator().next();
    }

    public static <TModel> ModelAdapter<TModel> getModelAdapter(Class<TModel> modelClass) {
        return getDatabaseForTable(modelClass).getModelAdapterForTable(modelClass);
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }
}
