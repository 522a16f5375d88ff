/*
 * Maps Device objects to and from the SQLite table tb_device_4 for the DBFlow library. Static
 * Property objects name each of the 24 columns, the bind methods copy model fields into statement
 * placeholders or ContentValues, and loadFromCursor copies a row back into a Device made by
 * newInstance. The integer column no is the autoincrement primary key: every delete, update and
 * existence check finds rows through it, and the saver writes the new key back through
 * updateAutoIncrement. The column order is shared by the static block, the SQL strings and the
 * bind methods, so a change to the column list must be made in all of them, including getProperty
 * and loadFromCursor.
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

public final class Device_Table extends ModelAdapter {
    /**
     * Lists the columns in the same order as the CREATE TABLE statement and the compiled insert,
     * with no in second place; getAllColumnProperties returns this same array, so a change to it
     * by any caller is seen by every later caller.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES;
    public static final Property screenPlaybackInfo;
    public static final Property no;
    public static final Property cid;
    public static final Property deviceName;
    public static final Property deviceType;
    public static final Property transparentBaseData;
    public static final Property defaultOutAuthCode;
    public static final Property deviceModel;
    public static final Property authCode;
    public static final Property deviceCategory;
    public static final Property permission;
    public static final Property cloudType;
    public static final Property userId;
    public static final Property devicePropertyStatus;
    public static final Property deviceConfigState;
    public static final Property deviceSwitchState;
    public static final Property addType;
    public static final Property unlockPassword;
    public static final Property screenInfo;
    public static final Property alarmState;
    public static final Property channelsInfo;
    public static final Property attachmentShowInfo;
    public static final Property weekdays;
    public static final Property periods;

    static {
        screenPlaybackInfo = new Property(Device.class, "screenPlaybackInfo");
        no = new Property(Device.class, "no");
        cid = new Property(Device.class, "cid");
        deviceName = new Property(Device.class, "deviceName");
        deviceType = new Property(Device.class, "deviceType");
        transparentBaseData = new Property(Device.class, "transparentBaseData");
        defaultOutAuthCode = new Property(Device.class, "defaultOutAuthCode");
        deviceModel = new Property(Device.class, "deviceModel");
        authCode = new Property(Device.class, "authCode");
        deviceCategory = new Property(Device.class, "deviceCategory");
        permission = new Property(Device.class, "permission");
        cloudType = new Property(Device.class, "cloudType");
        userId = new Property(Device.class, "userId");
        devicePropertyStatus = new Property(Device.class, "devicePropertyStatus");
        deviceConfigState = new Property(Device.class, "deviceConfigState");
        deviceSwitchState = new Property(Device.class, "deviceSwitchState");
        addType = new Property(Device.class, "addType");
        unlockPassword = new Property(Device.class, "unlockPassword");
        screenInfo = new Property(Device.class, "screenInfo");
        alarmState = new Property(Device.class, "alarmState");
        channelsInfo = new Property(Device.class, "channelsInfo");
        attachmentShowInfo = new Property(Device.class, "attachmentShowInfo");
        weekdays = new Property(Device.class, "weekdays");
        periods = new Property(Device.class, "periods");
        ALL_COLUMN_PROPERTIES = (new IProperty[]{screenPlaybackInfo, no, cid, deviceName, deviceType, transparentBaseData, defaultOutAuthCode, deviceModel, authCode, deviceCategory, permission, cloudType, userId, devicePropertyStatus, deviceConfigState, deviceSwitchState, addType, unlockPassword, screenInfo, alarmState, channelsInfo, attachmentShowInfo, weekdays, periods});
    }

    public Device_Table(DatabaseDefinition holder) {
        super(holder);
    }

    /**
     * Each untyped override only casts to Device and calls the typed overload of the same name, so
     * passing any other model type fails with ClassCastException.
     */
    @Override
    public void bindToContentValues(ContentValues contentValues, Object model) {
        bindToContentValues(contentValues, (Device) model);
    }

    @Override
    public void bindToDeleteStatement(DatabaseStatement databaseStatement, Object model) {
        bindToDeleteStatement(databaseStatement, (Device) model);
    }

    @Override
    public void bindToInsertStatement(DatabaseStatement databaseStatement, Object model, int start) {
        bindToInsertStatement(databaseStatement, (Device) model, start);
    }

    @Override
    public void bindToInsertValues(ContentValues contentValues, Object model) {
        bindToInsertValues(contentValues, (Device) model);
    }

    @Override
    public void bindToStatement(DatabaseStatement databaseStatement, Object model) {
        bindToStatement(databaseStatement, (Device) model);
    }

    @Override
    public void bindToUpdateStatement(DatabaseStatement databaseStatement, Object model) {
        bindToUpdateStatement(databaseStatement, (Device) model);
    }

    @Override
    public boolean exists(Object model, DatabaseWrapper wrapper) {
        return exists((Device) model, wrapper);
    }

    @Override
    public Number getAutoIncrementingId(Object model) {
        return getAutoIncrementingId((Device) model);
    }

    @Override
    public OperatorGroup getPrimaryConditionClause(Object model) {
        return getPrimaryConditionClause((Device) model);
    }

    @Override
    public void loadFromCursor(FlowCursor cursor, Object model) {
        loadFromCursor(cursor, (Device) model);
    }

    @Override
    public void updateAutoIncrement(Object model, Number id) {
        updateAutoIncrement((Device) model, id);
    }

    /**
     * Unlike bindToInsertValues it includes no, written first, and then adds the other 23 columns
     * through bindToInsertValues; a null no is put as a null value.
     */
    public void bindToContentValues(ContentValues contentValues, Device model) {
        contentValues.put("`no`", model.getNo());
        bindToInsertValues(contentValues, model);
    }

    /**
     * Position 1 is the only placeholder of getDeleteStatementQuery, the no in its WHERE clause.
     */
    public void bindToDeleteStatement(DatabaseStatement databaseStatement, Device model) {
        databaseStatement.bindNumberOrNull(1, model.getNo());
    }

    /**
     * Fills the 23 placeholders of getInsertStatementQuery, which leaves out no so SQLite assigns
     * it; start shifts every position, and start 0 gives positions 1 to 23. deviceModel,
     * cloudType, deviceConfigState, addType and alarmState go through bindLong, which takes a
     * plain long, while the other numeric columns use bindNumberOrNull, which binds SQL NULL for a
     * null value.
     */
    public void bindToInsertStatement(DatabaseStatement databaseStatement, Device model, int start) {
        databaseStatement.bindStringOrNull(1 + start, model.getScreenPlaybackInfo());
        databaseStatement.bindStringOrNull(2 + start, model.cid);
        databaseStatement.bindStringOrNull(3 + start, model.getDeviceName());
        databaseStatement.bindStringOrNull(4 + start, model.getDeviceType());
        databaseStatement.bindStringOrNull(5 + start, model.getTransparentBaseData());
        databaseStatement.bindStringOrNull(6 + start, model.getDefaultOutAuthCode());
        databaseStatement.bindLong(7 + start, model.deviceModel);
        databaseStatement.bindStringOrNull(8 + start, model.getAuthCode());
        databaseStatement.bindNumberOrNull(9 + start, model.getDeviceCategory());
        databaseStatement.bindStringOrNull(10 + start, model.getPermission());
        databaseStatement.bindLong(11 + start, model.cloudType);
        databaseStatement.bindStringOrNull(12 + start, model.getUserId());
        databaseStatement.bindNumberOrNull(13 + start, model.getDevicePropertyStatus());
        databaseStatement.bindLong(14 + start, model.getDeviceConfigState());
        databaseStatement.bindNumberOrNull(15 + start, model.getDeviceSwitchState());
        databaseStatement.bindLong(16 + start, model.addType);
        databaseStatement.bindStringOrNull(17 + start, model.getUnlockPassword());
        databaseStatement.bindStringOrNull(18 + start, model.getScreenInfo());
        databaseStatement.bindLong(19 + start, model.getAlarmState());
        databaseStatement.bindStringOrNull(20 + start, model.getChannelsInfo());
        databaseStatement.bindStringOrNull(21 + start, model.getAttachmentShowInfo());
        databaseStatement.bindStringOrNull(22 + start, model.getWeekdays());
        databaseStatement.bindStringOrNull(23 + start, model.getPeriods());
    }

    /**
     * Same 23 columns in the same order as bindToInsertStatement, but keyed by backticked column
     * name; leaving no out lets the table's autoincrement choose it.
     */
    public void bindToInsertValues(ContentValues contentValues, Device model) {
        contentValues.put("`screenPlaybackInfo`", model.getScreenPlaybackInfo());
        contentValues.put("`cid`", model.cid);
        contentValues.put("`deviceName`", model.getDeviceName());
        contentValues.put("`deviceType`", model.getDeviceType());
        contentValues.put("`transparentBaseData`", model.getTransparentBaseData());
        contentValues.put("`defaultOutAuthCode`", model.getDefaultOutAuthCode());
        contentValues.put("`deviceModel`", model.deviceModel);
        contentValues.put("`authCode`", model.getAuthCode());
        contentValues.put("`deviceCategory`", model.getDeviceCategory());
        contentValues.put("`permission`", model.getPermission());
        contentValues.put("`cloudType`", model.cloudType);
        contentValues.put("`userId`", model.getUserId());
        contentValues.put("`devicePropertyStatus`", model.getDevicePropertyStatus());
        contentValues.put("`deviceConfigState`", model.getDeviceConfigState());
        contentValues.put("`deviceSwitchState`", model.getDeviceSwitchState());
        contentValues.put("`addType`", model.addType);
        contentValues.put("`unlockPassword`", model.getUnlockPassword());
        contentValues.put("`screenInfo`", model.getScreenInfo());
        contentValues.put("`alarmState`", model.getAlarmState());
        contentValues.put("`channelsInfo`", model.getChannelsInfo());
        contentValues.put("`attachmentShowInfo`", model.getAttachmentShowInfo());
        contentValues.put("`weekdays`", model.getWeekdays());
        contentValues.put("`periods`", model.getPeriods());
    }

    public void bindToStatement(DatabaseStatement databaseStatement, Device model) {
        // With start 1 the insert values move to positions 2 to 24, which puts cid and the
        // columns after it in place. Positions 1 and 2 are then bound again with
        // screenPlaybackInfo and no, the first two columns of getCompiledStatementQuery.
        this.bindToInsertStatement(databaseStatement, model, 1);
        databaseStatement.bindStringOrNull(1, model.getScreenPlaybackInfo());
        databaseStatement.bindNumberOrNull(2, model.getNo());
    }

    /**
     * Positions 1 to 24 follow the SET list of getUpdateStatementQuery, so no is rewritten with
     * its own value, and position 25 binds no again for the WHERE clause; a model with no = 7
     * therefore updates only the row whose no is 7.
     */
    public void bindToUpdateStatement(DatabaseStatement databaseStatement, Device model) {
        databaseStatement.bindStringOrNull(1, model.getScreenPlaybackInfo());
        databaseStatement.bindNumberOrNull(2, model.getNo());
        databaseStatement.bindStringOrNull(3, model.cid);
        databaseStatement.bindStringOrNull(4, model.getDeviceName());
        databaseStatement.bindStringOrNull(5, model.getDeviceType());
        databaseStatement.bindStringOrNull(6, model.getTransparentBaseData());
        databaseStatement.bindStringOrNull(7, model.getDefaultOutAuthCode());
        databaseStatement.bindLong(8, model.deviceModel);
        databaseStatement.bindStringOrNull(9, model.getAuthCode());
        databaseStatement.bindNumberOrNull(10, model.getDeviceCategory());
        databaseStatement.bindStringOrNull(11, model.getPermission());
        databaseStatement.bindLong(12, model.cloudType);
        databaseStatement.bindStringOrNull(13, model.getUserId());
        databaseStatement.bindNumberOrNull(14, model.getDevicePropertyStatus());
        databaseStatement.bindLong(15, model.getDeviceConfigState());
        databaseStatement.bindNumberOrNull(16, model.getDeviceSwitchState());
        databaseStatement.bindLong(17, model.addType);
        databaseStatement.bindStringOrNull(18, model.getUnlockPassword());
        databaseStatement.bindStringOrNull(19, model.getScreenInfo());
        databaseStatement.bindLong(20, model.getAlarmState());
        databaseStatement.bindStringOrNull(21, model.getChannelsInfo());
        databaseStatement.bindStringOrNull(22, model.getAttachmentShowInfo());
        databaseStatement.bindStringOrNull(23, model.getWeekdays());
        databaseStatement.bindStringOrNull(24, model.getPeriods());
        databaseStatement.bindNumberOrNull(25, model.getNo());
    }

    public boolean exists(Device model, DatabaseWrapper wrapper) {
        // Checks the key before touching the database. With no = 5 the test 5 > 0 passes and a
        // count query for that key runs; no = 0 or a negative value returns false without
        // querying; a null no passes the first test and the query runs with a null key.
        return (model.getNo() != null ? model.getNo() > 0 : model.getNo() == null) && SQLite.selectCountOf().from(Device.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    public Number getAutoIncrementingId(Device model) {
        // Returns no unchanged, so it is null while the model holds no key.
        return model.getNo();
    }

    @Override
    public String getAutoIncrementingColumnName() {
        // Must name the same column as the primary key in getCreationQuery and the property used
        // in getPrimaryConditionClause.
        return "no";
    }

    @Override
    public Class<Device> getModelClass() {
        return Device.class;
    }

    public OperatorGroup getPrimaryConditionClause(Device model) {
        // Matches on no alone; no other column, not even the unique cid and addType pair, plays a
        // part in finding the row.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(no.eq(model.getNo()));
        return clause;
    }

    public IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public String getUpdateStatementQuery() {
        // 25 placeholders: 24 in the SET list, in the order of bindToUpdateStatement, plus the
        // WHERE key.
        return "UPDATE `tb_device_4` SET `screenPlaybackInfo`=?,`no`=?,`cid`=?,`deviceName`=?,`deviceType`=?,`transparentBaseData`=?,`defaultOutAuthCode`=?,`deviceModel`=?,`authCode`=?,`deviceCategory`=?,`permission`=?,`cloudType`=?,`userId`=?,`devicePropertyStatus`=?,`deviceConfigState`=?,`deviceSwitchState`=?,`addType`=?,`unlockPassword`=?,`screenInfo`=?,`alarmState`=?,`channelsInfo`=?,`attachmentShowInfo`=?,`weekdays`=?,`periods`=? WHERE `no`=?";
    }

    /**
     * Reads columns by name rather than position, so the order here need not match the SQL.
     * Nullable columns that feed boxed setters use the overloads with an explicit null default, so
     * a SQL NULL stays null; deviceModel, cloudType, deviceConfigState, addType and alarmState use
     * the one-argument forms and take the library's default instead.
     */
    public void loadFromCursor(FlowCursor cursor, Device model) {
        model.setScreenPlaybackInfo(cursor.getStringOrDefault("screenPlaybackInfo"));
        model.setNo(cursor.getLongOrDefault("no", null));
        model.cid = cursor.getStringOrDefault("cid");
        model.setDeviceName(cursor.getStringOrDefault("deviceName"));
        model.setDeviceType(cursor.getStringOrDefault("deviceType"));
        model.setTransparentBaseData(cursor.getStringOrDefault("transparentBaseData"));
        model.setDefaultOutAuthCode(cursor.getStringOrDefault("defaultOutAuthCode"));
        model.deviceModel = cursor.getIntOrDefault("deviceModel");
        model.setAuthCode(cursor.getStringOrDefault("authCode"));
        model.setDeviceCategory(cursor.getIntOrDefault("deviceCategory", null));
        model.setPermission(cursor.getStringOrDefault("permission"));
        model.cloudType = cursor.getIntOrDefault("cloudType");
        model.setUserId(cursor.getStringOrDefault("userId"));
        model.setDevicePropertyStatus(cursor.getLongOrDefault("devicePropertyStatus", null));
        model.setDeviceConfigState(cursor.getLongOrDefault("deviceConfigState"));
        model.setDeviceSwitchState(cursor.getLongOrDefault("deviceSwitchState", null));
        model.addType = cursor.getIntOrDefault("addType");
        model.setUnlockPassword(cursor.getStringOrDefault("unlockPassword"));
        model.setScreenInfo(cursor.getStringOrDefault("screenInfo"));
        model.setAlarmState(cursor.getLongOrDefault("alarmState"));
        model.setChannelsInfo(cursor.getStringOrDefault("channelsInfo"));
        model.setAttachmentShowInfo(cursor.getStringOrDefault("attachmentShowInfo"));
        model.setWeekdays(cursor.getStringOrDefault("weekdays"));
        model.setPeriods(cursor.getStringOrDefault("periods"));
    }

    @Override
    public final String getCompiledStatementQuery() {
        // This form includes no as its second column, with 24 placeholders; bindToStatement fills
        // it, so the two must change together.
        return "INSERT INTO `tb_device_4`(`screenPlaybackInfo`,`no`,`cid`,`deviceName`,`deviceType`,`transparentBaseData`,`defaultOutAuthCode`,`deviceModel`,`authCode`,`deviceCategory`,`permission`,`cloudType`,`userId`,`devicePropertyStatus`,`deviceConfigState`,`deviceSwitchState`,`addType`,`unlockPassword`,`screenInfo`,`alarmState`,`channelsInfo`,`attachmentShowInfo`,`weekdays`,`periods`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public final void updateAutoIncrement(Device model, Number id) {
        // Receives the key of the inserted row; id must not be null, because longValue is called
        // on it.
        model.setNo(id.longValue());
    }

    @Override
    public final ModelSaver createSingleModelSaver() {
        // DBFlow's auto-increment saver, which after an insert hands the new row id to
        // updateAutoIncrement so the Device learns its no.
        return new AutoIncrementModelSaver();
    }

    public final Property getProperty(String property) {
        // quoteIfNeeded adds backticks to a bare name, so "cid" and "`cid`" both resolve to the
        // cid property. The order of the cases has no meaning, but a column left out of the switch
        // throws IllegalArgumentException even though it exists in the table.
        String columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(property);
        switch(columnName) {
            case "`no`":
                return no;
            case "`deviceName`":
                return deviceName;
            case "`screenInfo`":
                return screenInfo;
            case "`channelsInfo`":
                return channelsInfo;
            case "`permission`":
                return permission;
            case "`weekdays`":
                return weekdays;
            case "`attachmentShowInfo`":
                return attachmentShowInfo;
            case "`deviceConfigState`":
                return deviceConfigState;
            case "`cloudType`":
                return cloudType;
            case "`screenPlaybackInfo`":
                return screenPlaybackInfo;
            case "`unlockPassword`":
                return unlockPassword;
            case "`defaultOutAuthCode`":
                return defaultOutAuthCode;
            case "`authCode`":
                return authCode;
            case "`periods`":
                return periods;
            case "`deviceSwitchState`":
                return deviceSwitchState;
            case "`userId`":
                return userId;
            case "`alarmState`":
                return alarmState;
            case "`devicePropertyStatus`":
                return devicePropertyStatus;
            case "`addType`":
                return addType;
            case "`cid`":
                return cid;
            case "`deviceModel`":
                return deviceModel;
            case "`transparentBaseData`":
                return transparentBaseData;
            case "`deviceType`":
                return deviceType;
            case "`deviceCategory`":
                return deviceCategory;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table\'s column");
        }
    }

    @Override
    public final String getCreationQuery() {
        // With UNIQUE(cid, addType) ON CONFLICT REPLACE, inserting a row whose cid and addType
        // equal an existing row's deletes the old row and keeps the new one; inserted without a
        // no, the new row gets a newly assigned key. The same cid with a different addType is kept
        // as a separate row. AUTOINCREMENT keeps SQLite from reusing the no of deleted rows.
        return "CREATE TABLE IF NOT EXISTS `tb_device_4`(`screenPlaybackInfo` TEXT, `no` INTEGER PRIMARY KEY AUTOINCREMENT, `cid` TEXT, `deviceName` TEXT, `deviceType` TEXT, `transparentBaseData` TEXT, `defaultOutAuthCode` TEXT, `deviceModel` INTEGER, `authCode` TEXT, `deviceCategory` INTEGER, `permission` TEXT, `cloudType` INTEGER, `userId` TEXT, `devicePropertyStatus` INTEGER, `deviceConfigState` INTEGER, `deviceSwitchState` INTEGER, `addType` INTEGER, `unlockPassword` TEXT, `screenInfo` TEXT, `alarmState` INTEGER, `channelsInfo` TEXT, `attachmentShowInfo` TEXT, `weekdays` TEXT, `periods` TEXT, UNIQUE(`cid`,`addType`) ON CONFLICT REPLACE)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // One placeholder, bound by bindToDeleteStatement at position 1.
        return "DELETE FROM `tb_device_4` WHERE `no`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves out no so SQLite creates the key; its 23 placeholders match bindToInsertStatement
        // called with start 0.
        return "INSERT INTO `tb_device_4`(`screenPlaybackInfo`,`cid`,`deviceName`,`deviceType`,`transparentBaseData`,`defaultOutAuthCode`,`deviceModel`,`authCode`,`deviceCategory`,`permission`,`cloudType`,`userId`,`devicePropertyStatus`,`deviceConfigState`,`deviceSwitchState`,`addType`,`unlockPassword`,`screenInfo`,`alarmState`,`channelsInfo`,`attachmentShowInfo`,`weekdays`,`periods`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        // The backticks are part of the returned name, matching the quoted name used inside the
        // SQL strings.
        return "`tb_device_4`";
    }

    @Override
    public final Device newInstance() {
        // Empty instance that loadFromCursor then fills column by column.
        return new Device();
    }

}
