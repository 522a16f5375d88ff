/*
 * Maps UserAlarmFilterInfo objects to and from the tb_user_alarm_filter SQLite table for DBFlow.
 * The static Property fields name the fourteen columns for building queries. The bind methods copy
 * model fields into prepared statements or ContentValues, and loadFromCursor copies a result row
 * back into a model. The SQL strings and the bind methods must agree on column order and
 * placeholder positions. Adding a column therefore means changing the Property list, every bind
 * method, loadFromCursor, getProperty and all query strings together. Rows are keyed by the
 * autoincrement id column.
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

public final class UserAlarmFilterInfo_Table extends ModelAdapter {
    public static final Property id = new Property(UserAlarmFilterInfo.class, "id");
    public static final Property userId = new Property(UserAlarmFilterInfo.class, "userId");
    public static final Property uid = new Property(UserAlarmFilterInfo.class, "uid");
    public static final Property currentCheckDeviceStateCall = new Property(UserAlarmFilterInfo.class, "currentCheckDeviceStateCall");
    public static final Property currentCheckDeviceStateEvent = new Property(UserAlarmFilterInfo.class, "currentCheckDeviceStateEvent");
    public static final Property currentCheckDeviceStateAccess = new Property(UserAlarmFilterInfo.class, "currentCheckDeviceStateAccess");
    public static final Property filterType = new Property(UserAlarmFilterInfo.class, "filterType");
    public static final Property ifFilter = new Property(UserAlarmFilterInfo.class, "ifFilter");
    public static final Property qvDeviceUids = new Property(UserAlarmFilterInfo.class, "qvDeviceUids");
    public static final Property qvDeviceRingUids = new Property(UserAlarmFilterInfo.class, "qvDeviceRingUids");
    public static final Property acDeviceUids = new Property(UserAlarmFilterInfo.class, "acDeviceUids");
    public static final Property eventTypes = new Property(UserAlarmFilterInfo.class, "eventTypes");
    public static final Property ringEventStatus = new Property(UserAlarmFilterInfo.class, "ringEventStatus");
    public static final Property acEventTypes = new Property(UserAlarmFilterInfo.class, "acEventTypes");
    /**
     * Same column order as getCreationQuery and getCompiledStatementQuery. getAllColumnProperties
     * returns this array itself, not a copy, so anything written into it is seen by every later
     * caller.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, userId, uid, currentCheckDeviceStateCall, currentCheckDeviceStateEvent, currentCheckDeviceStateAccess, filterType, ifFilter, qvDeviceUids, qvDeviceRingUids, acDeviceUids, eventTypes, ringEventStatus, acEventTypes};

    // Untyped adapter entry points delegate to the typed versions below.
    @Override
    public void bindToContentValues(ContentValues contentValues, Object model) {
        bindToContentValues(contentValues, (UserAlarmFilterInfo) model);
    }

    @Override
    public void bindToDeleteStatement(DatabaseStatement wrapper, Object model) {
        bindToDeleteStatement(wrapper, (UserAlarmFilterInfo) model);
    }

    @Override
    public void bindToInsertStatement(DatabaseStatement wrapper, Object model, int start) {
        bindToInsertStatement(wrapper, (UserAlarmFilterInfo) model, start);
    }

    @Override
    public void bindToInsertValues(ContentValues contentValues, Object model) {
        bindToInsertValues(contentValues, (UserAlarmFilterInfo) model);
    }

    @Override
    public void bindToStatement(DatabaseStatement wrapper, Object model) {
        bindToStatement(wrapper, (UserAlarmFilterInfo) model);
    }

    @Override
    public void bindToUpdateStatement(DatabaseStatement wrapper, Object model) {
        bindToUpdateStatement(wrapper, (UserAlarmFilterInfo) model);
    }

    @Override
    public boolean exists(Object model, DatabaseWrapper wrapper) {
        return exists((UserAlarmFilterInfo) model, wrapper);
    }

    @Override
    public Number getAutoIncrementingId(Object model) {
        return getAutoIncrementingId((UserAlarmFilterInfo) model);
    }

    @Override
    public OperatorGroup getPrimaryConditionClause(Object model) {
        return getPrimaryConditionClause((UserAlarmFilterInfo) model);
    }

    @Override
    public void loadFromCursor(FlowCursor cursor, Object model) {
        loadFromCursor(cursor, (UserAlarmFilterInfo) model);
    }

    @Override
    public void updateAutoIncrement(Object model, Number id) {
        updateAutoIncrement((UserAlarmFilterInfo) model, id);
    }

    /**
     * Returns the boxed Long id unchanged, so a null id reaches the caller as null rather than as
     * 0.
     */
    public final Number getAutoIncrementingId(UserAlarmFilterInfo model) {
        return model.getId();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Fills the thirteen non-key columns under backtick-quoted keys that match the SQL names. id
     * is added only by bindToContentValues. ringEventStatus is put as the boxed model value, so a
     * null stays NULL in the row.
     */
    public final void bindToInsertValues(ContentValues contentValues, UserAlarmFilterInfo model) {
        contentValues.put("`userId`", model.getUserId());
        contentValues.put("`uid`", model.uid);
        contentValues.put("`currentCheckDeviceStateCall`", Integer.valueOf(model.currentCheckDeviceStateCall));
        contentValues.put("`currentCheckDeviceStateEvent`", Integer.valueOf(model.currentCheckDeviceStateEvent));
        contentValues.put("`currentCheckDeviceStateAccess`", Integer.valueOf(model.currentCheckDeviceStateAccess));
        contentValues.put("`filterType`", Integer.valueOf(model.filterType));
        // The INTEGER column holds 1 for true and 0 for false.
        contentValues.put("`ifFilter`", Integer.valueOf(model.ifFilter ? 1 : 0));
        contentValues.put("`qvDeviceUids`", model.qvDeviceUids);
        contentValues.put("`qvDeviceRingUids`", model.qvDeviceRingUids);
        contentValues.put("`acDeviceUids`", model.acDeviceUids);
        contentValues.put("`eventTypes`", model.eventTypes);
        contentValues.put("`ringEventStatus`", model.ringEventStatus);
        contentValues.put("`acEventTypes`", model.acEventTypes);
    }

    /**
     * Binds all fourteen columns for getCompiledStatementQuery. id takes position 1, and passing
     * start 1 shifts the insert bindings so that userId lands at 2 and acEventTypes at 14.
     */
    public final void bindToStatement(DatabaseStatement wrapper, UserAlarmFilterInfo model) {
        wrapper.bindNumberOrNull(1, model.getId());
        this.bindToInsertStatement(wrapper, model, 1);
    }

    /**
     * Positions run from start+1 to start+13. With start 0 they fill the thirteen placeholders of
     * getInsertStatementQuery, and with start 1 they follow id. The state counters and filterType
     * are widened to long. String columns and ringEventStatus may be bound as SQL NULL.
     */
    public final void bindToInsertStatement(DatabaseStatement wrapper, UserAlarmFilterInfo model, int start) {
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
        wrapper.bindNumberOrNull(12 + start,  model.ringEventStatus);
        wrapper.bindStringOrNull(13 + start, model.acEventTypes);
    }

    /**
     * Positions 1 to 14 are the SET values in column order, including id itself. Position 15 is
     * the WHERE id that selects the row, so both id bindings come from the same getId call.
     */
    public final void bindToUpdateStatement(DatabaseStatement wrapper, UserAlarmFilterInfo model) {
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

    /**
     * Binds the only placeholder of getDeleteStatementQuery, the WHERE id.
     */
    public final void bindToDeleteStatement(DatabaseStatement wrapper, UserAlarmFilterInfo model) {
        wrapper.bindNumberOrNull(1, model.getId());
    }

    /**
     * Stores the database-generated key on the model. A null id would throw NullPointerException
     * at longValue.
     */
    public final void updateAutoIncrement(UserAlarmFilterInfo model, Number id) {
        model.setId(id.longValue());
    }

    /**
     * Builds the condition id = model id. exists uses it to look up this model's row.
     */
    public final OperatorGroup getPrimaryConditionClause(UserAlarmFilterInfo model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    /**
     * Copies one row into an existing model, looking up every column by name. The single-argument
     * getters fall back to the library default when a column is absent or NULL. id and
     * ringEventStatus pass null as their fallback, so they stay null instead of becoming a number.
     */
    public final void loadFromCursor(FlowCursor cursor, UserAlarmFilterInfo model) {
        model.setId(cursor.getLongOrDefault("id",null));
        model.setUserId(cursor.getStringOrDefault("userId"));
        model.uid = cursor.getStringOrDefault("uid");
        model.currentCheckDeviceStateCall = cursor.getIntOrDefault("currentCheckDeviceStateCall");
        model.currentCheckDeviceStateEvent = cursor.getIntOrDefault("currentCheckDeviceStateEvent");
        model.currentCheckDeviceStateAccess = cursor.getIntOrDefault("currentCheckDeviceStateAccess");
        model.filterType = cursor.getIntOrDefault("filterType");
        // ifFilter is read by index so that a missing column (index -1) and a SQL NULL both yield
        // false instead of failing.
        int columnIndex = cursor.getColumnIndex("ifFilter");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            model.ifFilter = cursor.getBoolean(columnIndex);
        } else {
            model.ifFilter = false;
        }
        model.qvDeviceUids = cursor.getStringOrDefault("qvDeviceUids");
        model.qvDeviceRingUids = cursor.getStringOrDefault("qvDeviceRingUids");
        model.acDeviceUids = cursor.getStringOrDefault("acDeviceUids");
        model.eventTypes = cursor.getStringOrDefault("eventTypes");
        model.ringEventStatus = cursor.getIntOrDefault("ringEventStatus", null);
        model.acEventTypes = cursor.getStringOrDefault("acEventTypes");
    }

    /**
     * Returns a saver intended for tables whose key is an autoincrement column, as id is here.
     */
    @Override
    public final ModelSaver createSingleModelSaver() {
        return new AutoIncrementModelSaver();
    }

    /**
     * Returns the Property for a column name. quoteIfNeeded first brings the name to its
     * backtick-quoted form, so userId and `userId` both reach the same case and return userId. Any
     * other name, including a column of another table, throws IllegalArgumentException.
     */
    public final Property getProperty(String columnName) {
        columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName);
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

    public final boolean exists(UserAlarmFilterInfo model, DatabaseWrapper wrapper) {
        // Skips the query and returns false only when the id is non-null and zero or negative. A
        // positive id, and also a null id, runs a count query with the primary condition. Example:
        // id 0 gives false at once, while id 7 reports whether a row with id 7 exists.
        return model.getId() != null && model.getId() > 0L || model.getId() == null ? SQLite.selectCountOf().from(UserAlarmFilterInfo.class).where(this.getPrimaryConditionClause(model)).hasData(wrapper) : false;
    }

    @Override
    public final String getTableName() {
        return "`tb_user_alarm_filter`";
    }

    /**
     * The DatabaseDefinition is handed straight to ModelAdapter, which ties this adapter to that
     * database.
     */
    public UserAlarmFilterInfo_Table(DatabaseDefinition database) {
        super(database);
    }

    @Override
    public final Class<UserAlarmFilterInfo> getModelClass() {
        return UserAlarmFilterInfo.class;
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves out id, so SQLite assigns the key. The thirteen placeholders are in the order
        // bindToInsertStatement binds them.
        return "INSERT INTO `tb_user_alarm_filter`(`userId`,`uid`,`currentCheckDeviceStateCall`,`currentCheckDeviceStateEvent`,`currentCheckDeviceStateAccess`,`filterType`,`ifFilter`,`qvDeviceUids`,`qvDeviceRingUids`,`acDeviceUids`,`eventTypes`,`ringEventStatus`,`acEventTypes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this run again without error when the table is already there.
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows. The boolean ifFilter is
        // stored as INTEGER.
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
        // Same insert with an explicit id in the first placeholder, as bound by bindToStatement.
        return "INSERT INTO `tb_user_alarm_filter`(`id`,`userId`,`uid`,`currentCheckDeviceStateCall`,`currentCheckDeviceStateEvent`,`currentCheckDeviceStateAccess`,`filterType`,`ifFilter`,`qvDeviceUids`,`qvDeviceRingUids`,`acDeviceUids`,`eventTypes`,`ringEventStatus`,`acEventTypes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Puts id first and then the other thirteen columns through bindToInsertValues, giving the
     * full fourteen-column row.
     */
    public final void bindToContentValues(ContentValues contentValues, UserAlarmFilterInfo model) {
        contentValues.put("`id`", model.getId());
        this.bindToInsertValues(contentValues, model);
    }
}
