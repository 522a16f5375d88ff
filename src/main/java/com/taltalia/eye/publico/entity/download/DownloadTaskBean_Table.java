/*
 * Moves DownloadTaskBean objects to and from rows of tb_download_task for the DBFlow ModelAdapter.
 * Each Object overload casts its model and forwards to the typed overload of the same name. The
 * SQL strings and the bind methods come in matched pairs. getInsertStatementQuery has no id, and
 * bindToInsertStatement fills it with start 0. getCompiledStatementQuery leads with id, and
 * bindToStatement fills it. The update and delete strings have bindToUpdateStatement and
 * bindToDeleteStatement. The auto-increment saver from createSingleModelSaver reads the key
 * through getAutoIncrementingId and writes a new one back through updateAutoIncrement.
 */
package com.taltalia.eye.publico.entity.download;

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
 * Maps DownloadTaskBean to the `tb_download_task` table. Column order in getCreationQuery, the SQL strings and every bind method must stay in
 * step, so renaming or reordering a field means editing all of them together.
 */
public final class DownloadTaskBean_Table extends ModelAdapter {
    /**
     * Typed column handles used to build queries such as the primary-key clause. getProperty maps
     * a column name back to one of these.
     */
    public static final Property id = new Property(DownloadTaskBean.class, "id");
    public static final Property uid = new Property(DownloadTaskBean.class, "uid");
    public static final Property channelNo = new Property(DownloadTaskBean.class, "channelNo");
    public static final Property fileName = new Property(DownloadTaskBean.class, "fileName");
    public static final Property filePath = new Property(DownloadTaskBean.class, "filePath");
    public static final Property startTime = new Property(DownloadTaskBean.class, "startTime");
    public static final Property endTime = new Property(DownloadTaskBean.class, "endTime");
    public static final Property progress = new Property(DownloadTaskBean.class, "progress");
    public static final Property downloadStatus = new Property(DownloadTaskBean.class, "downloadStatus");
    /**
     * Listed in the same order as the columns in getCreationQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, uid, channelNo, fileName, filePath, startTime, endTime, progress, downloadStatus};

    /**
     * Every Object overload below casts and forwards, so a model of any other class fails here
     * with a ClassCastException.
     */
    @Override
    public void bindToContentValues(ContentValues contentValues, Object model) {
        bindToContentValues(contentValues, (DownloadTaskBean) model);
    }

    @Override
    public void bindToDeleteStatement(DatabaseStatement statement, Object model) {
        bindToDeleteStatement(statement, (DownloadTaskBean) model);
    }

    @Override
    public void bindToInsertStatement(DatabaseStatement statement, Object model, int start) {
        bindToInsertStatement(statement, (DownloadTaskBean) model, start);
    }

    @Override
    public void bindToInsertValues(ContentValues contentValues, Object model) {
        bindToInsertValues(contentValues, (DownloadTaskBean) model);
    }

    @Override
    public void bindToStatement(DatabaseStatement statement, Object model) {
        bindToStatement(statement, (DownloadTaskBean) model);
    }

    @Override
    public void bindToUpdateStatement(DatabaseStatement statement, Object model) {
        bindToUpdateStatement(statement, (DownloadTaskBean) model);
    }

    @Override
    public boolean exists(Object model, DatabaseWrapper wrapper) {
        return exists((DownloadTaskBean) model, wrapper);
    }

    @Override
    public Number getAutoIncrementingId(Object model) {
        return getAutoIncrementingId((DownloadTaskBean) model);
    }

    @Override
    public OperatorGroup getPrimaryConditionClause(Object model) {
        return getPrimaryConditionClause((DownloadTaskBean) model);
    }

    @Override
    public void loadFromCursor(FlowCursor cursor, Object model) {
        loadFromCursor(cursor, (DownloadTaskBean) model);
    }

    @Override
    public void updateAutoIncrement(Object model, Number number) {
        updateAutoIncrement((DownloadTaskBean) model, number);
    }

    public final Class<DownloadTaskBean> getModelClass() {
        return DownloadTaskBean.class;
    }

    public final Property getProperty(String str) {
        // quoteIfNeeded wraps a bare name in backticks, so the cases compare quoted names. For
        // example, "progress" becomes "`progress`" and returns the progress property. A name with
        // no case throws.
        String columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(str);
        switch (columnName) {
            case "`id`":
                return id;
            case "`uid`":
                return uid;
            case "`channelNo`":
                return channelNo;
            case "`fileName`":
                return fileName;
            case "`filePath`":
                return filePath;
            case "`startTime`":
                return startTime;
            case "`endTime`":
                return endTime;
            case "`progress`":
                return progress;
            case "`downloadStatus`":
                return downloadStatus;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Names the column the auto-increment saver treats as the row key, matching the AUTOINCREMENT
     * column in getCreationQuery.
     */
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    public DownloadTaskBean_Table(DatabaseDefinition holder) {
        super(holder);
    }

    /**
     * An id of 0 or below returns false without touching the database. A null or positive id goes
     * on to a query by primary key.
     */
    public final boolean exists(DownloadTaskBean downloadTaskBean, DatabaseWrapper wrapper) {
        // The null test comes first so intValue is never called on a null id. For id 7 the count
        // query runs with the condition `id` = 7 against the given wrapper.
        return (downloadTaskBean.getId() == null || downloadTaskBean.getId().intValue() > 0)
                && SQLite.selectCountOf().from(DownloadTaskBean.class).where(getPrimaryConditionClause(downloadTaskBean)).hasData(wrapper);
    }

    public final Number getAutoIncrementingId(DownloadTaskBean downloadTaskBean) {
        // Null for a bean that has not been inserted and has no id set.
        return downloadTaskBean.getId();
    }

    public final void updateAutoIncrement(DownloadTaskBean downloadTaskBean, Number number) {
        // The saver passes the new row key as a Number. It is narrowed to int because the bean
        // keeps its id as an Integer.
        downloadTaskBean.setId(number.intValue());
    }

    /**
     * Column names here must match getCreationQuery exactly.
     */
    public final void loadFromCursor(FlowCursor cursor, DownloadTaskBean downloadTaskBean) {
        // Passing null as the default keeps a missing or NULL id as null instead of a number. The
        // other columns use the cursor's own one-argument defaults.
        downloadTaskBean.setId(cursor.getIntOrDefault("id", null));
        downloadTaskBean.setUid(cursor.getStringOrDefault("uid"));
        downloadTaskBean.setChannelNo(cursor.getIntOrDefault("channelNo"));
        downloadTaskBean.setFileName(cursor.getStringOrDefault("fileName"));
        downloadTaskBean.setFilePath(cursor.getStringOrDefault("filePath"));
        downloadTaskBean.setStartTime(cursor.getLongOrDefault("startTime"));
        downloadTaskBean.setEndTime(cursor.getLongOrDefault("endTime"));
        downloadTaskBean.setProgress(cursor.getIntOrDefault("progress"));
        downloadTaskBean.setDownloadStatus(cursor.getIntOrDefault("downloadStatus"));
    }

    public final OperatorGroup getPrimaryConditionClause(DownloadTaskBean downloadTaskBean) {
        OperatorGroup clause = OperatorGroup.clause();
        // The clause is `id` = the bean's id. exists uses it, and it matches the WHERE of the
        // update and delete strings.
        clause.and(id.eq(downloadTaskBean.getId()));
        return clause;
    }

    /**
     * Positions are relative to start. With start 0 the values fill the placeholders of
     * getInsertStatementQuery; bindToStatement passes 1, so they follow the primary key.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, DownloadTaskBean downloadTaskBean, int start) {
        // Strings go through bindStringOrNull, so a null field is stored as SQL NULL. The int and
        // long fields are widened and bound with bindLong.
        statement.bindStringOrNull(start + 1, downloadTaskBean.getUid());
        statement.bindLong(start + 2, downloadTaskBean.getChannelNo());
        statement.bindStringOrNull(start + 3, downloadTaskBean.getFileName());
        statement.bindStringOrNull(start + 4, downloadTaskBean.getFilePath());
        statement.bindLong(start + 5, downloadTaskBean.getStartTime());
        statement.bindLong(start + 6, downloadTaskBean.getEndTime());
        statement.bindLong(start + 7, downloadTaskBean.getProgress());
        statement.bindLong(start + 8, downloadTaskBean.getDownloadStatus());
    }

    public final void bindToContentValues(ContentValues contentValues, DownloadTaskBean downloadTaskBean) {
        // Unlike bindToInsertValues, this full-row form includes the key. A null id is put as a
        // null value under `id`.
        contentValues.put("`id`", downloadTaskBean.getId());
        bindToInsertValues(contentValues, downloadTaskBean);
    }

    /**
     * Leaves out id so the AUTOINCREMENT column assigns it.
     */
    public final void bindToInsertValues(ContentValues contentValues, DownloadTaskBean downloadTaskBean) {
        contentValues.put("`uid`", downloadTaskBean.getUid());
        // ContentValues.put has boxed overloads, so the primitive getters are wrapped with valueOf
        // before they are stored.
        contentValues.put("`channelNo`", Integer.valueOf(downloadTaskBean.getChannelNo()));
        contentValues.put("`fileName`", downloadTaskBean.getFileName());
        contentValues.put("`filePath`", downloadTaskBean.getFilePath());
        contentValues.put("`startTime`", Long.valueOf(downloadTaskBean.getStartTime()));
        contentValues.put("`endTime`", Long.valueOf(downloadTaskBean.getEndTime()));
        contentValues.put("`progress`", Integer.valueOf(downloadTaskBean.getProgress()));
        contentValues.put("`downloadStatus`", Integer.valueOf(downloadTaskBean.getDownloadStatus()));
    }

    public final void bindToStatement(DatabaseStatement statement, DownloadTaskBean downloadTaskBean) {
        // Fills placeholder 1 of getCompiledStatementQuery. A null id binds SQL NULL, which makes
        // SQLite pick the next key for an INTEGER PRIMARY KEY column.
        statement.bindNumberOrNull(1, downloadTaskBean.getId());
        bindToInsertStatement(statement, downloadTaskBean, 1);
    }

    /**
     * The SET columns come first, then the primary key again for the WHERE clause.
     */
    public final void bindToUpdateStatement(DatabaseStatement statement, DownloadTaskBean downloadTaskBean) {
        // The same id is bound at position 1 and at position 10. The SET therefore writes the key
        // unchanged, and the WHERE finds the row by it.
        statement.bindNumberOrNull(1, downloadTaskBean.getId());
        statement.bindStringOrNull(2, downloadTaskBean.getUid());
        statement.bindLong(3, downloadTaskBean.getChannelNo());
        statement.bindStringOrNull(4, downloadTaskBean.getFileName());
        statement.bindStringOrNull(5, downloadTaskBean.getFilePath());
        statement.bindLong(6, downloadTaskBean.getStartTime());
        statement.bindLong(7, downloadTaskBean.getEndTime());
        statement.bindLong(8, downloadTaskBean.getProgress());
        statement.bindLong(9, downloadTaskBean.getDownloadStatus());
        statement.bindNumberOrNull(10, downloadTaskBean.getId());
    }

    public final void bindToDeleteStatement(DatabaseStatement statement, DownloadTaskBean downloadTaskBean) {
        // The only placeholder of getDeleteStatementQuery.
        statement.bindNumberOrNull(1, downloadTaskBean.getId());
    }

    public final String getCreationQuery() {
        // IF NOT EXISTS leaves an existing table as it is, so editing this string does not change
        // the columns of a table already created. AUTOINCREMENT keeps SQLite from reusing the keys
        // of deleted rows.
        return "CREATE TABLE IF NOT EXISTS `tb_download_task`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` TEXT, `channelNo` INTEGER, `fileName` TEXT, `filePath` TEXT, `startTime` INTEGER, `endTime` INTEGER, `progress` INTEGER, `downloadStatus` INTEGER)";
    }

    public final String getTableName() {
        return "`tb_download_task`";
    }

    public final String getInsertStatementQuery() {
        // Eight placeholders in the order uid through downloadStatus. These are positions start+1
        // to start+8 of bindToInsertStatement with start 0.
        return "INSERT INTO `tb_download_task`(`uid`,`channelNo`,`fileName`,`filePath`,`startTime`,`endTime`,`progress`,`downloadStatus`) VALUES (?,?,?,?,?,?,?,?)";
    }

    public final ModelSaver createSingleModelSaver() {
        // This saver relies on getAutoIncrementingColumnName, getAutoIncrementingId and
        // updateAutoIncrement to handle the key.
        return new AutoIncrementModelSaver();
    }

    public final DownloadTaskBean newInstance() {
        return new DownloadTaskBean();
    }

    public final String getCompiledStatementQuery() {
        // Nine placeholders with id first, filled by bindToStatement: id at 1, then the rest at 2
        // to 9 through bindToInsertStatement with start 1.
        return "INSERT INTO `tb_download_task`(`id`,`uid`,`channelNo`,`fileName`,`filePath`,`startTime`,`endTime`,`progress`,`downloadStatus`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    public final String getUpdateStatementQuery() {
        // Ten placeholders: nine in the SET list in column order, then the key for the WHERE
        // clause, matching bindToUpdateStatement.
        return "UPDATE `tb_download_task` SET `id`=?,`uid`=?,`channelNo`=?,`fileName`=?,`filePath`=?,`startTime`=?,`endTime`=?,`progress`=?,`downloadStatus`=? WHERE `id`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `tb_download_task` WHERE `id`=?";
    }
}
