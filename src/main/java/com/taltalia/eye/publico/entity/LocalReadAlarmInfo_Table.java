/*
 * Converts LocalReadAlarmInfo objects to and from rows of `tb_local_read_alarm`, which holds an
 * autoincrementing id beside the two text columns accountId and alarmId. The Object overloads cast
 * to the model and pass it to typed methods. Those methods bind prepared statements whose
 * placeholders come from the query getters, fill ContentValues, or copy a cursor row into a model.
 * exists, getPrimaryConditionClause and the update and delete SQL all find a row by id alone, not
 * by the account and alarm pair.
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
 * Maps LocalReadAlarmInfo to the `tb_local_read_alarm` table. Column order in getCreationQuery, the SQL strings and every bind method must stay in
 * step, so renaming or reordering a field means editing all of them together.
 */
public final class LocalReadAlarmInfo_Table extends ModelAdapter {
    /**
     * Column handles for queries on this table; each name equals a column in getCreationQuery and
     * a case in getProperty.
     */
    public static final Property id = new Property(LocalReadAlarmInfo.class, "id");
    public static final Property accountId = new Property(LocalReadAlarmInfo.class, "accountId");
    public static final Property alarmId = new Property(LocalReadAlarmInfo.class, "alarmId");
    /**
     * Listed in the same order as the columns in getCreationQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, accountId, alarmId};

    /**
     * Each Object overload from here through updateAutoIncrement casts the model to
     * LocalReadAlarmInfo and calls the typed method of the same name, so a model of another class
     * throws ClassCastException.
     */
    @Override
    public void bindToContentValues(ContentValues contentValues, Object model) {
        bindToContentValues(contentValues, (LocalReadAlarmInfo) model);
    }

    @Override
    public void bindToDeleteStatement(DatabaseStatement statement, Object model) {
        bindToDeleteStatement(statement, (LocalReadAlarmInfo) model);
    }

    @Override
    public void bindToInsertStatement(DatabaseStatement statement, Object model, int start) {
        bindToInsertStatement(statement, (LocalReadAlarmInfo) model, start);
    }

    @Override
    public void bindToInsertValues(ContentValues contentValues, Object model) {
        bindToInsertValues(contentValues, (LocalReadAlarmInfo) model);
    }

    @Override
    public void bindToStatement(DatabaseStatement statement, Object model) {
        bindToStatement(statement, (LocalReadAlarmInfo) model);
    }

    @Override
    public void bindToUpdateStatement(DatabaseStatement statement, Object model) {
        bindToUpdateStatement(statement, (LocalReadAlarmInfo) model);
    }

    @Override
    public boolean exists(Object model, DatabaseWrapper wrapper) {
        return exists((LocalReadAlarmInfo) model, wrapper);
    }

    @Override
    public Number getAutoIncrementingId(Object model) {
        return getAutoIncrementingId((LocalReadAlarmInfo) model);
    }

    @Override
    public OperatorGroup getPrimaryConditionClause(Object model) {
        return getPrimaryConditionClause((LocalReadAlarmInfo) model);
    }

    @Override
    public void loadFromCursor(FlowCursor cursor, Object model) {
        loadFromCursor(cursor, (LocalReadAlarmInfo) model);
    }

    @Override
    public void updateAutoIncrement(Object model, Number number) {
        updateAutoIncrement((LocalReadAlarmInfo) model, number);
    }

    public final Class<LocalReadAlarmInfo> getModelClass() {
        return LocalReadAlarmInfo.class;
    }

    public final Property getProperty(String str) {
        // quoteIfNeeded adds backquotes to a bare name, so alarmId and `alarmId` both reach the
        // `alarmId` case; any name not in this table throws.
        String columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(str);
        switch (columnName) {
            case "`id`":
                return id;
            case "`accountId`":
                return accountId;
            case "`alarmId`":
                return alarmId;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    public LocalReadAlarmInfo_Table(DatabaseDefinition holder) {
        super(holder);
    }

    /**
     * An id of 0 or below returns false without touching the database. A null or positive id goes
     * on to a query by primary key.
     */
    public final boolean exists(LocalReadAlarmInfo localReadAlarmInfo, DatabaseWrapper wrapper) {
        // Example: id 5 builds a count query for id 5 and returns whether a row came back; id 0 or
        // -2 fails the first test, so no query is built.
        return (localReadAlarmInfo.getId() == null || localReadAlarmInfo.getId().intValue() > 0)
                && SQLite.selectCountOf().from(LocalReadAlarmInfo.class).where(getPrimaryConditionClause(localReadAlarmInfo)).hasData(wrapper);
    }

    public final Number getAutoIncrementingId(LocalReadAlarmInfo localReadAlarmInfo) {
        return localReadAlarmInfo.getId();
    }

    public final void updateAutoIncrement(LocalReadAlarmInfo localReadAlarmInfo, Number number) {
        // Writes back the row id assigned on insert, narrowed with intValue; a null number throws
        // NullPointerException.
        localReadAlarmInfo.setId(number.intValue());
    }

    /**
     * Column names here must match getCreationQuery exactly.
     */
    public final void loadFromCursor(FlowCursor cursor, LocalReadAlarmInfo localReadAlarmInfo) {
        // The explicit null default leaves id null when the column is missing or NULL, rather than
        // a made-up number.
        localReadAlarmInfo.setId(cursor.getIntOrDefault("id", null));
        localReadAlarmInfo.setAccountId(cursor.getStringOrDefault("accountId"));
        localReadAlarmInfo.setAlarmId(cursor.getStringOrDefault("alarmId"));
    }

    public final OperatorGroup getPrimaryConditionClause(LocalReadAlarmInfo localReadAlarmInfo) {
        OperatorGroup clause = OperatorGroup.clause();
        // The condition is id equal to the model's id, the same match as WHERE `id`=? in the
        // update and delete SQL.
        clause.and(id.eq(localReadAlarmInfo.getId()));
        return clause;
    }

    /**
     * Positions are relative to start. With start 0 the values fill the placeholders of
     * getInsertStatementQuery; bindToStatement passes 1, so they follow the primary key.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, LocalReadAlarmInfo localReadAlarmInfo, int start) {
        // Example with start 1: accountId binds at 2 and alarmId at 3, right after id at 1 in
        // getCompiledStatementQuery; with start 0 they take 1 and 2.
        statement.bindStringOrNull(start + 1, localReadAlarmInfo.getAccountId());
        statement.bindStringOrNull(start + 2, localReadAlarmInfo.getAlarmId());
    }

    public final void bindToContentValues(ContentValues contentValues, LocalReadAlarmInfo localReadAlarmInfo) {
        // id goes in first, possibly null, then accountId and alarmId through bindToInsertValues,
        // giving the three keys of getCompiledStatementQuery.
        contentValues.put("`id`", localReadAlarmInfo.getId());
        bindToInsertValues(contentValues, localReadAlarmInfo);
    }

    /**
     * Leaves out id so the AUTOINCREMENT column assigns it.
     */
    public final void bindToInsertValues(ContentValues contentValues, LocalReadAlarmInfo localReadAlarmInfo) {
        // Null values are put as they are, and the creation query puts no NOT NULL constraint on
        // either text column.
        contentValues.put("`accountId`", localReadAlarmInfo.getAccountId());
        contentValues.put("`alarmId`", localReadAlarmInfo.getAlarmId());
    }

    public final void bindToStatement(DatabaseStatement statement, LocalReadAlarmInfo localReadAlarmInfo) {
        // Position 1 is the id placeholder of getCompiledStatementQuery; bindNumberOrNull binds
        // NULL when id is null.
        statement.bindNumberOrNull(1, localReadAlarmInfo.getId());
        bindToInsertStatement(statement, localReadAlarmInfo, 1);
    }

    /**
     * The SET columns come first, then the primary key again for the WHERE clause.
     */
    public final void bindToUpdateStatement(DatabaseStatement statement, LocalReadAlarmInfo localReadAlarmInfo) {
        // Positions 1 to 3 fill SET `id`, `accountId` and `alarmId` of getUpdateStatementQuery in
        // that order, so id is written back unchanged.
        statement.bindNumberOrNull(1, localReadAlarmInfo.getId());
        statement.bindStringOrNull(2, localReadAlarmInfo.getAccountId());
        statement.bindStringOrNull(3, localReadAlarmInfo.getAlarmId());
        // Position 4 is the WHERE `id`=?, so only the row holding the model's id changes.
        statement.bindNumberOrNull(4, localReadAlarmInfo.getId());
    }

    public final void bindToDeleteStatement(DatabaseStatement statement, LocalReadAlarmInfo localReadAlarmInfo) {
        statement.bindNumberOrNull(1, localReadAlarmInfo.getId());
    }

    public final String getCreationQuery() {
        // AUTOINCREMENT stops SQLite from reusing ids of deleted rows, and IF NOT EXISTS lets this
        // run against a database that already has the table.
        return "CREATE TABLE IF NOT EXISTS `tb_local_read_alarm`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `accountId` TEXT, `alarmId` TEXT)";
    }

    public final String getTableName() {
        return "`tb_local_read_alarm`";
    }

    public final String getInsertStatementQuery() {
        // Two placeholders, filled by bindToInsertStatement with start 0.
        return "INSERT INTO `tb_local_read_alarm`(`accountId`,`alarmId`) VALUES (?,?)";
    }

    public final ModelSaver createSingleModelSaver() {
        // The saver reads and sets the id through getAutoIncrementingId and updateAutoIncrement,
        // so both must use the same field.
        return new AutoIncrementModelSaver();
    }

    public final LocalReadAlarmInfo newInstance() {
        return new LocalReadAlarmInfo();
    }

    public final String getCompiledStatementQuery() {
        // Three placeholders, filled by bindToStatement: id at 1, accountId at 2 and alarmId at 3.
        return "INSERT INTO `tb_local_read_alarm`(`id`,`accountId`,`alarmId`) VALUES (?,?,?)";
    }

    public final String getUpdateStatementQuery() {
        // Four placeholders, filled by bindToUpdateStatement: three SET values, then the id for
        // WHERE.
        return "UPDATE `tb_local_read_alarm` SET `id`=?,`accountId`=?,`alarmId`=? WHERE `id`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `tb_local_read_alarm` WHERE `id`=?";
    }
}
