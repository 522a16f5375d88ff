package com.taltalia.eye.publico.entity;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.c;
import com.raizlabs.android.dbflow.structure.g_2;

import o2.k_2;
import o2.n_2;

import p2.a_2;
import p2.b_2;

import u2.i_2;
import u2.j_2;

/**
 * Table adapter for Device rows in tb_device_4. Column order in the query strings and the bind
 * indices in the bind methods must stay in step. Adding a column means changing every query
 * string, every bind method, loadFromCursor, getProperty and ALL_COLUMN_PROPERTIES together.
 */
public final class Device_Table extends g_2 {
    public static final a_2[] ALL_COLUMN_PROPERTIES;
    public static final b_2 screenPlaybackInfo;
    public static final b_2 no;
    public static final b_2 cid;
    public static final b_2 deviceName;
    public static final b_2 deviceType;
    public static final b_2 transparentBaseData;
    public static final b_2 defaultOutAuthCode;
    public static final b_2 deviceModel;
    public static final b_2 authCode;
    public static final b_2 deviceCategory;
    public static final b_2 permission;
    public static final b_2 cloudType;
    public static final b_2 userId;
    public static final b_2 devicePropertyStatus;
    public static final b_2 deviceConfigState;
    public static final b_2 deviceSwitchState;
    public static final b_2 addType;
    public static final b_2 unlockPassword;
    public static final b_2 screenInfo;
    public static final b_2 alarmState;
    public static final b_2 channelsInfo;
    public static final b_2 attachmentShowInfo;
    public static final b_2 weekdays;
    public static final b_2 periods;

    static {
        screenPlaybackInfo = new b_2(Device.class, "screenPlaybackInfo");
        no = new b_2(Device.class, "no");
        cid = new b_2(Device.class, "cid");
        deviceName = new b_2(Device.class, "deviceName");
        deviceType = new b_2(Device.class, "deviceType");
        transparentBaseData = new b_2(Device.class, "transparentBaseData");
        defaultOutAuthCode = new b_2(Device.class, "defaultOutAuthCode");
        deviceModel = new b_2(Device.class, "deviceModel");
        authCode = new b_2(Device.class, "authCode");
        deviceCategory = new b_2(Device.class, "deviceCategory");
        permission = new b_2(Device.class, "permission");
        cloudType = new b_2(Device.class, "cloudType");
        userId = new b_2(Device.class, "userId");
        devicePropertyStatus = new b_2(Device.class, "devicePropertyStatus");
        deviceConfigState = new b_2(Device.class, "deviceConfigState");
        deviceSwitchState = new b_2(Device.class, "deviceSwitchState");
        addType = new b_2(Device.class, "addType");
        unlockPassword = new b_2(Device.class, "unlockPassword");
        screenInfo = new b_2(Device.class, "screenInfo");
        alarmState = new b_2(Device.class, "alarmState");
        channelsInfo = new b_2(Device.class, "channelsInfo");
        attachmentShowInfo = new b_2(Device.class, "attachmentShowInfo");
        weekdays = new b_2(Device.class, "weekdays");
        periods = new b_2(Device.class, "periods");
        // This order follows the column order of the creation and compiled insert queries, where
        // screenPlaybackInfo comes before no.
        ALL_COLUMN_PROPERTIES = (new a_2[]{screenPlaybackInfo, no, cid, deviceName, deviceType, transparentBaseData, defaultOutAuthCode, deviceModel, authCode, deviceCategory, permission, cloudType, userId, devicePropertyStatus, deviceConfigState, deviceSwitchState, addType, unlockPassword, screenInfo, alarmState, channelsInfo, attachmentShowInfo, weekdays, periods});
    }

    public Device_Table(c holder) {
        super(holder);
    }

    @Override
    public void bindToContentValues(ContentValues contentValues, Object model) {
        // The Object overloads only cast and delegate, so a model that is not a Device throws
        // ClassCastException.
        bindToContentValues(contentValues, (Device) model);
    }

    @Override
    public void bindToDeleteStatement(u2.g_2 databaseStatement, Object model) {
        bindToDeleteStatement(databaseStatement, (Device) model);
    }

    @Override
    public void bindToInsertStatement(u2.g_2 databaseStatement, Object model, int start) {
        bindToInsertStatement(databaseStatement, (Device) model, start);
    }

    @Override
    public void bindToInsertValues(ContentValues contentValues, Object model) {
        bindToInsertValues(contentValues, (Device) model);
    }

    @Override
    public void bindToStatement(u2.g_2 databaseStatement, Object model) {
        bindToStatement(databaseStatement, (Device) model);
    }

    @Override
    public void bindToUpdateStatement(u2.g_2 databaseStatement, Object model) {
        bindToUpdateStatement(databaseStatement, (Device) model);
    }

    @Override
    public boolean exists(Object model, i_2 wrapper) {
        return exists((Device) model, wrapper);
    }

    @Override
    public Number getAutoIncrementingId(Object model) {
        return getAutoIncrementingId((Device) model);
    }

    @Override
    public k_2 getPrimaryConditionClause(Object model) {
        return getPrimaryConditionClause((Device) model);
    }

    @Override
    public void loadFromCursor(j_2 cursor, Object model) {
        loadFromCursor(cursor, (Device) model);
    }

    @Override
    public void updateAutoIncrement(Object model, Number id) {
        updateAutoIncrement((Device) model, id);
    }

    public void bindToContentValues(ContentValues contentValues, Device model) {
        // no is put here before the insert values, because the insert values leave it out so
        // SQLite can assign it on insert.
        contentValues.put("`no`", model.getNo());
        bindToInsertValues(contentValues, model);
    }

    public void bindToDeleteStatement(u2.g_2 databaseStatement, Device model) {
        // Index 1 is the only placeholder in getDeleteStatementQuery, the value for WHERE `no`=?.
        databaseStatement.bindNumberOrNull(1, model.getNo());
    }

    public void bindToInsertStatement(u2.g_2 databaseStatement, Device model, int start) {
        // start shifts every index. With start 0 the 23 positions line up with
        // getInsertStatementQuery, which has no `no` column. deviceModel, cloudType, addType,
        // deviceConfigState and alarmState go through bindLong and are never stored as NULL. The
        // bindNumberOrNull and bindStringOrNull columns store NULL for a null value.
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

    public void bindToStatement(u2.g_2 databaseStatement, Device model) {
        // no takes position 1, and with start 1 the other 23 values move to positions 2 to 24.
        databaseStatement.bindNumberOrNull(1, model.getNo());
        this.bindToInsertStatement(databaseStatement, model, 1);
    }

    public void bindToUpdateStatement(u2.g_2 databaseStatement, Device model) {
        // Positions 1 to 24 follow the SET list of getUpdateStatementQuery, where no is second.
        // Position 25 is the WHERE value, so no is bound twice.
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

    public boolean exists(Device model, i_2 wrapper) {
        // A zero or negative no returns false without a database lookup. A null no passes this
        // first test and leaves the answer to the lookup by primary key.
        return (model.getNo() != null ? model.getNo() > 0 : model.getNo() == null) && n_2.d().b(Device.class).v(getPrimaryConditionClause(model)).j(wrapper);
    }

    /**
     * Null for a Device whose no has never been set.
     */
    public Number getAutoIncrementingId(Device model) {
        return model.getNo();
    }

    @Override
    public String getAutoIncrementingColumnName() {
        // Must match the `no` column declared AUTOINCREMENT in getCreationQuery.
        return "no";
    }

    @Override
    public Class<Device> getModelClass() {
        return Device.class;
    }

    public k_2 getPrimaryConditionClause(Device model) {
        k_2 clause = k_2.p();
        // The only condition is equality on no, the primary key.
        clause.n(no.e(model.getNo()));
        return clause;
    }

    public a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public String getUpdateStatementQuery() {
        // Rewrites every column, including no, for the row matched by the old no.
        // bindToUpdateStatement supplies both values.
        return "UPDATE `tb_device_4` SET `screenPlaybackInfo`=?,`no`=?,`cid`=?,`deviceName`=?,`deviceType`=?,`transparentBaseData`=?,`defaultOutAuthCode`=?,`deviceModel`=?,`authCode`=?,`deviceCategory`=?,`permission`=?,`cloudType`=?,`userId`=?,`devicePropertyStatus`=?,`deviceConfigState`=?,`deviceSwitchState`=?,`addType`=?,`unlockPassword`=?,`screenInfo`=?,`alarmState`=?,`channelsInfo`=?,`attachmentShowInfo`=?,`weekdays`=?,`periods`=? WHERE `no`=?";
    }

    public void loadFromCursor(j_2 cursor, Device model) {
        model.setScreenPlaybackInfo(cursor.O("screenPlaybackInfo"));
        // The reads that pass null as a second argument are the nullable columns bound with
        // bindNumberOrNull. The other numeric reads feed the fields bound with bindLong.
        model.setNo(cursor.x("no", null));
        model.cid = cursor.O("cid");
        model.setDeviceName(cursor.O("deviceName"));
        model.setDeviceType(cursor.O("deviceType"));
        model.setTransparentBaseData(cursor.O("transparentBaseData"));
        model.setDefaultOutAuthCode(cursor.O("defaultOutAuthCode"));
        model.deviceModel = cursor.l("deviceModel");
        model.setAuthCode(cursor.O("authCode"));
        model.setDeviceCategory(cursor.s("deviceCategory", null));
        model.setPermission(cursor.O("permission"));
        model.cloudType = cursor.l("cloudType");
        model.setUserId(cursor.O("userId"));
        model.setDevicePropertyStatus(cursor.x("devicePropertyStatus", null));
        model.setDeviceConfigState(cursor.v("deviceConfigState"));
        model.setDeviceSwitchState(cursor.x("deviceSwitchState", null));
        model.addType = cursor.l("addType");
        model.setUnlockPassword(cursor.O("unlockPassword"));
        model.setScreenInfo(cursor.O("screenInfo"));
        model.setAlarmState(cursor.v("alarmState"));
        model.setChannelsInfo(cursor.O("channelsInfo"));
        model.setAttachmentShowInfo(cursor.O("attachmentShowInfo"));
        model.setWeekdays(cursor.O("weekdays"));
        model.setPeriods(cursor.O("periods"));
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `tb_device_4`(`screenPlaybackInfo`,`no`,`cid`,`deviceName`,`deviceType`,`transparentBaseData`,`defaultOutAuthCode`,`deviceModel`,`authCode`,`deviceCategory`,`permission`,`cloudType`,`userId`,`devicePropertyStatus`,`deviceConfigState`,`deviceSwitchState`,`addType`,`unlockPassword`,`screenInfo`,`alarmState`,`channelsInfo`,`attachmentShowInfo`,`weekdays`,`periods`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public final void updateAutoIncrement(Device model, Number id) {
        // id must be non-null, because longValue() on null throws NullPointerException.
        model.setNo(id.longValue());
    }

    @Override
    public final s2.c createSingleModelSaver() {
        return new s2.a_2();
    }

    public final b_2 getProperty(String property) {
        // Cases are backquoted column names. Any property that matches none of them throws
        // IllegalArgumentException.
        String columnName = com.raizlabs.android.dbflow.sql.c.o(property);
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
        // UNIQUE(cid, addType) ON CONFLICT REPLACE means that inserting a row with the same cid
        // and addType as an existing row deletes the old row and inserts the new one, which gets a
        // new no. The same cid can appear once per addType. AUTOINCREMENT keeps SQLite from
        // reusing the no of a deleted row.
        return "CREATE TABLE IF NOT EXISTS `tb_device_4`(`screenPlaybackInfo` TEXT, `no` INTEGER PRIMARY KEY AUTOINCREMENT, `cid` TEXT, `deviceName` TEXT, `deviceType` TEXT, `transparentBaseData` TEXT, `defaultOutAuthCode` TEXT, `deviceModel` INTEGER, `authCode` TEXT, `deviceCategory` INTEGER, `permission` TEXT, `cloudType` INTEGER, `userId` TEXT, `devicePropertyStatus` INTEGER, `deviceConfigState` INTEGER, `deviceSwitchState` INTEGER, `addType` INTEGER, `unlockPassword` TEXT, `screenInfo` TEXT, `alarmState` INTEGER, `channelsInfo` TEXT, `attachmentShowInfo` TEXT, `weekdays` TEXT, `periods` TEXT, UNIQUE(`cid`,`addType`) ON CONFLICT REPLACE)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `tb_device_4` WHERE `no`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves out no so SQLite assigns it. Its 23 placeholders are bound by
        // bindToInsertStatement with start 0.
        return "INSERT INTO `tb_device_4`(`screenPlaybackInfo`,`cid`,`deviceName`,`deviceType`,`transparentBaseData`,`defaultOutAuthCode`,`deviceModel`,`authCode`,`deviceCategory`,`permission`,`cloudType`,`userId`,`devicePropertyStatus`,`deviceConfigState`,`deviceSwitchState`,`addType`,`unlockPassword`,`screenInfo`,`alarmState`,`channelsInfo`,`attachmentShowInfo`,`weekdays`,`periods`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        return "`tb_device_4`";
    }

    @Override
    public final Device newInstance() {
        return new Device();
    }

}
