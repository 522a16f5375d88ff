package com.taltalia.eye.publico.database;

import android.content.Context;

import com.taltalia.qvlib.util.LogUtil;

/**
 * Removes damaged database files so that DBFlow creates them anew on the next open.
 */
public final class DatabaseHelper {

    private DatabaseHelper() {
    }

    /**
     * Deletes every database file of the app.
     */
    public static void clearDatabase(Context context) {
        for (String name : context.databaseList()) {
            if (name.endsWith("-journal") || name.endsWith("-wal") || name.endsWith("-shm")) {
                continue;
            }
            boolean deleted = context.deleteDatabase(name);
            LogUtil.i("clearDatabase " + name + " deleted = " + deleted);
        }
    }

    /**
     * Deletes the database that DBFlow keeps under the given name (the file "name.db").
     */
    public static void clearDatabase(Context context, String name) {
        String fileName = name.endsWith(".db") ? name : name + ".db";
        boolean deleted = context.deleteDatabase(fileName);
        LogUtil.i("clearDatabase " + fileName + " deleted = " + deleted);
    }
}
