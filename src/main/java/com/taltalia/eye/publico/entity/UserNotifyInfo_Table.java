/*
 * Maps UserNotifyInfo objects to the tb_user_notify_info table through DBFlow. The table has three
 * columns: an autoincrement id, userId and notify. The Property fields name the columns for
 * queries. The bind methods write model values into statements or ContentValues at positions that
 * must match the SQL strings below, and loadFromCursor reads a row back. Inserts either leave id
 * out so SQLite generates it, or include it through bindToStatement and the compiled statement.
 * Updates and deletes find their row by id.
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

public final class UserNotifyInfo_Table extends ModelAdapter {
    public static final Property id = new Property(UserNotifyInfo.class, "id");
    public static final Property userId = new Property(UserNotifyInfo.class, "userId");
    public static final Property notify = new Property(UserNotifyInfo.class, "notify");
    /**
     * Column order matches the creation and compiled insert queries. getAllColumnProperties hands
     * out this array itself rather than a copy.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, userId, notify};

    // Untyped adapter entry points delegate to the typed versions below.
    @Override
    public void bindToContentValues(ContentValues contentValues, Object model) {
        bindToContentValues(contentValues, (UserNotifyInfo) model);
    }

    @Override
    public void bindToDeleteStatement(DatabaseStatement wrapper, Object model) {
        bindToDeleteStatement(wrapper, (UserNotifyInfo) model);
    }

    @Override
    public void bindToInsertStatement(DatabaseStatement wrapper, Object model, int start) {
        bindToInsertStatement(wrapper, (UserNotifyInfo) model, start);
    }

    @Override
    public void bindToInsertValues(ContentValues contentValues, Object model) {
        bindToInsertValues(contentValues, (UserNotifyInfo) model);
    }

    @Override
    public void bindToStatement(DatabaseStatement wrapper, Object model) {
        bindToStatement(wrapper, (UserNotifyInfo) model);
    }

    @Override
    public void bindToUpdateStatement(DatabaseStatement wrapper, Object model) {
        bindToUpdateStatement(wrapper, (UserNotifyInfo) model);
    }

    @Override
    public boolean exists(Object model, DatabaseWrapper wrapper) {
        return exists((UserNotifyInfo) model, wrapper);
    }

    @Override
    public Number getAutoIncrementingId(Object model) {
        return getAutoIncrementingId((UserNotifyInfo) model);
    }

    @Override
    public OperatorGroup getPrimaryConditionClause(Object model) {
        return getPrimaryConditionClause((UserNotifyInfo) model);
    }

    @Override
    public void loadFromCursor(FlowCursor cursor, Object model) {
        loadFromCursor(cursor, (UserNotifyInfo) model);
    }

    @Override
    public void updateAutoIncrement(Object model, Number id) {
        updateAutoIncrement((UserNotifyInfo) model, id);
    }

    /**
     * Returns the Long id unchanged, so null stays null.
     */
    public final Number getAutoIncrementingId(UserNotifyInfo model) {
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
     * Covers only the two non-key columns; bindToContentValues puts id in front of them.
     */
    public final void bindToInsertValues(ContentValues contentValues, UserNotifyInfo model) {
        contentValues.put("`userId`", model.getUserId());
        contentValues.put("`notify`", model.notify);
    }

    /**
     * Binds id at 1 and, with start 1, userId at 2 and notify at 3, matching the three
     * placeholders of getCompiledStatementQuery.
     */
    public final void bindToStatement(DatabaseStatement wrapper, UserNotifyInfo model) {
        wrapper.bindNumberOrNull(1, model.getId());
        this.bindToInsertStatement(wrapper, model, 1);
    }

    /**
     * With start 0 this fills the two placeholders of getInsertStatementQuery. Null strings are
     * bound as SQL NULL.
     */
    public final void bindToInsertStatement(DatabaseStatement wrapper, UserNotifyInfo model, int start) {
        wrapper.bindStringOrNull(1 + start, model.getUserId());
        wrapper.bindStringOrNull(2 + start, model.notify);
    }

    /**
     * Positions 1 to 3 are the SET values id, userId and notify. Position 4 is the WHERE id that
     * picks the row.
     */
    public final void bindToUpdateStatement(DatabaseStatement wrapper, UserNotifyInfo model) {
        wrapper.bindNumberOrNull(1, model.getId());
        wrapper.bindStringOrNull(2, model.getUserId());
        wrapper.bindStringOrNull(3, model.notify);
        wrapper.bindNumberOrNull(4, model.getId());
    }

    public final void bindToDeleteStatement(DatabaseStatement wrapper, UserNotifyInfo model) {
        wrapper.bindNumberOrNull(1, model.getId());
    }

    /**
     * Writes back the generated key. A null id would throw at longValue.
     */
    public final void updateAutoIncrement(UserNotifyInfo model, Number id) {
        model.setId(id.longValue());
    }

    /**
     * Condition id = model id, used by exists to find the row.
     */
    public final OperatorGroup getPrimaryConditionClause(UserNotifyInfo model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    /**
     * id passes null as its fallback, so a missing or NULL id leaves the model id null. notify is
     * assigned whatever the library default gives, so the field's initial value does not survive a
     * load.
     */
    public final void loadFromCursor(FlowCursor cursor, UserNotifyInfo model) {
        model.setId(cursor.getLongOrDefault("id",null));
        model.setUserId(cursor.getStringOrDefault("userId"));
        model.notify = cursor.getStringOrDefault("notify");
    }

    @Override
    public final ModelSaver createSingleModelSaver() {
        return new AutoIncrementModelSaver();
    }

    /**
     * quoteIfNeeded lets bare and backtick-quoted names match the same case. Any name other than
     * id, userId or notify throws IllegalArgumentException.
     */
    public final Property getProperty(String columnName) {
        columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`userId`":
                return userId;
            case "`id`":
                return id;
            case "`notify`":
                return notify;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final UserNotifyInfo newInstance() {
        return new UserNotifyInfo();
    }

    public final boolean exists(UserNotifyInfo model, DatabaseWrapper wrapper) {
        // Returns false without querying only for a non-null id of zero or less. A positive or
        // null id runs a count query on the id condition; for example, id 3 checks whether a row
        // with id 3 exists.
        return model.getId() != null && model.getId() > 0L || model.getId() == null ? SQLite.selectCountOf().from(UserNotifyInfo.class).where(this.getPrimaryConditionClause(model)).hasData(wrapper) : false;
    }

    @Override
    public final String getTableName() {
        return "`tb_user_notify_info`";
    }

    public UserNotifyInfo_Table(DatabaseDefinition database) {
        super(database);
    }

    @Override
    public final Class<UserNotifyInfo> getModelClass() {
        return UserNotifyInfo.class;
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves id out so SQLite generates it.
        return "INSERT INTO `tb_user_notify_info`(`userId`,`notify`) VALUES (?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // userId is plain TEXT with no uniqueness rule, so several rows may share a userId.
        return "CREATE TABLE IF NOT EXISTS `tb_user_notify_info`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` TEXT, `notify` TEXT)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `tb_user_notify_info` SET `id`=?,`userId`=?,`notify`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `tb_user_notify_info` WHERE `id`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `tb_user_notify_info`(`id`,`userId`,`notify`) VALUES (?,?,?)";
    }

    /**
     * Puts id first, then userId and notify through bindToInsertValues.
     */
    public final void bindToContentValues(ContentValues contentValues, UserNotifyInfo model) {
        contentValues.put("`id`", model.getId());
        this.bindToInsertValues(contentValues, model);
    }
}
