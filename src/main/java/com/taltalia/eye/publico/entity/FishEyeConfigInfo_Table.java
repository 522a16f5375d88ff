/*
 * Converts FishEyeConfigInfo objects to and from rows of `tb_fish_eye_config`, whose columns are
 * an autoincrementing integer id, the text uid and the integer channelNum. The typed methods
 * behind the Object overloads bind prepared statements whose placeholders come from the query
 * getters, fill ContentValues keyed by backquoted column names, or copy a cursor row into a model.
 * exists, getPrimaryConditionClause and the update and delete SQL all match a row on id alone. The
 * id is handled as an Integer, read and written back through intValue.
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
 * Maps FishEyeConfigInfo to the `tb_fish_eye_config` table. Column order in getCreationQuery, the SQL strings and every bind method must stay in
 * step, so renaming or reordering a field means editing all of them together.
 */
public final class FishEyeConfigInfo_Table extends ModelAdapter {
    /**
     * Column handles for queries on this table; each name equals a column in getCreationQuery and
     * a case in getProperty.
     */
    public static final Property id = new Property(FishEyeConfigInfo.class, "id");
    public static final Property uid = new Property(FishEyeConfigInfo.class, "uid");
    public static final Property channelNum = new Property(FishEyeConfigInfo.class, "channelNum");
    /**
     * Listed in the same order as the columns in getCreationQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, uid, channelNum};

    /**
     * Each Object overload from here through updateAutoIncrement casts the model to
     * FishEyeConfigInfo and calls the typed method of the same name, so a model of another class
     * throws ClassCastException.
     */
    @Override
    public void bindToContentValues(ContentValues contentValues, Object model) {
        bindToContentValues(contentValues, (FishEyeConfigInfo) model);
    }

    @Override
    public void bindToDeleteStatement(DatabaseStatement statement, Object model) {
        bindToDeleteStatement(statement, (FishEyeConfigInfo) model);
    }

    @Override
    public void bindToInsertStatement(DatabaseStatement statement, Object model, int start) {
        bindToInsertStatement(statement, (FishEyeConfigInfo) model, start);
    }

    @Override
    public void bindToInsertValues(ContentValues contentValues, Object model) {
        bindToInsertValues(contentValues, (FishEyeConfigInfo) model);
    }

    @Override
    public void bindToStatement(DatabaseStatement statement, Object model) {
        bindToStatement(statement, (FishEyeConfigInfo) model);
    }

    @Override
    public void bindToUpdateStatement(DatabaseStatement statement, Object model) {
        bindToUpdateStatement(statement, (FishEyeConfigInfo) model);
    }

    @Override
    public boolean exists(Object model, DatabaseWrapper wrapper) {
        return exists((FishEyeConfigInfo) model, wrapper);
    }

    @Override
    public Number getAutoIncrementingId(Object model) {
        return getAutoIncrementingId((FishEyeConfigInfo) model);
    }

    @Override
    public OperatorGroup getPrimaryConditionClause(Object model) {
        return getPrimaryConditionClause((FishEyeConfigInfo) model);
    }

    @Override
    public void loadFromCursor(FlowCursor cursor, Object model) {
        loadFromCursor(cursor, (FishEyeConfigInfo) model);
    }

    @Override
    public void updateAutoIncrement(Object model, Number number) {
        updateAutoIncrement((FishEyeConfigInfo) model, number);
    }

    public final Class<FishEyeConfigInfo> getModelClass() {
        return FishEyeConfigInfo.class;
    }

    public final Property getProperty(String str) {
        // quoteIfNeeded adds backquotes to a bare name, so uid and `uid` both reach the `uid`
        // case; any name not in this table throws.
        String columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(str);
        switch (columnName) {
            case "`id`":
                return id;
            case "`uid`":
                return uid;
            case "`channelNum`":
                return channelNum;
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

    public FishEyeConfigInfo_Table(DatabaseDefinition holder) {
        super(holder);
    }

    /**
     * An id of 0 or below returns false without touching the database. A null or positive id goes
     * on to a query by primary key.
     */
    public final boolean exists(FishEyeConfigInfo fishEyeConfigInfo, DatabaseWrapper wrapper) {
        // Example: id 12 builds a count query for id 12 and returns whether a row came back; id 0
        // or -1 fails the first test, so no query is built.
        return (fishEyeConfigInfo.getId() == null || fishEyeConfigInfo.getId().intValue() > 0)
                && SQLite.selectCountOf().from(FishEyeConfigInfo.class).where(getPrimaryConditionClause(fishEyeConfigInfo)).hasData(wrapper);
    }

    public final Number getAutoIncrementingId(FishEyeConfigInfo fishEyeConfigInfo) {
        return fishEyeConfigInfo.getId();
    }

    public final void updateAutoIncrement(FishEyeConfigInfo fishEyeConfigInfo, Number number) {
        // Writes back the row id assigned on insert, narrowed with intValue; a null number throws
        // NullPointerException.
        fishEyeConfigInfo.setId(number.intValue());
    }

    /**
     * Column names here must match getCreationQuery exactly.
     */
    public final void loadFromCursor(FlowCursor cursor, FishEyeConfigInfo fishEyeConfigInfo) {
        // The explicit null default leaves id null when the column is missing or NULL, rather than
        // a made-up number.
        fishEyeConfigInfo.setId(cursor.getIntOrDefault("id", null));
        fishEyeConfigInfo.setUid(cursor.getStringOrDefault("uid"));
        // A missing or NULL channelNum takes the cursor's default number rather than null.
        fishEyeConfigInfo.setChannelNum(cursor.getIntOrDefault("channelNum"));
    }

    public final OperatorGroup getPrimaryConditionClause(FishEyeConfigInfo fishEyeConfigInfo) {
        OperatorGroup clause = OperatorGroup.clause();
        // The condition is id equal to the model's id, the same match as WHERE `id`=? in the
        // update and delete SQL.
        clause.and(id.eq(fishEyeConfigInfo.getId()));
        return clause;
    }

    /**
     * Positions are relative to start. With start 0 the values fill the placeholders of
     * getInsertStatementQuery; bindToStatement passes 1, so they follow the primary key.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, FishEyeConfigInfo fishEyeConfigInfo, int start) {
        // Example with start 1: uid binds at 2 and channelNum at 3, right after id at 1 in
        // getCompiledStatementQuery.
        statement.bindStringOrNull(start + 1, fishEyeConfigInfo.getUid());
        statement.bindLong(start + 2, fishEyeConfigInfo.getChannelNum());
    }

    public final void bindToContentValues(ContentValues contentValues, FishEyeConfigInfo fishEyeConfigInfo) {
        // id goes in first, possibly null, then uid and channelNum through bindToInsertValues,
        // giving the three keys of getCompiledStatementQuery.
        contentValues.put("`id`", fishEyeConfigInfo.getId());
        bindToInsertValues(contentValues, fishEyeConfigInfo);
    }

    /**
     * Leaves out id so the AUTOINCREMENT column assigns it.
     */
    public final void bindToInsertValues(ContentValues contentValues, FishEyeConfigInfo fishEyeConfigInfo) {
        contentValues.put("`uid`", fishEyeConfigInfo.getUid());
        contentValues.put("`channelNum`", Integer.valueOf(fishEyeConfigInfo.getChannelNum()));
    }

    public final void bindToStatement(DatabaseStatement statement, FishEyeConfigInfo fishEyeConfigInfo) {
        // Position 1 is the id placeholder of getCompiledStatementQuery; bindNumberOrNull binds
        // NULL when id is null.
        statement.bindNumberOrNull(1, fishEyeConfigInfo.getId());
        bindToInsertStatement(statement, fishEyeConfigInfo, 1);
    }

    /**
     * The SET columns come first, then the primary key again for the WHERE clause.
     */
    public final void bindToUpdateStatement(DatabaseStatement statement, FishEyeConfigInfo fishEyeConfigInfo) {
        // Positions 1 to 3 fill SET `id`, `uid` and `channelNum` of getUpdateStatementQuery in
        // that order, so id is written back unchanged.
        statement.bindNumberOrNull(1, fishEyeConfigInfo.getId());
        statement.bindStringOrNull(2, fishEyeConfigInfo.getUid());
        statement.bindLong(3, fishEyeConfigInfo.getChannelNum());
        // Position 4 is the WHERE `id`=?, so only the row holding the model's id changes.
        statement.bindNumberOrNull(4, fishEyeConfigInfo.getId());
    }

    public final void bindToDeleteStatement(DatabaseStatement statement, FishEyeConfigInfo fishEyeConfigInfo) {
        statement.bindNumberOrNull(1, fishEyeConfigInfo.getId());
    }

    public final String getCreationQuery() {
        // AUTOINCREMENT stops SQLite from reusing ids of deleted rows, and IF NOT EXISTS lets this
        // run against a database that already has the table.
        return "CREATE TABLE IF NOT EXISTS `tb_fish_eye_config`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` TEXT, `channelNum` INTEGER)";
    }

    public final String getTableName() {
        return "`tb_fish_eye_config`";
    }

    public final String getInsertStatementQuery() {
        // Two placeholders, filled by bindToInsertStatement with start 0.
        return "INSERT INTO `tb_fish_eye_config`(`uid`,`channelNum`) VALUES (?,?)";
    }

    public final ModelSaver createSingleModelSaver() {
        // The saver reads and sets the id through getAutoIncrementingId and updateAutoIncrement,
        // so both must use the same field.
        return new AutoIncrementModelSaver();
    }

    public final FishEyeConfigInfo newInstance() {
        return new FishEyeConfigInfo();
    }

    public final String getCompiledStatementQuery() {
        // Three placeholders, filled by bindToStatement: id at 1, uid at 2 and channelNum at 3.
        return "INSERT INTO `tb_fish_eye_config`(`id`,`uid`,`channelNum`) VALUES (?,?,?)";
    }

    public final String getUpdateStatementQuery() {
        // Four placeholders, filled by bindToUpdateStatement: three SET values, then the id for
        // WHERE.
        return "UPDATE `tb_fish_eye_config` SET `id`=?,`uid`=?,`channelNum`=? WHERE `id`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `tb_fish_eye_config` WHERE `id`=?";
    }
}
