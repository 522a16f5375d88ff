/*
 * Maps DeviceBatterInfo objects to rows of the SQLite table tb_device_batter for DBFlow. DBFlow
 * calls the Object-typed overrides, which cast the model and forward to the typed methods below.
 * Inserts bind five values and leave the id to the database, full-row binds put the id in front of
 * those five, and updates bind all six columns plus the id again for the WHERE clause.
 * loadFromCursor reverses the mapping, and the id property ties saving, existence checks and
 * deletion to the primary key. The parameter positions in each bind method must stay in step with
 * the matching SQL string further down.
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

public final class DeviceBatterInfo_Table extends ModelAdapter {
    /**
     * Column handles for building typed queries against this table; ALL_COLUMN_PROPERTIES keeps
     * them in the same order as the columns in the creation query.
     */
    public static final Property id = new Property(DeviceBatterInfo.class, "id");
    public static final Property uid = new Property(DeviceBatterInfo.class, "uid");
    public static final Property power = new Property(DeviceBatterInfo.class, "power");
    public static final Property chargeSource = new Property(DeviceBatterInfo.class, "chargeSource");
    public static final Property chargeStatus = new Property(DeviceBatterInfo.class, "chargeStatus");
    public static final Property voltmeterTemp = new Property(DeviceBatterInfo.class, "voltmeterTemp");
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, uid, power, chargeSource, chargeStatus, voltmeterTemp};

    /**
     * Each Object-typed override from here down casts to DeviceBatterInfo, so passing any other
     * model type ends in a ClassCastException.
     */
    @Override
    public void bindToContentValues(ContentValues contentValues, Object model) {
        bindToContentValues(contentValues, (DeviceBatterInfo) model);
    }

    @Override
    public void bindToDeleteStatement(DatabaseStatement statement, Object model) {
        bindToDeleteStatement(statement, (DeviceBatterInfo) model);
    }

    @Override
    public void bindToInsertStatement(DatabaseStatement statement, Object model, int start) {
        bindToInsertStatement(statement, (DeviceBatterInfo) model, start);
    }

    @Override
    public void bindToInsertValues(ContentValues contentValues, Object model) {
        bindToInsertValues(contentValues, (DeviceBatterInfo) model);
    }

    @Override
    public void bindToStatement(DatabaseStatement statement, Object model) {
        bindToStatement(statement, (DeviceBatterInfo) model);
    }

    @Override
    public void bindToUpdateStatement(DatabaseStatement statement, Object model) {
        bindToUpdateStatement(statement, (DeviceBatterInfo) model);
    }

    @Override
    public boolean exists(Object model, DatabaseWrapper wrapper) {
        return exists((DeviceBatterInfo) model, wrapper);
    }

    @Override
    public Number getAutoIncrementingId(Object model) {
        return getAutoIncrementingId((DeviceBatterInfo) model);
    }

    @Override
    public OperatorGroup getPrimaryConditionClause(Object model) {
        return getPrimaryConditionClause((DeviceBatterInfo) model);
    }

    @Override
    public void loadFromCursor(FlowCursor cursor, Object model) {
        loadFromCursor(cursor, (DeviceBatterInfo) model);
    }

    @Override
    public void updateAutoIncrement(Object model, Number number) {
        updateAutoIncrement((DeviceBatterInfo) model, number);
    }

    public final Class<DeviceBatterInfo> getModelClass() {
        return DeviceBatterInfo.class;
    }

    /**
     * Resolves a column name to its Property. The name first goes through quoteIfNeeded because
     * the cases compare backtick-quoted names, so "power" and "`power`" both give the power
     * property. An unknown or differently cased name throws.
     */
    public final Property getProperty(String str) {
        String columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(str);
        columnName.hashCode();
        switch (columnName) {
            case "`power`":
                return power;
            case "`chargeSource`":
                return chargeSource;
            case "`chargeStatus`":
                return chargeStatus;
            case "`id`":
                return id;
            case "`uid`":
                return uid;
            case "`voltmeterTemp`":
                return voltmeterTemp;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Names id as the column the database fills in on insert, which is why the insert query and
     * bindToInsertValues leave it out.
     */
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    public DeviceBatterInfo_Table(DatabaseDefinition holder) {
        super(holder);
    }

    /**
     * Skips the query and returns false when the id is set but not positive, for example 0 or -1.
     * With a null id, or an id such as 7, it counts rows matching getPrimaryConditionClause, so an
     * id of 7 gives true only if a row with id 7 is stored.
     */
    public final boolean exists(DeviceBatterInfo deviceBatterInfo, DatabaseWrapper wrapper) {
        return (deviceBatterInfo.getId() != null && deviceBatterInfo.getId().intValue() > 0 || deviceBatterInfo.getId() == null)
                && SQLite.selectCountOf().from(DeviceBatterInfo.class).where(getPrimaryConditionClause(deviceBatterInfo)).hasData(wrapper);
    }

    public final Number getAutoIncrementingId(DeviceBatterInfo deviceBatterInfo) {
        return deviceBatterInfo.getId();
    }

    /**
     * Writes the row id the database assigned back into the model, converted with intValue because
     * the model's id setter takes an int.
     */
    public final void updateAutoIncrement(DeviceBatterInfo deviceBatterInfo, Number number) {
        deviceBatterInfo.setId(number.intValue());
    }

    /**
     * Fills an existing instance column by column. id is read with an explicit null default so a
     * missing value stays null, while the other numeric columns take the cursor's default.
     */
    public final void loadFromCursor(FlowCursor cursor, DeviceBatterInfo deviceBatterInfo) {
        deviceBatterInfo.setId(cursor.getIntOrDefault("id", null));
        deviceBatterInfo.setUid(cursor.getStringOrDefault("uid"));
        deviceBatterInfo.setPower(cursor.getIntOrDefault("power"));
        deviceBatterInfo.setChargeSource(cursor.getIntOrDefault("chargeSource"));
        deviceBatterInfo.setChargeStatus(cursor.getIntOrDefault("chargeStatus"));
        deviceBatterInfo.setVoltmeterTemp(cursor.getDoubleOrDefault("voltmeterTemp"));
    }

    /**
     * The row is identified by id alone, and exists, updates and deletes all depend on this
     * single-column match.
     */
    public final OperatorGroup getPrimaryConditionClause(DeviceBatterInfo deviceBatterInfo) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(deviceBatterInfo.getId()));
        return clause;
    }

    /**
     * Positions begin at start + 1. With start 0 the five values fill placeholders 1 to 5 of
     * getInsertStatementQuery; bindToStatement passes 1, so they shift to 2 to 6 behind the id.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, DeviceBatterInfo deviceBatterInfo, int start) {
        statement.bindStringOrNull(start + 1, deviceBatterInfo.getUid());
        statement.bindLong(start + 2, deviceBatterInfo.getPower());
        statement.bindLong(start + 3, deviceBatterInfo.getChargeSource());
        statement.bindLong(start + 4, deviceBatterInfo.getChargeStatus());
        statement.bindDouble(start + 5, deviceBatterInfo.getVoltmeterTemp());
    }

    /**
     * Puts the id first and then reuses the insert values, so the full set of values differs from
     * the insert set only by the id column.
     */
    public final void bindToContentValues(ContentValues contentValues, DeviceBatterInfo deviceBatterInfo) {
        contentValues.put("`id`", deviceBatterInfo.getId());
        bindToInsertValues(contentValues, deviceBatterInfo);
    }

    public final void bindToInsertValues(ContentValues contentValues, DeviceBatterInfo deviceBatterInfo) {
        contentValues.put("`uid`", deviceBatterInfo.getUid());
        contentValues.put("`power`", Integer.valueOf(deviceBatterInfo.getPower()));
        contentValues.put("`chargeSource`", Integer.valueOf(deviceBatterInfo.getChargeSource()));
        contentValues.put("`chargeStatus`", Integer.valueOf(deviceBatterInfo.getChargeStatus()));
        contentValues.put("`voltmeterTemp`", Double.valueOf(deviceBatterInfo.getVoltmeterTemp()));
    }

    /**
     * Matches the six placeholders of getCompiledStatementQuery: id at 1, then the insert columns
     * at 2 to 6.
     */
    public final void bindToStatement(DatabaseStatement statement, DeviceBatterInfo deviceBatterInfo) {
        statement.bindNumberOrNull(1, deviceBatterInfo.getId());
        bindToInsertStatement(statement, deviceBatterInfo, 1);
    }

    /**
     * Binds seven values for getUpdateStatementQuery. Positions 1 to 6 are the SET list in table
     * order, and position 7 repeats the id for WHERE `id`=?, so the row keeps its key and is found
     * by it.
     */
    public final void bindToUpdateStatement(DatabaseStatement statement, DeviceBatterInfo deviceBatterInfo) {
        statement.bindNumberOrNull(1, deviceBatterInfo.getId());
        statement.bindStringOrNull(2, deviceBatterInfo.getUid());
        statement.bindLong(3, deviceBatterInfo.getPower());
        statement.bindLong(4, deviceBatterInfo.getChargeSource());
        statement.bindLong(5, deviceBatterInfo.getChargeStatus());
        statement.bindDouble(6, deviceBatterInfo.getVoltmeterTemp());
        statement.bindNumberOrNull(7, deviceBatterInfo.getId());
    }

    /**
     * Binds the single WHERE placeholder of getDeleteStatementQuery.
     */
    public final void bindToDeleteStatement(DatabaseStatement statement, DeviceBatterInfo deviceBatterInfo) {
        statement.bindNumberOrNull(1, deviceBatterInfo.getId());
    }

    /**
     * The SQL uses the table name tb_device_batter; the class name does not appear in it.
     * AUTOINCREMENT on id pairs with the auto-increment saver and getAutoIncrementingColumnName.
     */
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `tb_device_batter`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` TEXT, `power` INTEGER, `chargeSource` INTEGER, `chargeStatus` INTEGER, `voltmeterTemp` REAL)";
    }

    public final String getTableName() {
        return "`tb_device_batter`";
    }

    public final String getInsertStatementQuery() {
        return "INSERT INTO `tb_device_batter`(`uid`,`power`,`chargeSource`,`chargeStatus`,`voltmeterTemp`) VALUES (?,?,?,?,?)";
    }

    /**
     * Saves go through DBFlow's auto-increment saver, which works with getAutoIncrementingId and
     * updateAutoIncrement to keep the model's id in step with its row.
     */
    public final ModelSaver createSingleModelSaver() {
        return new AutoIncrementModelSaver();
    }

    public final DeviceBatterInfo newInstance() {
        return new DeviceBatterInfo();
    }

    /**
     * Unlike getInsertStatementQuery, this form includes id, and it pairs with bindToStatement.
     */
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `tb_device_batter`(`id`,`uid`,`power`,`chargeSource`,`chargeStatus`,`voltmeterTemp`) VALUES (?,?,?,?,?,?)";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `tb_device_batter` SET `id`=?,`uid`=?,`power`=?,`chargeSource`=?,`chargeStatus`=?,`voltmeterTemp`=? WHERE `id`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `tb_device_batter` WHERE `id`=?";
    }
}
