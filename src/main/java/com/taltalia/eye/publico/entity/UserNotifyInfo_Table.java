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
 * Adapter between UserNotifyInfo and `tb_user_notify_info`. A column appears in every SQL string,
 * the bind methods, loadFromCursor and getProperty, and these must change together.
 */
public final class UserNotifyInfo_Table extends g_2 {
    public static final b_2 id = new b_2(UserNotifyInfo.class, "id");
    public static final b_2 userId = new b_2(UserNotifyInfo.class, "userId");
    public static final b_2 notify = new b_2(UserNotifyInfo.class, "notify");
    public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{id, userId, notify};

    // Untyped adapter entry points delegate to the typed versions below.
    @Override
    public void bindToContentValues(ContentValues contentValues, Object model) {
        bindToContentValues(contentValues, (UserNotifyInfo) model);
    }

    @Override
    public void bindToDeleteStatement(u2.g_2 wrapper, Object model) {
        bindToDeleteStatement(wrapper, (UserNotifyInfo) model);
    }

    @Override
    public void bindToInsertStatement(u2.g_2 wrapper, Object model, int start) {
        bindToInsertStatement(wrapper, (UserNotifyInfo) model, start);
    }

    @Override
    public void bindToInsertValues(ContentValues contentValues, Object model) {
        bindToInsertValues(contentValues, (UserNotifyInfo) model);
    }

    @Override
    public void bindToStatement(u2.g_2 wrapper, Object model) {
        bindToStatement(wrapper, (UserNotifyInfo) model);
    }

    @Override
    public void bindToUpdateStatement(u2.g_2 wrapper, Object model) {
        bindToUpdateStatement(wrapper, (UserNotifyInfo) model);
    }

    @Override
    public boolean exists(Object model, i_2 wrapper) {
        return exists((UserNotifyInfo) model, wrapper);
    }

    @Override
    public Number getAutoIncrementingId(Object model) {
        return getAutoIncrementingId((UserNotifyInfo) model);
    }

    @Override
    public k_2 getPrimaryConditionClause(Object model) {
        return getPrimaryConditionClause((UserNotifyInfo) model);
    }

    @Override
    public void loadFromCursor(j_2 cursor, Object model) {
        loadFromCursor(cursor, (UserNotifyInfo) model);
    }

    @Override
    public void updateAutoIncrement(Object model, Number id) {
        updateAutoIncrement((UserNotifyInfo) model, id);
    }

    public final Number getAutoIncrementingId(UserNotifyInfo model) {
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
     * `id` is left out so SQLite AUTOINCREMENT assigns it on insert.
     */
    public final void bindToInsertValues(ContentValues contentValues, UserNotifyInfo model) {
        contentValues.put("`userId`", model.getUserId());
        contentValues.put("`notify`", model.notify);
    }

    /**
     * This fills getCompiledStatementQuery. `id` goes at index 1, then start=1 puts userId at 2
     * and notify at 3.
     */
    public final void bindToStatement(u2.g_2 wrapper, UserNotifyInfo model) {
        wrapper.bindNumberOrNull(1, model.getId());
        this.bindToInsertStatement(wrapper, model, 1);
    }

    /**
     * Offsets follow the column order of getInsertStatementQuery. With start=0, userId binds at 1
     * and notify at 2.
     */
    public final void bindToInsertStatement(u2.g_2 wrapper, UserNotifyInfo model, int start) {
        wrapper.bindStringOrNull(1 + start, model.getUserId());
        wrapper.bindStringOrNull(2 + start, model.notify);
    }

    /**
     * Indexes 1..3 fill the SET list, `id` included. Index 4 is the WHERE `id`=? placeholder, so
     * getId() is bound twice.
     */
    public final void bindToUpdateStatement(u2.g_2 wrapper, UserNotifyInfo model) {
        wrapper.bindNumberOrNull(1, model.getId());
        wrapper.bindStringOrNull(2, model.getUserId());
        wrapper.bindStringOrNull(3, model.notify);
        wrapper.bindNumberOrNull(4, model.getId());
    }

    public final void bindToDeleteStatement(u2.g_2 wrapper, UserNotifyInfo model) {
        wrapper.bindNumberOrNull(1, model.getId());
    }

    /**
     * A null `id` throws NullPointerException on longValue().
     */
    public final void updateAutoIncrement(UserNotifyInfo model, Number id) {
        model.setId(id.longValue());
    }

    /**
     * Matches on `id` alone.
     */
    public final k_2 getPrimaryConditionClause(UserNotifyInfo model) {
        k_2 clause = k_2.p();
        clause.n(id.e(model.getId()));
        return clause;
    }

    public final void loadFromCursor(j_2 cursor, UserNotifyInfo model) {
        model.setId(cursor.x("id",null));
        model.setUserId(cursor.O("userId"));
        model.notify = cursor.O("notify");
    }

    @Override
    public final s2.c createSingleModelSaver() {
        return new s2.a_2();
    }

    /**
     * Only the three backtick-quoted names are accepted after normalising. Anything else throws
     * IllegalArgumentException.
     */
    public final b_2 getProperty(String columnName) {
        columnName = com.raizlabs.android.dbflow.sql.c.o(columnName);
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

    /**
     * A non-null id of 0 or below gives false with no query. A positive or null id queries by the
     * `id` clause.
     */
    public final boolean exists(UserNotifyInfo model, i_2 wrapper) {
        return model.getId() != null && model.getId() > 0L || model.getId() == null ? n_2.d().b(UserNotifyInfo.class).v(this.getPrimaryConditionClause(model)).j(wrapper) : false;
    }

    @Override
    public final String getTableName() {
        return "`tb_user_notify_info`";
    }

    public UserNotifyInfo_Table(c database) {
        super(database);
    }

    @Override
    public final Class<UserNotifyInfo> getModelClass() {
        return UserNotifyInfo.class;
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `tb_user_notify_info`(`userId`,`notify`) VALUES (?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS keeps an existing table as it is, so columns added here are not created on
        // it by this statement.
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
     * Same as bindToInsertValues plus `id`, which is written even when null.
     */
    public final void bindToContentValues(ContentValues contentValues, UserNotifyInfo model) {
        contentValues.put("`id`", model.getId());
        this.bindToInsertValues(contentValues, model);
    }
}
