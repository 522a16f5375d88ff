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
 * Adapter between UserAlarmFilterInfo and the `tb_user_alarm_filter` table. A column lives in the
 * SQL strings, the bind methods, loadFromCursor and getProperty, so adding, removing or reordering
 * one means changing all of them together.
 */
public final class UserAlarmFilterInfo_Table extends g_2 {
    public static final b_2 id = new b_2(UserAlarmFilterInfo.class, "id");
    public static final b_2 userId = new b_2(UserAlarmFilterInfo.class, "userId");
    public static final b_2 uid = new b_2(UserAlarmFilterInfo.class, "uid");
    public static final b_2 currentCheckDeviceStateCall = new b_2(UserAlarmFilterInfo.class, "currentCheckDeviceStateCall");
    public static final b_2 currentCheckDeviceStateEvent = new b_2(UserAlarmFilterInfo.class, "currentCheckDeviceStateEvent");
    public static final b_2 currentCheckDeviceStateAccess = new b_2(UserAlarmFilterInfo.class, "currentCheckDeviceStateAccess");
    public static final b_2 filterType = new b_2(UserAlarmFilterInfo.class, "filterType");
    public static final b_2 ifFilter = new b_2(UserAlarmFilterInfo.class, "ifFilter");
    public static final b_2 qvDeviceUids = new b_2(UserAlarmFilterInfo.class, "qvDeviceUids");
    public static final b_2 qvDeviceRingUids = new b_2(UserAlarmFilterInfo.class, "qvDeviceRingUids");
    public static final b_2 acDeviceUids = new b_2(UserAlarmFilterInfo.class, "acDeviceUids");
    public static final b_2 eventTypes = new b_2(UserAlarmFilterInfo.class, "eventTypes");
    public static final b_2 ringEventStatus = new b_2(UserAlarmFilterInfo.class, "ringEventStatus");
    public static final b_2 acEventTypes = new b_2(UserAlarmFilterInfo.class, "acEventTypes");
    /**
     * Same order as the columns in getCreationQuery.
     */
    public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{id, userId, uid, currentCheckDeviceStateCall, currentCheckDeviceStateEvent, currentCheckDeviceStateAccess, filterType, ifFilter, qvDeviceUids, qvDeviceRingUids, acDeviceUids, eventTypes, ringEventStatus, acEventTypes};

    // Untyped adapter entry points delegate to the typed versions below.
    @Override
    public void bindToContentValues(ContentValues contentValues, Object model) {
        bindToContentValues(contentValues, (UserAlarmFilterInfo) model);
    }

    @Override
    public void bindToDeleteStatement(u2.g_2 wrapper, Object model) {
        bindToDeleteStatement(wrapper, (UserAlarmFilterInfo) model);
    }

    @Override
    public void bindToInsertStatement(u2.g_2 wrapper, Object model, int start) {
        bindToInsertStatement(wrapper, (UserAlarmFilterInfo) model, start);
    }

    @Override
    public void bindToInsertValues(ContentValues contentValues, Object model) {
        bindToInsertValues(contentValues, (UserAlarmFilterInfo) model);
    }

    @Override
    public void bindToStatement(u2.g_2 wrapper, Object model) {
        bindToStatement(wrapper, (UserAlarmFilterInfo) model);
    }

    @Override
    public void bindToUpdateStatement(u2.g_2 wrapper, Object model) {
        bindToUpdateStatement(wrapper, (UserAlarmFilterInfo) model);
    }

    @Override
    public boolean exists(Object model, i_2 wrapper) {
        return exists((UserAlarmFilterInfo) model, wrapper);
    }

    @Override
    public Number getAutoIncrementingId(Object model) {
        return getAutoIncrementingId((UserAlarmFilterInfo) model);
    }

    @Override
    public k_2 getPrimaryConditionClause(Object model) {
        return getPrimaryConditionClause((UserAlarmFilterInfo) model);
    }

    @Override
    public void loadFromCursor(j_2 cursor, Object model) {
        loadFromCursor(cursor, (UserAlarmFilterInfo) model);
    }

    @Override
    public void updateAutoIncrement(Object model, Number id) {
        updateAutoIncrement((UserAlarmFilterInfo) model, id);
    }

    /**
     * This may be null for a model that has not been inserted yet.
     */
    public final Number getAutoIncrementingId(UserAlarmFilterInfo model) {
        return model.getId();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * `id` is left out so SQLite AUTOINCREMENT assigns it. Keys are backtick-quoted like the SQL
     * strings.
     */
    public final void bindToInsertValues(ContentValues contentValues, UserAlarmFilterInfo model) {
        contentValues.put("`userId`", model.getUserId());
        contentValues.put("`uid`", model.uid);
        contentValues.put("`currentCheckDeviceStateCall`", Integer.valueOf(model.currentCheckDeviceStateCall));
        contentValues.put("`currentCheckDeviceStateEvent`", Integer.valueOf(model.currentCheckDeviceStateEvent));
        contentValues.put("`currentCheckDeviceStateAccess`", Integer.valueOf(model.currentCheckDeviceStateAccess));
        contentValues.put("`filterType`", Integer.valueOf(model.filterType));
        // The column is INTEGER, so the boolean is stored as 1 or 0.
        contentValues.put("`ifFilter`", Integer.valueOf(model.ifFilter ? 1 : 0));
        contentValues.put("`qvDeviceUids`", model.qvDeviceUids);
        contentValues.put("`qvDeviceRingUids`", model.qvDeviceRingUids);
        contentValues.put("`acDeviceUids`", model.acDeviceUids);
        contentValues.put("`eventTypes`", model.eventTypes);
        contentValues.put("`ringEventStatus`", model.ringEventStatus);
        contentValues.put("`acEventTypes`", model.acEventTypes);
    }

    /**
     * This fills getCompiledStatementQuery. `id` goes at index 1, and start=1 shifts the remaining
     * 13 values to indexes 2..14.
     */
    public final void bindToStatement(u2.g_2 wrapper, UserAlarmFilterInfo model) {
        wrapper.bindNumberOrNull(1, model.getId());
        this.bindToInsertStatement(wrapper, model, 1);
    }

    /**
     * Offsets must follow the column order of getInsertStatementQuery. With start=0, userId binds
     * at 1 and acEventTypes at 13. With start=1 they bind at 2 and 14.
     */
    public final void bindToInsertStatement(u2.g_2 wrapper, UserAlarmFilterInfo model, int start) {
        wrapper.bindStringOrNull(1 + start, model.getUserId());
        wrapper.bindStringOrNull(2 + start, model.uid);
        wrapper.bindLong(3 + start, (long) model.currentCheckDeviceStateCall);
        wrapper.bindLong(4 + start, (long) model.currentCheckDeviceStateEvent);
        wrapper.bindLong(5 + start, (long) model.currentCheckDeviceStateAccess);
        wrapper.bindLong(6 + start, (long) model.filterType);
        wrapper.bindLong(7 + start, model.ifFilter ? 1 : 0);
        wrapper.bindStringOrNull(8 + start, model.qvDeviceUids);
        wrapper.bindStringOrNull(9 + start, model.qvDeviceRingUids);
        wrapper.bindStringOrNull(10 + start, model.acDeviceUids);
        wrapper.bindStringOrNull(11 + start,  model.eventTypes);
        // The INTEGER column gets a number here, and a null ringEventStatus is stored as NULL.
        wrapper.bindNumberOrNull(12 + start,  model.ringEventStatus);
        wrapper.bindStringOrNull(13 + start, model.acEventTypes);
    }

    /**
     * Indexes 1..14 fill the SET list in getUpdateStatementQuery, `id` included. Index 15 is the
     * WHERE `id`=? placeholder, which is why getId() is bound twice.
     */
    public final void bindToUpdateStatement(u2.g_2 wrapper, UserAlarmFilterInfo model) {
        wrapper.bindNumberOrNull(1, model.getId());
        wrapper.bindStringOrNull(2, model.getUserId());
        wrapper.bindStringOrNull(3, model.uid);
        wrapper.bindLong(4, (long) model.currentCheckDeviceStateCall);
        wrapper.bindLong(5, (long) model.currentCheckDeviceStateEvent);
        wrapper.bindLong(6, (long) model.currentCheckDeviceStateAccess);
        wrapper.bindLong(7, (long) model.filterType);
        wrapper.bindLong(8, model.ifFilter ? 1 : 0);
        wrapper.bindStringOrNull(9, model.qvDeviceUids);
        wrapper.bindStringOrNull(10, model.qvDeviceRingUids);
        wrapper.bindStringOrNull(11, model.acDeviceUids);
        wrapper.bindStringOrNull(12, model.eventTypes);
        wrapper.bindNumberOrNull(13, model.ringEventStatus);
        wrapper.bindStringOrNull(14, model.acEventTypes);
        wrapper.bindNumberOrNull(15, model.getId());
    }

    public final void bindToDeleteStatement(u2.g_2 wrapper, UserAlarmFilterInfo model) {
        wrapper.bindNumberOrNull(1, model.getId());
    }

    /**
     * `id` must not be null, because longValue() on null throws NullPointerException.
     */
    public final void updateAutoIncrement(UserAlarmFilterInfo model, Number id) {
        model.setId(id.longValue());
    }

    /**
     * Rows are matched on `id` alone. The other columns play no part in update, delete or exists.
     */
    public final k_2 getPrimaryConditionClause(UserAlarmFilterInfo model) {
        k_2 clause = k_2.p();
        clause.n(id.e(model.getId()));
        return clause;
    }

    public final void loadFromCursor(j_2 cursor, UserAlarmFilterInfo model) {
        model.setId(cursor.x("id",null));
        model.setUserId(cursor.O("userId"));
        model.uid = cursor.O("uid");
        model.currentCheckDeviceStateCall = cursor.l("currentCheckDeviceStateCall");
        model.currentCheckDeviceStateEvent = cursor.l("currentCheckDeviceStateEvent");
        model.currentCheckDeviceStateAccess = cursor.l("currentCheckDeviceStateAccess");
        model.filterType = cursor.l("filterType");
        // If the column is absent from the cursor (index -1) or holds NULL, ifFilter is set to
        // false rather than keeping its previous value.
        int columnIndex = cursor.getColumnIndex("ifFilter");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            model.ifFilter = cursor.c(columnIndex);
        } else {
            model.ifFilter = false;
        }
        model.qvDeviceUids = cursor.O("qvDeviceUids");
        model.qvDeviceRingUids = cursor.O("qvDeviceRingUids");
        model.acDeviceUids = cursor.O("acDeviceUids");
        model.eventTypes = cursor.O("eventTypes");
        model.ringEventStatus = cursor.s("ringEventStatus", null);
        model.acEventTypes = cursor.O("acEventTypes");
    }

    @Override
    public final s2.c createSingleModelSaver() {
        return new s2.a_2();
    }

    /**
     * The name is normalised first and then compared against backtick-quoted names. Any name not
     * belonging to this table throws IllegalArgumentException.
     */
    public final b_2 getProperty(String columnName) {
        columnName = com.raizlabs.android.dbflow.sql.c.o(columnName);
        switch (columnName) {
            case "`qvDeviceUids`":
                return qvDeviceUids;
            case "`filterType`":
                return filterType;
            case "`qvDeviceRingUids`":
                return qvDeviceRingUids;
            case "`eventTypes`":
                return eventTypes;
            case "`userId`":
                return userId;
            case "`ifFilter`":
                return ifFilter;
            case "`id`":
                return id;
            case "`uid`":
                return uid;
            case "`acDeviceUids`":
                return acDeviceUids;
            case "`currentCheckDeviceStateAccess`":
                return currentCheckDeviceStateAccess;
            case "`ringEventStatus`":
                return ringEventStatus;
            case "`currentCheckDeviceStateEvent`":
                return currentCheckDeviceStateEvent;
            case "`currentCheckDeviceStateCall`":
                return currentCheckDeviceStateCall;
            case "`acEventTypes`":
                return acEventTypes;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final UserAlarmFilterInfo newInstance() {
        return new UserAlarmFilterInfo();
    }

    /**
     * A non-null id of 0 or below returns false without querying. A positive or null id runs a
     * query on the primary-key clause.
     */
    public final boolean exists(UserAlarmFilterInfo model, i_2 wrapper) {
        return model.getId() != null && model.getId() > 0L || model.getId() == null ? n_2.d().b(UserAlarmFilterInfo.class).v(this.getPrimaryConditionClause(model)).j(wrapper) : false;
    }

    @Override
    public final String getTableName() {
        return "`tb_user_alarm_filter`";
    }

    public UserAlarmFilterInfo_Table(c database) {
        super(database);
    }

    @Override
    public final Class<UserAlarmFilterInfo> getModelClass() {
        return UserAlarmFilterInfo.class;
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `tb_user_alarm_filter`(`userId`,`uid`,`currentCheckDeviceStateCall`,`currentCheckDeviceStateEvent`,`currentCheckDeviceStateAccess`,`filterType`,`ifFilter`,`qvDeviceUids`,`qvDeviceRingUids`,`acDeviceUids`,`eventTypes`,`ringEventStatus`,`acEventTypes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS leaves an existing table untouched, so a column added to this string never
        // reaches an already-created table through this statement.
        return "CREATE TABLE IF NOT EXISTS `tb_user_alarm_filter`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` TEXT, `uid` TEXT, `currentCheckDeviceStateCall` INTEGER, `currentCheckDeviceStateEvent` INTEGER, `currentCheckDeviceStateAccess` INTEGER, `filterType` INTEGER, `ifFilter` INTEGER, `qvDeviceUids` TEXT, `qvDeviceRingUids` TEXT, `acDeviceUids` TEXT, `eventTypes` TEXT, `ringEventStatus` INTEGER, `acEventTypes` TEXT)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `tb_user_alarm_filter` SET `id`=?,`userId`=?,`uid`=?,`currentCheckDeviceStateCall`=?,`currentCheckDeviceStateEvent`=?,`currentCheckDeviceStateAccess`=?,`filterType`=?,`ifFilter`=?,`qvDeviceUids`=?,`qvDeviceRingUids`=?,`acDeviceUids`=?,`eventTypes`=?,`ringEventStatus`=?,`acEventTypes`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `tb_user_alarm_filter` WHERE `id`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Unlike getInsertStatementQuery, this lists `id`, giving 14 placeholders that
        // bindToStatement fills.
        return "INSERT INTO `tb_user_alarm_filter`(`id`,`userId`,`uid`,`currentCheckDeviceStateCall`,`currentCheckDeviceStateEvent`,`currentCheckDeviceStateAccess`,`filterType`,`ifFilter`,`qvDeviceUids`,`qvDeviceRingUids`,`acDeviceUids`,`eventTypes`,`ringEventStatus`,`acEventTypes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Same as bindToInsertValues plus `id`, which is written even when null.
     */
    public final void bindToContentValues(ContentValues contentValues, UserAlarmFilterInfo model) {
        contentValues.put("`id`", model.getId());
        this.bindToInsertValues(contentValues, model);
    }
}
