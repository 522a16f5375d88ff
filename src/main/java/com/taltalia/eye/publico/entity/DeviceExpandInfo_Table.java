/*
 * Maps DeviceExpandInfo objects to rows of tb_device_expand for DBFlow, whose Object-typed
 * overrides cast the model and forward to the typed methods. Inserts bind eight values and let the
 * database assign the id, full-row binds put the id in front of those eight, and updates bind all
 * nine columns plus the id again for the WHERE clause. loadFromCursor reverses the mapping, and
 * the id property ties saving, existence checks and deletion to the primary key. Parameter
 * positions must stay aligned with the SQL strings at the end, which list columns in table order
 * rather than the model's field order.
 */
package com.taltalia.eye.publico.entity;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;

public final class DeviceExpandInfo_Table extends ModelAdapter {
    /**
     * Column handles for building queries. ALL_COLUMN_PROPERTIES follows the table's column order,
     * with blemac before openSoundLightInfo, although the model declares them the other way round.
     */
    public static final Property id = new Property(DeviceExpandInfo.class, "id");
    public static final Property userId = new Property(DeviceExpandInfo.class, "userId");
    public static final Property uid = new Property(DeviceExpandInfo.class, "uid");
    public static final Property isQuickUnlock = new Property(DeviceExpandInfo.class, "isQuickUnlock");
    public static final Property isBiometricUnlock = new Property(DeviceExpandInfo.class, "isBiometricUnlock");
    public static final Property bluetoothUnlockMode = new Property(DeviceExpandInfo.class, "bluetoothUnlockMode");
    public static final Property isOpenBluetoothUnlock = new Property(DeviceExpandInfo.class, "isOpenBluetoothUnlock");
    public static final Property blemac = new Property(DeviceExpandInfo.class, "blemac");
    public static final Property openSoundLightInfo = new Property(DeviceExpandInfo.class, "openSoundLightInfo");
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, userId, uid, isQuickUnlock, isBiometricUnlock, bluetoothUnlockMode, isOpenBluetoothUnlock, blemac, openSoundLightInfo};

    /**
     * Each Object-typed override casts to DeviceExpandInfo, so any other model type fails with a
     * ClassCastException.
     */
    @Override
    public void bindToContentValues(ContentValues contentValues, Object model) {
        bindToContentValues(contentValues, (DeviceExpandInfo) model);
    }

    @Override
    public void bindToDeleteStatement(DatabaseStatement statement, Object model) {
        bindToDeleteStatement(statement, (DeviceExpandInfo) model);
    }

    @Override
    public void bindToInsertStatement(DatabaseStatement statement, Object model, int start) {
        bindToInsertStatement(statement, (DeviceExpandInfo) model, start);
    }

    @Override
    public void bindToInsertValues(ContentValues contentValues, Object model) {
        bindToInsertValues(contentValues, (DeviceExpandInfo) model);
    }

    @Override
    public void bindToStatement(DatabaseStatement statement, Object model) {
        bindToStatement(statement, (DeviceExpandInfo) model);
    }

    @Override
    public void bindToUpdateStatement(DatabaseStatement statement, Object model) {
        bindToUpdateStatement(statement, (DeviceExpandInfo) model);
    }

    @Override
    public boolean exists(Object model, DatabaseWrapper wrapper) {
        return exists((DeviceExpandInfo) model, wrapper);
    }

    @Override
    public Number getAutoIncrementingId(Object model) {
        return getAutoIncrementingId((DeviceExpandInfo) model);
    }

    @Override
    public OperatorGroup getPrimaryConditionClause(Object model) {
        return getPrimaryConditionClause((DeviceExpandInfo) model);
    }

    @Override
    public void loadFromCursor(FlowCursor cursor, Object model) {
        loadFromCursor(cursor, (DeviceExpandInfo) model);
    }

    @Override
    public void updateAutoIncrement(Object model, Number number) {
        updateAutoIncrement((DeviceExpandInfo) model, number);
    }

    public final Class<DeviceExpandInfo> getModelClass() {
        return DeviceExpandInfo.class;
    }

    /**
     * Quotes the name with quoteIfNeeded before matching because the cases are backtick-quoted, so
     * "blemac" and "`blemac`" both resolve. A name from another table or with different case falls
     * to the default and throws.
     */
    public final Property getProperty(String str) {
        String columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(str);
        columnName.hashCode();
        switch (columnName) {
            case "`openSoundLightInfo`":
                return openSoundLightInfo;
            case "`userId`":
                return userId;
            case "`blemac`":
                return blemac;
            case "`id`":
                return id;
            case "`uid`":
                return uid;
            case "`isBiometricUnlock`":
                return isBiometricUnlock;
            case "`isQuickUnlock`":
                return isQuickUnlock;
            case "`bluetoothUnlockMode`":
                return bluetoothUnlockMode;
            case "`isOpenBluetoothUnlock`":
                return isOpenBluetoothUnlock;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Tells the saver that the database fills in id, which is why bindToInsertValues and
     * getInsertStatementQuery omit it.
     */
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    public DeviceExpandInfo_Table(DatabaseDefinition holder) {
        super(holder);
    }

    /**
     * Returns false without touching the database when the id is set but not above 0L, for example
     * 0. With a null id, or an id such as 12, it counts rows matching getPrimaryConditionClause
     * and returns true only if one is found.
     */
    public final boolean exists(DeviceExpandInfo deviceExpandInfo, DatabaseWrapper wrapper) {
        return (deviceExpandInfo.getId() != null && deviceExpandInfo.getId() > 0L || deviceExpandInfo.getId() == null)
                && SQLite.selectCountOf().from(DeviceExpandInfo.class).where(getPrimaryConditionClause(deviceExpandInfo)).hasData(wrapper);
    }

    public final Number getAutoIncrementingId(DeviceExpandInfo deviceExpandInfo) {
        return deviceExpandInfo.getId();
    }

    /**
     * Takes the new row id as a long, matching the Long id field, and stores it so later updates
     * and deletes can find the row.
     */
    public final void updateAutoIncrement(DeviceExpandInfo deviceExpandInfo, Number number) {
        deviceExpandInfo.setId(number.longValue());
    }

    /**
     * id is read with a null default so a missing value stays null. The string columns use the
     * cursor's string default and the four unlock columns its int default, replacing the model's
     * initial values.
     */
    public final void loadFromCursor(FlowCursor cursor, DeviceExpandInfo deviceExpandInfo) {
        deviceExpandInfo.setId(cursor.getLongOrDefault("id", null));
        deviceExpandInfo.setUserId(cursor.getStringOrDefault("userId"));
        deviceExpandInfo.uid = cursor.getStringOrDefault("uid");
        deviceExpandInfo.isQuickUnlock = cursor.getIntOrDefault("isQuickUnlock");
        deviceExpandInfo.isBiometricUnlock = cursor.getIntOrDefault("isBiometricUnlock");
        deviceExpandInfo.bluetoothUnlockMode = cursor.getIntOrDefault("bluetoothUnlockMode");
        deviceExpandInfo.isOpenBluetoothUnlock = cursor.getIntOrDefault("isOpenBluetoothUnlock");
        deviceExpandInfo.blemac = cursor.getStringOrDefault("blemac");
        deviceExpandInfo.openSoundLightInfo = cursor.getStringOrDefault("openSoundLightInfo");
    }

    /**
     * Identifies the row by id only; exists, updates and deletes all rely on this one-column
     * match.
     */
    public final OperatorGroup getPrimaryConditionClause(DeviceExpandInfo deviceExpandInfo) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(deviceExpandInfo.getId()));
        return clause;
    }

    /**
     * With start 0 the eight values fill placeholders 1 to 8 of getInsertStatementQuery;
     * bindToStatement passes 1, shifting them to 2 to 9 after the id.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, DeviceExpandInfo deviceExpandInfo, int start) {
        statement.bindStringOrNull(start + 1, deviceExpandInfo.getUserId());
        statement.bindStringOrNull(start + 2, deviceExpandInfo.uid);
        statement.bindLong(start + 3, deviceExpandInfo.isQuickUnlock);
        statement.bindLong(start + 4, deviceExpandInfo.isBiometricUnlock);
        statement.bindLong(start + 5, deviceExpandInfo.bluetoothUnlockMode);
        statement.bindLong(start + 6, deviceExpandInfo.isOpenBluetoothUnlock);
        statement.bindStringOrNull(start + 7, deviceExpandInfo.blemac);
        statement.bindStringOrNull(start + 8, deviceExpandInfo.openSoundLightInfo);
    }

    /**
     * Adds id and then reuses bindToInsertValues, so the two value sets differ only by the id
     * column.
     */
    public final void bindToContentValues(ContentValues contentValues, DeviceExpandInfo deviceExpandInfo) {
        contentValues.put("`id`", deviceExpandInfo.getId());
        bindToInsertValues(contentValues, deviceExpandInfo);
    }

    /**
     * Keys are backtick-quoted to match the table's column names, and the int fields are boxed to
     * Integer for ContentValues.put.
     */
    public final void bindToInsertValues(ContentValues contentValues, DeviceExpandInfo deviceExpandInfo) {
        contentValues.put("`userId`", deviceExpandInfo.getUserId());
        contentValues.put("`uid`", deviceExpandInfo.uid);
        contentValues.put("`isQuickUnlock`", Integer.valueOf(deviceExpandInfo.isQuickUnlock));
        contentValues.put("`isBiometricUnlock`", Integer.valueOf(deviceExpandInfo.isBiometricUnlock));
        contentValues.put("`bluetoothUnlockMode`", Integer.valueOf(deviceExpandInfo.bluetoothUnlockMode));
        contentValues.put("`isOpenBluetoothUnlock`", Integer.valueOf(deviceExpandInfo.isOpenBluetoothUnlock));
        contentValues.put("`blemac`", deviceExpandInfo.blemac);
        contentValues.put("`openSoundLightInfo`", deviceExpandInfo.openSoundLightInfo);
    }

    /**
     * Covers the nine placeholders of getCompiledStatementQuery: id at 1 and the other columns at
     * 2 to 9.
     */
    public final void bindToStatement(DatabaseStatement statement, DeviceExpandInfo deviceExpandInfo) {
        statement.bindNumberOrNull(1, deviceExpandInfo.getId());
        bindToInsertStatement(statement, deviceExpandInfo, 1);
    }

    /**
     * Binds ten values for getUpdateStatementQuery. Positions 1 to 9 are the SET list in table
     * order, with blemac at 8 before openSoundLightInfo at 9, and position 10 repeats the id for
     * WHERE `id`=?.
     */
    public final void bindToUpdateStatement(DatabaseStatement statement, DeviceExpandInfo deviceExpandInfo) {
        statement.bindNumberOrNull(1, deviceExpandInfo.getId());
        statement.bindStringOrNull(2, deviceExpandInfo.getUserId());
        statement.bindStringOrNull(3, deviceExpandInfo.uid);
        statement.bindLong(4, deviceExpandInfo.isQuickUnlock);
        statement.bindLong(5, deviceExpandInfo.isBiometricUnlock);
        statement.bindLong(6, deviceExpandInfo.bluetoothUnlockMode);
        statement.bindLong(7, deviceExpandInfo.isOpenBluetoothUnlock);
        statement.bindStringOrNull(8, deviceExpandInfo.blemac);
        statement.bindStringOrNull(9, deviceExpandInfo.openSoundLightInfo);
        statement.bindNumberOrNull(10, deviceExpandInfo.getId());
    }

    /**
     * Fills the one WHERE placeholder of getDeleteStatementQuery.
     */
    public final void bindToDeleteStatement(DatabaseStatement statement, DeviceExpandInfo deviceExpandInfo) {
        statement.bindNumberOrNull(1, deviceExpandInfo.getId());
    }

    /**
     * Every bind method and ALL_COLUMN_PROPERTIES follow the column order given here. id is
     * AUTOINCREMENT to pair with the auto-increment saver.
     */
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `tb_device_expand`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` TEXT, `uid` TEXT, `isQuickUnlock` INTEGER, `isBiometricUnlock` INTEGER, `bluetoothUnlockMode` INTEGER, `isOpenBluetoothUnlock` INTEGER, `blemac` TEXT, `openSoundLightInfo` TEXT)";
    }

    public final String getTableName() {
        return "`tb_device_expand`";
    }

    public final String getInsertStatementQuery() {
        return "INSERT INTO `tb_device_expand`(`userId`,`uid`,`isQuickUnlock`,`isBiometricUnlock`,`bluetoothUnlockMode`,`isOpenBluetoothUnlock`,`blemac`,`openSoundLightInfo`) VALUES (?,?,?,?,?,?,?,?)";
    }

    /**
     * DBFlow's auto-increment saver relies on getAutoIncrementingId and updateAutoIncrement to
     * keep the model's id matched to its row.
     */
    public final ModelSaver createSingleModelSaver() {
        return new AutoIncrementModelSaver();
    }

    public final DeviceExpandInfo newInstance() {
        return new DeviceExpandInfo();
    }

    /**
     * Same as the insert query but including id, for use with bindToStatement.
     */
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `tb_device_expand`(`id`,`userId`,`uid`,`isQuickUnlock`,`isBiometricUnlock`,`bluetoothUnlockMode`,`isOpenBluetoothUnlock`,`blemac`,`openSoundLightInfo`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `tb_device_expand` SET `id`=?,`userId`=?,`uid`=?,`isQuickUnlock`=?,`isBiometricUnlock`=?,`bluetoothUnlockMode`=?,`isOpenBluetoothUnlock`=?,`blemac`=?,`openSoundLightInfo`=? WHERE `id`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `tb_device_expand` WHERE `id`=?";
    }
}
