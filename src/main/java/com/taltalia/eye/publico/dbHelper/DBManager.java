/*
 * Holds one SQLiteOpenHelper behind a lazily created singleton and exposes synchronized read and
 * write methods, so calls from any thread run one at a time on that instance. Tables are created
 * on first open by onCreate. Writes use insert-or-replace keyed on each table's primary key, and
 * reads close their Cursor through try-with-resources. String keys pass through nonNull, so a null
 * id and an empty id name the same row. Pinned devices are resolved against DeviceManager when
 * they are read.
 */
package com.taltalia.eye.publico.dbHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's small own database ("app_helper.db", plain Android SQLite): the last sign-in name, the
 * preview stream chosen per user and channel, the devices a user pinned to the top of the list,
 * and the remembered cards of added devices.
 */
public class DBManager {

    private static final String DB_NAME = "app_helper.db";
    /**
     * onCreate runs only when no database file exists yet; a file made under version 1 is opened
     * as it is.
     */
    private static final int DB_VERSION = 1;

    private static final String TABLE_LOGIN = "login_info";
    private static final String TABLE_STREAM = "stream_type";
    private static final String TABLE_TOP = "top_device";
    private static final String TABLE_CARD = "device_card";

    /**
     * volatile lets the unlocked check in getInstance see a fully built instance.
     */
    private static volatile DBManager instance;

    private final SQLiteOpenHelper helper;

    private DBManager(Context context) {
        // The application context is kept, so the singleton does not hold on to whatever Activity
        // passed itself in.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE_LOGIN + " (id INTEGER PRIMARY KEY, name TEXT)");
                // The composite primary key allows one row per user, channel and code, which is
                // the row CONFLICT_REPLACE in addStreamType overwrites.
                db.execSQL("CREATE TABLE " + TABLE_STREAM + " (userId TEXT, cid TEXT, code TEXT, streamType INTEGER,"
                        + " PRIMARY KEY (userId, cid, code))");
                // The autoincrement id records pinning order; nothing is unique on userId and cid,
                // so pinning the same device twice stores two rows.
                db.execSQL("CREATE TABLE " + TABLE_TOP + " (id INTEGER PRIMARY KEY AUTOINCREMENT, userId TEXT, cid TEXT)");
                // One card per uid, with columns named like the DeviceCardInfo fields that
                // queryForUid fills.
                db.execSQL("CREATE TABLE " + TABLE_CARD + " (uid TEXT PRIMARY KEY, devName TEXT, username TEXT,"
                        + " streamPort INTEGER, httpPort INTEGER, httpsPort INTEGER, channelNum INTEGER, outAuthCode TEXT,"
                        + " deviceCategory INTEGER, cloudType INTEGER, deviceBindStatus INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static DBManager getInstance(Context context) {
        // The first check skips the lock once the instance is built, and the second, inside the
        // lock, stops two threads from both creating one; the first Context passed in wins and
        // later ones are ignored.
        if (instance == null) {
            synchronized (DBManager.class) {
                if (instance == null) {
                    instance = new DBManager(context);
                }
            }
        }
        return instance;
    }

    private static String nonNull(String s) {
        // Binding a null selection argument throws on Android, and writes store the same empty
        // string, so a null id reads and writes the same row as an empty one.
        return s == null ? "" : s;
    }

    /**
     * Remembers the name the user last signed in with ("visitor" for a guest).
     */
    public synchronized void setLoginName(String name) {
        ContentValues values = new ContentValues();
        // The fixed id 1 keeps the table to a single row, which each call overwrites.
        values.put("id", 1);
        values.put("name", name);
        helper.getWritableDatabase().insertWithOnConflict(TABLE_LOGIN, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Stores (or replaces) the stream chosen for a channel.
     */
    public synchronized void addStreamType(String userId, String cid, String code, int streamType) {
        ContentValues values = new ContentValues();
        values.put("userId", nonNull(userId));
        values.put("cid", nonNull(cid));
        values.put("code", nonNull(code));
        values.put("streamType", streamType);
        helper.getWritableDatabase().insertWithOnConflict(TABLE_STREAM, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void updateStreamType(String userId, String cid, String code, int streamType) {
        // Same as addStreamType, since insert-or-replace covers both new and existing rows.
        addStreamType(userId, cid, code, streamType);
    }

    /**
     * The stream chosen for a channel; stream type 0 when none was stored yet.
     */
    public synchronized StreamTypeChange queryStreamType(String userId, String cid, String code) {
        try (Cursor c = helper.getReadableDatabase().query(TABLE_STREAM, new String[]{"streamType"},
                "userId = ? AND cid = ? AND code = ?", new String[]{nonNull(userId), nonNull(cid), nonNull(code)},
                null, null, null)) {
            // The returned object carries the arguments as given, before nonNull, together with
            // the stored type or 0.
            return new StreamTypeChange(userId, cid, code, c.moveToFirst() ? c.getInt(0) : 0);
        }
    }

    /**
     * Pins a device to the top of the user's list (after the ones pinned before).
     */
    public synchronized void addTopDeviceList(String userId, String cid) {
        ContentValues values = new ContentValues();
        values.put("userId", nonNull(userId));
        values.put("cid", cid);
        helper.getWritableDatabase().insert(TABLE_TOP, null, values);
    }

    public synchronized void deleteTopDevice(String userId, String cid) {
        // Removes every row for the pair, including duplicates left by repeated pinning.
        helper.getWritableDatabase().delete(TABLE_TOP, "userId = ? AND cid = ?", new String[]{nonNull(userId), nonNull(cid)});
    }

    /**
     * The user's pinned devices in pinning order: the listed device where known, else one with
     * just the uid.
     */
    public synchronized List<Device> querySetTopDeviceListTableByUid(String userId) {
        List<Device> list = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().query(TABLE_TOP, new String[]{"cid"}, "userId = ?",
                new String[]{nonNull(userId)}, null, null, "id ASC")) {
            while (c.moveToNext()) {
                String cid = c.getString(0);
                // Each pinned cid is looked up in DeviceManager; when that returns null, a bare
                // Device holding only the cid is added instead, so the list keeps one entry per
                // row.
                Device device = DeviceManager.getDevice(cid);
                if (device == null) {
                    device = new Device();
                    device.setCid(cid);
                }
                list.add(device);
            }
        }
        return list;
    }

    /**
     * The remembered card of a device, or null.
     */
    public synchronized DeviceCardInfo queryForUid(String uid) {
        try (Cursor c = helper.getReadableDatabase().query(TABLE_CARD, null, "uid = ?", new String[]{nonNull(uid)},
                null, null, null)) {
            // No card for the uid gives null, not an empty object.
            if (!c.moveToFirst()) {
                return null;
            }
            DeviceCardInfo info = new DeviceCardInfo();
            // getColumnIndexOrThrow fails at once if a column is missing instead of reading index
            // -1.
            info.setUid(c.getString(c.getColumnIndexOrThrow("uid")));
            info.setDevName(c.getString(c.getColumnIndexOrThrow("devName")));
            info.setUsername(c.getString(c.getColumnIndexOrThrow("username")));
            info.setStreamPort(c.getInt(c.getColumnIndexOrThrow("streamPort")));
            info.setHttpPort(c.getInt(c.getColumnIndexOrThrow("httpPort")));
            info.setHttpsPort(c.getInt(c.getColumnIndexOrThrow("httpsPort")));
            info.setChannelNum(c.getInt(c.getColumnIndexOrThrow("channelNum")));
            info.setOutAuthCode(c.getString(c.getColumnIndexOrThrow("outAuthCode")));
            info.setDeviceCategory(c.getInt(c.getColumnIndexOrThrow("deviceCategory")));
            info.setCloudType(c.getInt(c.getColumnIndexOrThrow("cloudType")));
            info.setDeviceBindStatus(c.getInt(c.getColumnIndexOrThrow("deviceBindStatus")));
            return info;
        }
    }

    public synchronized void updateDeviceBindState(int bindState, String uid) {
        ContentValues values = new ContentValues();
        values.put("deviceBindStatus", bindState);
        // Changes only deviceBindStatus; when no card exists for the uid, no row is updated and
        // none is added.
        helper.getWritableDatabase().update(TABLE_CARD, values, "uid = ?", new String[]{nonNull(uid)});
    }
}
