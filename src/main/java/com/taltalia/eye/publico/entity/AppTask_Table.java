/*
 * Lets DBFlow insert, update, delete, test and load AppTask rows in tb_app_task. Each operation
 * pairs one fixed SQL string with one bind method: getInsertStatementQuery with
 * bindToInsertStatement at start 0, getCompiledStatementQuery with bindToStatement,
 * getUpdateStatementQuery with bindToUpdateStatement, and getDeleteStatementQuery with
 * bindToDeleteStatement. Rows are matched only by id through getPrimaryConditionClause, and new
 * ids flow back into the model through updateAutoIncrement.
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

/**
 * Maps AppTask to the `tb_app_task` table. Column order in getCreationQuery, the SQL strings and every bind method must stay in
 * step, so renaming or reordering a field means editing all of them together.
 */
public final class AppTask_Table extends ModelAdapter {
    /**
     * Column handles for building queries on this table; getProperty and ALL_COLUMN_PROPERTIES
     * hand out these same objects.
     */
    public static final Property id = new Property(AppTask.class, "id");
    public static final Property type = new Property(AppTask.class, "type");
    public static final Property uid = new Property(AppTask.class, "uid");
    public static final Property channel = new Property(AppTask.class, "channel");
    public static final Property arg1 = new Property(AppTask.class, "arg1");
    public static final Property arg2 = new Property(AppTask.class, "arg2");
    public static final Property arg3 = new Property(AppTask.class, "arg3");
    public static final Property arg4 = new Property(AppTask.class, "arg4");
    public static final Property createTime = new Property(AppTask.class, "createTime");
    /**
     * Listed in the same order as the columns in getCreationQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, type, uid, channel, arg1, arg2, arg3, arg4, createTime};

    /**
     * The Object-typed overrides only cast and then delegate to the typed method of the same name,
     * so a model that is not an AppTask throws ClassCastException at the cast.
     */
    @Override
    public void bindToContentValues(ContentValues contentValues, Object model) {
        bindToContentValues(contentValues, (AppTask) model);
    }

    @Override
    public void bindToDeleteStatement(DatabaseStatement statement, Object model) {
        bindToDeleteStatement(statement, (AppTask) model);
    }

    @Override
    public void bindToInsertStatement(DatabaseStatement statement, Object model, int start) {
        bindToInsertStatement(statement, (AppTask) model, start);
    }

    @Override
    public void bindToInsertValues(ContentValues contentValues, Object model) {
        bindToInsertValues(contentValues, (AppTask) model);
    }

    @Override
    public void bindToStatement(DatabaseStatement statement, Object model) {
        bindToStatement(statement, (AppTask) model);
    }

    @Override
    public void bindToUpdateStatement(DatabaseStatement statement, Object model) {
        bindToUpdateStatement(statement, (AppTask) model);
    }

    @Override
    public boolean exists(Object model, DatabaseWrapper wrapper) {
        return exists((AppTask) model, wrapper);
    }

    @Override
    public Number getAutoIncrementingId(Object model) {
        return getAutoIncrementingId((AppTask) model);
    }

    @Override
    public OperatorGroup getPrimaryConditionClause(Object model) {
        return getPrimaryConditionClause((AppTask) model);
    }

    @Override
    public void loadFromCursor(FlowCursor cursor, Object model) {
        loadFromCursor(cursor, (AppTask) model);
    }

    @Override
    public void updateAutoIncrement(Object model, Number number) {
        updateAutoIncrement((AppTask) model, number);
    }

    public final Class<AppTask> getModelClass() {
        return AppTask.class;
    }

    /**
     * quoteIfNeeded wraps a bare name in backticks, so "arg1" and "`arg1`" both return arg1. The
     * match is case-sensitive, and any other name, such as "Arg1", throws
     * IllegalArgumentException.
     */
    public final Property getProperty(String str) {
        String columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(str);
        switch (columnName) {
            case "`id`":
                return id;
            case "`type`":
                return type;
            case "`uid`":
                return uid;
            case "`channel`":
                return channel;
            case "`arg1`":
                return arg1;
            case "`arg2`":
                return arg2;
            case "`arg3`":
                return arg3;
            case "`arg4`":
                return arg4;
            case "`createTime`":
                return createTime;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * Returns the shared static array itself, not a copy, so writing into it changes what every
     * later caller sees.
     */
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Must name the same column as the AUTOINCREMENT key in getCreationQuery.
     */
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    public AppTask_Table(DatabaseDefinition holder) {
        super(holder);
    }

    /**
     * An id of 0 or below returns false without touching the database. A null or positive id goes
     * on to a query by primary key.
     */
    public final boolean exists(AppTask appTask, DatabaseWrapper wrapper) {
        // The && short-circuits, so for an id such as 0 or -3 no query is built. For id 12 it
        // counts the rows where `id` = 12 and reports whether any exist.
        return (appTask.getId() == null || appTask.getId().intValue() > 0)
                && SQLite.selectCountOf().from(AppTask.class).where(getPrimaryConditionClause(appTask)).hasData(wrapper);
    }

    public final Number getAutoIncrementingId(AppTask appTask) {
        return appTask.getId();
    }

    public final void updateAutoIncrement(AppTask appTask, Number number) {
        // intValue narrows the row id to int, so a value above Integer.MAX_VALUE would not come
        // back unchanged.
        appTask.setId(number.intValue());
    }

    /**
     * Column names here must match getCreationQuery exactly.
     */
    public final void loadFromCursor(FlowCursor cursor, AppTask appTask) {
        // Passing null as the default keeps id null when the column is absent or NULL; the other
        // int and long reads fall back to 0, and string reads fall back to null.
        appTask.setId(cursor.getIntOrDefault("id", null));
        appTask.setType(cursor.getIntOrDefault("type"));
        appTask.setUid(cursor.getStringOrDefault("uid"));
        appTask.setChannel(cursor.getIntOrDefault("channel"));
        appTask.setArg1(cursor.getIntOrDefault("arg1"));
        appTask.setArg2(cursor.getIntOrDefault("arg2"));
        appTask.setArg3(cursor.getStringOrDefault("arg3"));
        appTask.setArg4(cursor.getStringOrDefault("arg4"));
        appTask.setCreateTime(cursor.getLongOrDefault("createTime"));
    }

    public final OperatorGroup getPrimaryConditionClause(AppTask appTask) {
        // Yields the single condition `id` = value that exists relies on.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(appTask.getId()));
        return clause;
    }

    /**
     * Positions are relative to start. With start 0 the values fill the placeholders of
     * getInsertStatementQuery; bindToStatement passes 1, so they follow the primary key.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, AppTask appTask, int start) {
        // Example: with start 0, type binds to slot 1 and createTime to slot 8; with start 1 they
        // move to slots 2 and 9, behind the id in slot 1.
        statement.bindLong(start + 1, appTask.getType());
        statement.bindStringOrNull(start + 2, appTask.getUid());
        statement.bindLong(start + 3, appTask.getChannel());
        statement.bindLong(start + 4, appTask.getArg1());
        statement.bindLong(start + 5, appTask.getArg2());
        statement.bindStringOrNull(start + 6, appTask.getArg3());
        statement.bindStringOrNull(start + 7, appTask.getArg4());
        statement.bindLong(start + 8, appTask.getCreateTime());
    }

    public final void bindToContentValues(ContentValues contentValues, AppTask appTask) {
        // The id is put even when null, so these values carry every column, unlike
        // bindToInsertValues.
        contentValues.put("`id`", appTask.getId());
        bindToInsertValues(contentValues, appTask);
    }

    /**
     * Leaves out id so the AUTOINCREMENT column assigns it.
     */
    public final void bindToInsertValues(ContentValues contentValues, AppTask appTask) {
        // The keys keep the backticks used in the SQL, and the ints are boxed for ContentValues.
        contentValues.put("`type`", Integer.valueOf(appTask.getType()));
        contentValues.put("`uid`", appTask.getUid());
        contentValues.put("`channel`", Integer.valueOf(appTask.getChannel()));
        contentValues.put("`arg1`", Integer.valueOf(appTask.getArg1()));
        contentValues.put("`arg2`", Integer.valueOf(appTask.getArg2()));
        contentValues.put("`arg3`", appTask.getArg3());
        contentValues.put("`arg4`", appTask.getArg4());
        contentValues.put("`createTime`", Long.valueOf(appTask.getCreateTime()));
    }

    public final void bindToStatement(DatabaseStatement statement, AppTask appTask) {
        // A null id binds SQL NULL, which makes SQLite pick a new value for the INTEGER PRIMARY
        // KEY column instead of failing.
        statement.bindNumberOrNull(1, appTask.getId());
        bindToInsertStatement(statement, appTask, 1);
    }

    /**
     * The SET columns come first, then the primary key again for the WHERE clause.
     */
    public final void bindToUpdateStatement(DatabaseStatement statement, AppTask appTask) {
        // Example: for id 7, slots 1 and 10 both get 7, so the row keeps its id while the other
        // eight columns are overwritten.
        statement.bindNumberOrNull(1, appTask.getId());
        statement.bindLong(2, appTask.getType());
        statement.bindStringOrNull(3, appTask.getUid());
        statement.bindLong(4, appTask.getChannel());
        statement.bindLong(5, appTask.getArg1());
        statement.bindLong(6, appTask.getArg2());
        statement.bindStringOrNull(7, appTask.getArg3());
        statement.bindStringOrNull(8, appTask.getArg4());
        statement.bindLong(9, appTask.getCreateTime());
        statement.bindNumberOrNull(10, appTask.getId());
    }

    public final void bindToDeleteStatement(DatabaseStatement statement, AppTask appTask) {
        // Fills the only placeholder in getDeleteStatementQuery.
        statement.bindNumberOrNull(1, appTask.getId());
    }

    public final String getCreationQuery() {
        // IF NOT EXISTS leaves an existing table untouched, so a column added here never reaches
        // databases that already have the table. AUTOINCREMENT keeps the ids of deleted rows from
        // being handed out again.
        return "CREATE TABLE IF NOT EXISTS `tb_app_task`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` INTEGER, `uid` TEXT, `channel` INTEGER, `arg1` INTEGER, `arg2` INTEGER, `arg3` TEXT, `arg4` TEXT, `createTime` INTEGER)";
    }

    public final String getTableName() {
        return "`tb_app_task`";
    }

    public final String getInsertStatementQuery() {
        // Eight columns and eight placeholders; id is left out so the database assigns it.
        return "INSERT INTO `tb_app_task`(`type`,`uid`,`channel`,`arg1`,`arg2`,`arg3`,`arg4`,`createTime`) VALUES (?,?,?,?,?,?,?,?)";
    }

    public final ModelSaver createSingleModelSaver() {
        // Single saves through this adapter use an AutoIncrementModelSaver, which matches the
        // AUTOINCREMENT id column.
        return new AutoIncrementModelSaver();
    }

    public final AppTask newInstance() {
        // Blank model for loadFromCursor to fill; the createTime it gets at construction is
        // overwritten there.
        return new AppTask();
    }

    public final String getCompiledStatementQuery() {
        // Nine columns with id first, matching slots 1 to 9 of bindToStatement.
        return "INSERT INTO `tb_app_task`(`id`,`type`,`uid`,`channel`,`arg1`,`arg2`,`arg3`,`arg4`,`createTime`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `tb_app_task` SET `id`=?,`type`=?,`uid`=?,`channel`=?,`arg1`=?,`arg2`=?,`arg3`=?,`arg4`=?,`createTime`=? WHERE `id`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `tb_app_task` WHERE `id`=?";
    }
}
