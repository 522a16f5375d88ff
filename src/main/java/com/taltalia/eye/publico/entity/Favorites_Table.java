/*
 * Converts Favorites objects to and from rows of `tb_favorites`, whose columns are an
 * autoincrementing id and the plain columns favoritesName, index and userId. The Object overloads
 * cast the model and pass it to typed methods. Those methods bind prepared statements built from
 * the query getters, fill ContentValues, or copy a cursor row into a model. exists,
 * getPrimaryConditionClause and the update and delete SQL all find a row by id alone.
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
 * Maps Favorites to the `tb_favorites` table. Column order in getCreationQuery, the SQL strings and every bind method must stay in
 * step, so renaming or reordering a field means editing all of them together.
 */
public final class Favorites_Table extends ModelAdapter {
    public static final Property id = new Property(Favorites.class, "id");
    public static final Property favoritesName = new Property(Favorites.class, "favoritesName");
    /**
     * INDEX is an SQL keyword, which is why this column is backquoted in every SQL string and
     * ContentValues key.
     */
    public static final Property index = new Property(Favorites.class, "index");
    public static final Property userId = new Property(Favorites.class, "userId");
    /**
     * Listed in the same order as the columns in getCreationQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, favoritesName, index, userId};

    /**
     * Each Object overload from here through updateAutoIncrement casts the model to Favorites and
     * calls the typed method of the same name, so a model of another class throws
     * ClassCastException.
     */
    @Override
    public void bindToContentValues(ContentValues contentValues, Object model) {
        bindToContentValues(contentValues, (Favorites) model);
    }

    @Override
    public void bindToDeleteStatement(DatabaseStatement statement, Object model) {
        bindToDeleteStatement(statement, (Favorites) model);
    }

    @Override
    public void bindToInsertStatement(DatabaseStatement statement, Object model, int start) {
        bindToInsertStatement(statement, (Favorites) model, start);
    }

    @Override
    public void bindToInsertValues(ContentValues contentValues, Object model) {
        bindToInsertValues(contentValues, (Favorites) model);
    }

    @Override
    public void bindToStatement(DatabaseStatement statement, Object model) {
        bindToStatement(statement, (Favorites) model);
    }

    @Override
    public void bindToUpdateStatement(DatabaseStatement statement, Object model) {
        bindToUpdateStatement(statement, (Favorites) model);
    }

    @Override
    public boolean exists(Object model, DatabaseWrapper wrapper) {
        return exists((Favorites) model, wrapper);
    }

    @Override
    public Number getAutoIncrementingId(Object model) {
        return getAutoIncrementingId((Favorites) model);
    }

    @Override
    public OperatorGroup getPrimaryConditionClause(Object model) {
        return getPrimaryConditionClause((Favorites) model);
    }

    @Override
    public void loadFromCursor(FlowCursor cursor, Object model) {
        loadFromCursor(cursor, (Favorites) model);
    }

    @Override
    public void updateAutoIncrement(Object model, Number number) {
        updateAutoIncrement((Favorites) model, number);
    }

    public final Class<Favorites> getModelClass() {
        return Favorites.class;
    }

    public final Property getProperty(String str) {
        // quoteIfNeeded adds backquotes to a bare name, so both index and `index` reach the
        // `index` case below; any other name, including a column of another table, throws.
        String columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(str);
        switch (columnName) {
            case "`id`":
                return id;
            case "`favoritesName`":
                return favoritesName;
            case "`index`":
                return index;
            case "`userId`":
                return userId;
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

    public Favorites_Table(DatabaseDefinition holder) {
        super(holder);
    }

    /**
     * An id of 0 or below returns false without touching the database. A null or positive id goes
     * on to a query by primary key.
     */
    public final boolean exists(Favorites favorites, DatabaseWrapper wrapper) {
        // Example: id 7 builds a count query for id 7 and returns whether a row came back; id 0 or
        // -3 fails the first test, so no query is built.
        return (favorites.getId() == null || favorites.getId().longValue() > 0)
                && SQLite.selectCountOf().from(Favorites.class).where(getPrimaryConditionClause(favorites)).hasData(wrapper);
    }

    public final Number getAutoIncrementingId(Favorites favorites) {
        return favorites.getId();
    }

    public final void updateAutoIncrement(Favorites favorites, Number number) {
        // Writes back the row id assigned on insert, as a long; a null number throws
        // NullPointerException.
        favorites.setId(number.longValue());
    }

    /**
     * Column names here must match getCreationQuery exactly.
     */
    public final void loadFromCursor(FlowCursor cursor, Favorites favorites) {
        // The explicit null default leaves id null when the column is missing or NULL, rather than
        // a made-up number.
        favorites.setId(cursor.getLongOrDefault("id", null));
        favorites.setFavoritesName(cursor.getStringOrDefault("favoritesName"));
        // A missing or NULL index takes the cursor's default number rather than null.
        favorites.setIndex(cursor.getIntOrDefault("index"));
        favorites.setUserId(cursor.getStringOrDefault("userId"));
    }

    public final OperatorGroup getPrimaryConditionClause(Favorites favorites) {
        OperatorGroup clause = OperatorGroup.clause();
        // The condition is id equal to the model's id, the same match as WHERE `id`=? in the
        // update and delete SQL.
        clause.and(id.eq(favorites.getId()));
        return clause;
    }

    /**
     * Positions are relative to start. With start 0 the values fill the placeholders of
     * getInsertStatementQuery; bindToStatement passes 1, so they follow the primary key.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, Favorites favorites, int start) {
        // Example with start 1: favoritesName binds at 2, index at 3 and userId at 4, right after
        // id at 1 in getCompiledStatementQuery.
        statement.bindStringOrNull(start + 1, favorites.getFavoritesName());
        statement.bindLong(start + 2, favorites.getIndex());
        statement.bindStringOrNull(start + 3, favorites.getUserId());
    }

    public final void bindToContentValues(ContentValues contentValues, Favorites favorites) {
        // id goes in first, possibly null, then the other three columns through
        // bindToInsertValues, giving the four keys of getCompiledStatementQuery.
        contentValues.put("`id`", favorites.getId());
        bindToInsertValues(contentValues, favorites);
    }

    /**
     * Leaves out id so the AUTOINCREMENT column assigns it.
     */
    public final void bindToInsertValues(ContentValues contentValues, Favorites favorites) {
        contentValues.put("`favoritesName`", favorites.getFavoritesName());
        contentValues.put("`index`", Integer.valueOf(favorites.getIndex()));
        contentValues.put("`userId`", favorites.getUserId());
    }

    public final void bindToStatement(DatabaseStatement statement, Favorites favorites) {
        // Position 1 is the id placeholder of getCompiledStatementQuery; bindNumberOrNull binds
        // NULL when id is null.
        statement.bindNumberOrNull(1, favorites.getId());
        bindToInsertStatement(statement, favorites, 1);
    }

    /**
     * The SET columns come first, then the primary key again for the WHERE clause.
     */
    public final void bindToUpdateStatement(DatabaseStatement statement, Favorites favorites) {
        // Positions 1 to 4 fill SET `id`, `favoritesName`, `index` and `userId` of
        // getUpdateStatementQuery in that order, so id is written back unchanged.
        statement.bindNumberOrNull(1, favorites.getId());
        statement.bindStringOrNull(2, favorites.getFavoritesName());
        statement.bindLong(3, favorites.getIndex());
        statement.bindStringOrNull(4, favorites.getUserId());
        // Position 5 is the WHERE `id`=?, so only the row holding the model's id changes.
        statement.bindNumberOrNull(5, favorites.getId());
    }

    public final void bindToDeleteStatement(DatabaseStatement statement, Favorites favorites) {
        statement.bindNumberOrNull(1, favorites.getId());
    }

    public final String getCreationQuery() {
        // AUTOINCREMENT stops SQLite from reusing ids of deleted rows, and IF NOT EXISTS lets this
        // run against a database that already has the table.
        return "CREATE TABLE IF NOT EXISTS `tb_favorites`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `favoritesName` TEXT, `index` INTEGER, `userId` TEXT)";
    }

    public final String getTableName() {
        return "`tb_favorites`";
    }

    public final String getInsertStatementQuery() {
        // Three placeholders, filled by bindToInsertStatement with start 0.
        return "INSERT INTO `tb_favorites`(`favoritesName`,`index`,`userId`) VALUES (?,?,?)";
    }

    public final ModelSaver createSingleModelSaver() {
        // The saver reads and sets the id through getAutoIncrementingId and updateAutoIncrement,
        // so both must use the same field.
        return new AutoIncrementModelSaver();
    }

    public final Favorites newInstance() {
        return new Favorites();
    }

    public final String getCompiledStatementQuery() {
        // Four placeholders, filled by bindToStatement: id at 1 and the other columns at 2 to 4.
        return "INSERT INTO `tb_favorites`(`id`,`favoritesName`,`index`,`userId`) VALUES (?,?,?,?)";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `tb_favorites` SET `id`=?,`favoritesName`=?,`index`=?,`userId`=? WHERE `id`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `tb_favorites` WHERE `id`=?";
    }
}
