/*
 * Adapter DBFlow uses to read and write FavoritesChannel rows: it supplies the CREATE, INSERT,
 * UPDATE and DELETE SQL, binds model fields to their placeholders and copies cursor columns back
 * into a model. The untyped overrides near the top cast the model and forward to the typed
 * overloads below. On save, the AutoIncrementModelSaver path inserts without an id and passes the
 * new row id to updateAutoIncrement. exists and getPrimaryConditionClause locate rows by id alone.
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
 * Maps FavoritesChannel to the `tb_favorites_channel` table. Column order in getCreationQuery, the SQL strings and every bind method must stay in
 * step, so renaming or reordering a field means editing all of them together.
 */
public final class FavoritesChannel_Table extends ModelAdapter {
    /**
     * Column handles used to build typed queries, such as FavoritesChannel_Table.uid.eq(...).
     * Their string names must equal the column names in the SQL below.
     */
    public static final Property id = new Property(FavoritesChannel.class, "id");
    public static final Property favoritesId = new Property(FavoritesChannel.class, "favoritesId");
    public static final Property uid = new Property(FavoritesChannel.class, "uid");
    public static final Property channelNo = new Property(FavoritesChannel.class, "channelNo");
    public static final Property userId = new Property(FavoritesChannel.class, "userId");
    /**
     * Listed in the same order as the columns in getCreationQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, favoritesId, uid, channelNo, userId};

    /**
     * Each untyped override casts the model and forwards it. A model of another class fails here
     * with ClassCastException.
     */
    @Override
    public void bindToContentValues(ContentValues contentValues, Object model) {
        bindToContentValues(contentValues, (FavoritesChannel) model);
    }

    @Override
    public void bindToDeleteStatement(DatabaseStatement statement, Object model) {
        bindToDeleteStatement(statement, (FavoritesChannel) model);
    }

    @Override
    public void bindToInsertStatement(DatabaseStatement statement, Object model, int start) {
        bindToInsertStatement(statement, (FavoritesChannel) model, start);
    }

    @Override
    public void bindToInsertValues(ContentValues contentValues, Object model) {
        bindToInsertValues(contentValues, (FavoritesChannel) model);
    }

    @Override
    public void bindToStatement(DatabaseStatement statement, Object model) {
        bindToStatement(statement, (FavoritesChannel) model);
    }

    @Override
    public void bindToUpdateStatement(DatabaseStatement statement, Object model) {
        bindToUpdateStatement(statement, (FavoritesChannel) model);
    }

    @Override
    public boolean exists(Object model, DatabaseWrapper wrapper) {
        return exists((FavoritesChannel) model, wrapper);
    }

    @Override
    public Number getAutoIncrementingId(Object model) {
        return getAutoIncrementingId((FavoritesChannel) model);
    }

    @Override
    public OperatorGroup getPrimaryConditionClause(Object model) {
        return getPrimaryConditionClause((FavoritesChannel) model);
    }

    @Override
    public void loadFromCursor(FlowCursor cursor, Object model) {
        loadFromCursor(cursor, (FavoritesChannel) model);
    }

    @Override
    public void updateAutoIncrement(Object model, Number number) {
        updateAutoIncrement((FavoritesChannel) model, number);
    }

    public final Class<FavoritesChannel> getModelClass() {
        return FavoritesChannel.class;
    }

    /**
     * quoteIfNeeded wraps a bare name in backticks, so both "uid" and "`uid`" reach the same case.
     * Any other name throws IllegalArgumentException rather than returning null.
     */
    public final Property getProperty(String str) {
        String columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(str);
        switch (columnName) {
            case "`id`":
                return id;
            case "`favoritesId`":
                return favoritesId;
            case "`uid`":
                return uid;
            case "`channelNo`":
                return channelNo;
            case "`userId`":
                return userId;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Names the column SQLite fills on insert; it must match the AUTOINCREMENT column in
     * getCreationQuery.
     */
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    public FavoritesChannel_Table(DatabaseDefinition holder) {
        super(holder);
    }

    /**
     * An id of 0 or below returns false without touching the database. A null or positive id goes
     * on to a query by primary key.
     */
    public final boolean exists(FavoritesChannel favoritesChannel, DatabaseWrapper wrapper) {
        return (favoritesChannel.getId() == null || favoritesChannel.getId().longValue() > 0)
                && SQLite.selectCountOf().from(FavoritesChannel.class).where(getPrimaryConditionClause(favoritesChannel)).hasData(wrapper);
    }

    /**
     * Returns the boxed id, which is null before the first insert.
     */
    public final Number getAutoIncrementingId(FavoritesChannel favoritesChannel) {
        return favoritesChannel.getId();
    }

    /**
     * Writes the new row id back to the model. A null number would throw NullPointerException on
     * longValue.
     */
    public final void updateAutoIncrement(FavoritesChannel favoritesChannel, Number number) {
        favoritesChannel.setId(number.longValue());
    }

    /**
     * Column names here must match getCreationQuery exactly.
     */
    public final void loadFromCursor(FlowCursor cursor, FavoritesChannel favoritesChannel) {
        // getLongOrDefault with a null default keeps SQL NULL as null in the Long fields.
        // channelNo is a primitive int, so it receives the cursor's default instead.
        favoritesChannel.setId(cursor.getLongOrDefault("id", null));
        favoritesChannel.setFavoritesId(cursor.getLongOrDefault("favoritesId", null));
        favoritesChannel.setUid(cursor.getStringOrDefault("uid"));
        favoritesChannel.setChannelNo(cursor.getIntOrDefault("channelNo"));
        favoritesChannel.setUserId(cursor.getStringOrDefault("userId"));
    }

    /**
     * Matches on id only, so two rows with the same uid and channelNo are still separate rows.
     */
    public final OperatorGroup getPrimaryConditionClause(FavoritesChannel favoritesChannel) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(favoritesChannel.getId()));
        return clause;
    }

    /**
     * Positions are relative to start. With start 0 the values fill the placeholders of
     * getInsertStatementQuery; bindToStatement passes 1, so they follow the primary key.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, FavoritesChannel favoritesChannel, int start) {
        // channelNo uses bindLong because an int can never be null; the other three values may
        // bind NULL. With start 1, favoritesId lands on placeholder 2 and userId on placeholder 5.
        statement.bindNumberOrNull(start + 1, favoritesChannel.getFavoritesId());
        statement.bindStringOrNull(start + 2, favoritesChannel.getUid());
        statement.bindLong(start + 3, favoritesChannel.getChannelNo());
        statement.bindStringOrNull(start + 4, favoritesChannel.getUserId());
    }

    /**
     * Writes id first, then the same four columns that bindToInsertValues writes, so both methods
     * share one list of non-key columns.
     */
    public final void bindToContentValues(ContentValues contentValues, FavoritesChannel favoritesChannel) {
        contentValues.put("`id`", favoritesChannel.getId());
        bindToInsertValues(contentValues, favoritesChannel);
    }

    /**
     * Leaves out id so the AUTOINCREMENT column assigns it.
     */
    public final void bindToInsertValues(ContentValues contentValues, FavoritesChannel favoritesChannel) {
        contentValues.put("`favoritesId`", favoritesChannel.getFavoritesId());
        contentValues.put("`uid`", favoritesChannel.getUid());
        // Boxed explicitly because ContentValues.put takes an Integer for int values.
        contentValues.put("`channelNo`", Integer.valueOf(favoritesChannel.getChannelNo()));
        contentValues.put("`userId`", favoritesChannel.getUserId());
    }

    public final void bindToStatement(DatabaseStatement statement, FavoritesChannel favoritesChannel) {
        // Placeholder 1 is id in getCompiledStatementQuery. A null id binds NULL, and SQLite then
        // assigns a new id for the INTEGER PRIMARY KEY column.
        statement.bindNumberOrNull(1, favoritesChannel.getId());
        bindToInsertStatement(statement, favoritesChannel, 1);
    }

    /**
     * The SET columns come first, then the primary key again for the WHERE clause.
     */
    public final void bindToUpdateStatement(DatabaseStatement statement, FavoritesChannel favoritesChannel) {
        // Binding id into the SET list writes the key back unchanged. Position 6 must be the same
        // id, or the update hits a different row or none.
        statement.bindNumberOrNull(1, favoritesChannel.getId());
        statement.bindNumberOrNull(2, favoritesChannel.getFavoritesId());
        statement.bindStringOrNull(3, favoritesChannel.getUid());
        statement.bindLong(4, favoritesChannel.getChannelNo());
        statement.bindStringOrNull(5, favoritesChannel.getUserId());
        statement.bindNumberOrNull(6, favoritesChannel.getId());
    }

    public final void bindToDeleteStatement(DatabaseStatement statement, FavoritesChannel favoritesChannel) {
        // A null id deletes nothing, because id = NULL is never true in SQL.
        statement.bindNumberOrNull(1, favoritesChannel.getId());
    }

    public final String getCreationQuery() {
        // AUTOINCREMENT makes SQLite hand out ids that are never reused within this table. No
        // index or foreign key ties favoritesId to tb_favorites.
        return "CREATE TABLE IF NOT EXISTS `tb_favorites_channel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `favoritesId` INTEGER, `uid` TEXT, `channelNo` INTEGER, `userId` TEXT)";
    }

    public final String getTableName() {
        return "`tb_favorites_channel`";
    }

    public final String getInsertStatementQuery() {
        // Four placeholders, in the order bindToInsertStatement fills them when start is 0.
        return "INSERT INTO `tb_favorites_channel`(`favoritesId`,`uid`,`channelNo`,`userId`) VALUES (?,?,?,?)";
    }

    public final ModelSaver createSingleModelSaver() {
        // DBFlow's saver for tables with an auto-increment key; after an insert it passes the row
        // id to updateAutoIncrement.
        return new AutoIncrementModelSaver();
    }

    public final FavoritesChannel newInstance() {
        // Empty model that loadFromCursor then fills, one for each row read.
        return new FavoritesChannel();
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `tb_favorites_channel`(`id`,`favoritesId`,`uid`,`channelNo`,`userId`) VALUES (?,?,?,?,?)";
    }

    public final String getUpdateStatementQuery() {
        // Six placeholders: five SET values and the id in WHERE, all filled by
        // bindToUpdateStatement.
        return "UPDATE `tb_favorites_channel` SET `id`=?,`favoritesId`=?,`uid`=?,`channelNo`=?,`userId`=? WHERE `id`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `tb_favorites_channel` WHERE `id`=?";
    }
}
