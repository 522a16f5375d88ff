/*
 * Tells DBFlow how to create the tb_sort_dev_id table and how to move SortDevIdResult values
 * between objects, ContentValues, prepared statements and cursors. Each Object-typed override
 * casts to SortDevIdResult and forwards to its typed twin, so any other model type fails with
 * ClassCastException. createSingleModelSaver returns an AutoIncrementModelSaver, and
 * updateAutoIncrement writes the row id that an insert yields back into the model.
 * getPrimaryConditionClause keys existence checks on id, and the update and delete SQL match on id
 * as well.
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
 * Maps SortDevIdResult to the `tb_sort_dev_id` table. Column order in getCreationQuery, the SQL strings and every bind method must stay in
 * step, so renaming or reordering a field means editing all of them together.
 */
public final class SortDevIdResult_Table extends ModelAdapter {
    /**
     * Each Property names one column for building typed queries, as getPrimaryConditionClause does
     * with id.eq.
     */
    public static final Property id = new Property(SortDevIdResult.class, "id");
    public static final Property account = new Property(SortDevIdResult.class, "account");
    public static final Property sortJsonResult = new Property(SortDevIdResult.class, "sortJsonResult");
    /**
     * Listed in the same order as the columns in getCreationQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, account, sortJsonResult};

    @Override
    public void bindToContentValues(ContentValues contentValues, Object model) {
        bindToContentValues(contentValues, (SortDevIdResult) model);
    }

    @Override
    public void bindToDeleteStatement(DatabaseStatement statement, Object model) {
        bindToDeleteStatement(statement, (SortDevIdResult) model);
    }

    @Override
    public void bindToInsertStatement(DatabaseStatement statement, Object model, int start) {
        bindToInsertStatement(statement, (SortDevIdResult) model, start);
    }

    @Override
    public void bindToInsertValues(ContentValues contentValues, Object model) {
        bindToInsertValues(contentValues, (SortDevIdResult) model);
    }

    @Override
    public void bindToStatement(DatabaseStatement statement, Object model) {
        bindToStatement(statement, (SortDevIdResult) model);
    }

    @Override
    public void bindToUpdateStatement(DatabaseStatement statement, Object model) {
        bindToUpdateStatement(statement, (SortDevIdResult) model);
    }

    @Override
    public boolean exists(Object model, DatabaseWrapper wrapper) {
        return exists((SortDevIdResult) model, wrapper);
    }

    @Override
    public Number getAutoIncrementingId(Object model) {
        return getAutoIncrementingId((SortDevIdResult) model);
    }

    @Override
    public OperatorGroup getPrimaryConditionClause(Object model) {
        return getPrimaryConditionClause((SortDevIdResult) model);
    }

    @Override
    public void loadFromCursor(FlowCursor cursor, Object model) {
        loadFromCursor(cursor, (SortDevIdResult) model);
    }

    @Override
    public void updateAutoIncrement(Object model, Number number) {
        updateAutoIncrement((SortDevIdResult) model, number);
    }

    public final Class<SortDevIdResult> getModelClass() {
        return SortDevIdResult.class;
    }

    /**
     * quoteIfNeeded wraps a bare name in backticks, so both account and `account` match the same
     * case; any other name throws.
     */
    public final Property getProperty(String str) {
        String columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(str);
        switch (columnName) {
            case "`id`":
                return id;
            case "`account`":
                return account;
            case "`sortJsonResult`":
                return sortJsonResult;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Returned unquoted, unlike the keys getProperty compares against.
     */
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    public SortDevIdResult_Table(DatabaseDefinition holder) {
        super(holder);
    }

    /**
     * An id of 0 or below returns false without touching the database. A null or positive id goes
     * on to a query by primary key.
     */
    public final boolean exists(SortDevIdResult sortDevIdResult, DatabaseWrapper wrapper) {
        return (sortDevIdResult.getId() == null || sortDevIdResult.getId().intValue() > 0)
                && SQLite.selectCountOf().from(SortDevIdResult.class).where(getPrimaryConditionClause(sortDevIdResult)).hasData(wrapper);
    }

    /**
     * May be null before the model has been inserted.
     */
    public final Number getAutoIncrementingId(SortDevIdResult sortDevIdResult) {
        return sortDevIdResult.getId();
    }

    public final void updateAutoIncrement(SortDevIdResult sortDevIdResult, Number number) {
        // Narrows the number to int, so a row id above Integer.MAX_VALUE would wrap.
        sortDevIdResult.setId(number.intValue());
    }

    /**
     * Column names here must match getCreationQuery exactly.
     */
    public final void loadFromCursor(FlowCursor cursor, SortDevIdResult sortDevIdResult) {
        // A NULL id column leaves id as null rather than 0, and missing or NULL text columns read
        // as null.
        sortDevIdResult.setId(cursor.getIntOrDefault("id", null));
        sortDevIdResult.setAccount(cursor.getStringOrDefault("account"));
        sortDevIdResult.setSortJsonResult(cursor.getStringOrDefault("sortJsonResult"));
    }

    public final OperatorGroup getPrimaryConditionClause(SortDevIdResult sortDevIdResult) {
        // Matches on id alone, so two rows with the same account are separate records.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(sortDevIdResult.getId()));
        return clause;
    }

    /**
     * Positions are relative to start. With start 0 the values fill the placeholders of
     * getInsertStatementQuery; bindToStatement passes 1, so they follow the primary key.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, SortDevIdResult sortDevIdResult, int start) {
        // bindStringOrNull binds SQL NULL for a null field; with start 1, account lands at
        // position 2 and sortJsonResult at position 3.
        statement.bindStringOrNull(start + 1, sortDevIdResult.getAccount());
        statement.bindStringOrNull(start + 2, sortDevIdResult.getSortJsonResult());
    }

    public final void bindToContentValues(ContentValues contentValues, SortDevIdResult sortDevIdResult) {
        // Puts id even when it is null, which stores a null value under that key.
        contentValues.put("`id`", sortDevIdResult.getId());
        bindToInsertValues(contentValues, sortDevIdResult);
    }

    /**
     * Leaves out id so the AUTOINCREMENT column assigns it.
     */
    public final void bindToInsertValues(ContentValues contentValues, SortDevIdResult sortDevIdResult) {
        contentValues.put("`account`", sortDevIdResult.getAccount());
        contentValues.put("`sortJsonResult`", sortDevIdResult.getSortJsonResult());
    }

    public final void bindToStatement(DatabaseStatement statement, SortDevIdResult sortDevIdResult) {
        // Position 1 holds id to match the column list of getCompiledStatementQuery, and the other
        // columns follow from start 1.
        statement.bindNumberOrNull(1, sortDevIdResult.getId());
        bindToInsertStatement(statement, sortDevIdResult, 1);
    }

    /**
     * The SET columns come first, then the primary key again for the WHERE clause.
     */
    public final void bindToUpdateStatement(DatabaseStatement statement, SortDevIdResult sortDevIdResult) {
        // For id 7 the statement becomes SET `id`=7, ... WHERE `id`=7, so the id is rewritten to
        // its own value.
        statement.bindNumberOrNull(1, sortDevIdResult.getId());
        statement.bindStringOrNull(2, sortDevIdResult.getAccount());
        statement.bindStringOrNull(3, sortDevIdResult.getSortJsonResult());
        statement.bindNumberOrNull(4, sortDevIdResult.getId());
    }

    public final void bindToDeleteStatement(DatabaseStatement statement, SortDevIdResult sortDevIdResult) {
        // Binds the only placeholder, which is the one in getDeleteStatementQuery.
        statement.bindNumberOrNull(1, sortDevIdResult.getId());
    }

    public final String getCreationQuery() {
        // With AUTOINCREMENT, SQLite never reuses the ids of deleted rows.
        return "CREATE TABLE IF NOT EXISTS `tb_sort_dev_id`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `account` TEXT, `sortJsonResult` TEXT)";
    }

    public final String getTableName() {
        return "`tb_sort_dev_id`";
    }

    public final String getInsertStatementQuery() {
        // Leaves id out for the AUTOINCREMENT column, which matches bindToInsertStatement with
        // start 0.
        return "INSERT INTO `tb_sort_dev_id`(`account`,`sortJsonResult`) VALUES (?,?)";
    }

    public final ModelSaver createSingleModelSaver() {
        return new AutoIncrementModelSaver();
    }

    public final SortDevIdResult newInstance() {
        return new SortDevIdResult();
    }

    public final String getCompiledStatementQuery() {
        // Includes id and pairs with bindToStatement.
        return "INSERT INTO `tb_sort_dev_id`(`id`,`account`,`sortJsonResult`) VALUES (?,?,?)";
    }

    public final String getUpdateStatementQuery() {
        // Four placeholders whose order bindToUpdateStatement follows.
        return "UPDATE `tb_sort_dev_id` SET `id`=?,`account`=?,`sortJsonResult`=? WHERE `id`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `tb_sort_dev_id` WHERE `id`=?";
    }
}
