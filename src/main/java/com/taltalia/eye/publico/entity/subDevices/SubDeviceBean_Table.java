/*
 * Translates between SubDeviceBean objects and rows of tb_sub_device for DBFlow. The Property
 * constants name the columns for queries, and the SQL strings give the statements. The bind
 * methods fill a statement's placeholders from a bean, while loadFromCursor fills a bean from a
 * row. The insert form leaves out no so SQLite assigns the key, and updateAutoIncrement puts that
 * key back on the bean. Updates and deletes then find the row by that key through WHERE `no`=?.
 * The Object overloads cast and forward to the typed methods, so every call ends in those.
 */
package com.taltalia.eye.publico.entity.subDevices;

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
 * Maps SubDeviceBean to the `tb_sub_device` table. Column order in getCreationQuery, the SQL strings and every bind method must stay in
 * step, so renaming or reordering a field means editing all of them together.
 */
public final class SubDeviceBean_Table extends ModelAdapter {
    /**
     * Each Property names one column for typed query building. getPrimaryConditionClause uses
     * no.eq in this way, and getProperty maps a column name back to one of these constants.
     */
    public static final Property no = new Property(SubDeviceBean.class, "no");
    public static final Property deviceNo = new Property(SubDeviceBean.class, "deviceNo");
    public static final Property uid = new Property(SubDeviceBean.class, "uid");
    public static final Property authMode = new Property(SubDeviceBean.class, "authMode");
    public static final Property source = new Property(SubDeviceBean.class, "source");
    public static final Property type = new Property(SubDeviceBean.class, "type");
    public static final Property subType = new Property(SubDeviceBean.class, "subType");
    public static final Property id = new Property(SubDeviceBean.class, "id");
    public static final Property code = new Property(SubDeviceBean.class, "code");
    public static final Property parentCode = new Property(SubDeviceBean.class, "parentCode");
    public static final Property name = new Property(SubDeviceBean.class, "name");
    public static final Property enable = new Property(SubDeviceBean.class, "enable");
    public static final Property visibility = new Property(SubDeviceBean.class, "visibility");
    public static final Property password = new Property(SubDeviceBean.class, "password");
    public static final Property powers = new Property(SubDeviceBean.class, "powers");
    public static final Property weekdays = new Property(SubDeviceBean.class, "weekdays");
    public static final Property periods = new Property(SubDeviceBean.class, "periods");
    public static final Property cctvType = new Property(SubDeviceBean.class, "cctvType");
    public static final Property ability = new Property(SubDeviceBean.class, "ability");
    public static final Property previewStream = new Property(SubDeviceBean.class, "previewStream");
    public static final Property playbackStream = new Property(SubDeviceBean.class, "playbackStream");
    public static final Property talkEnable = new Property(SubDeviceBean.class, "talkEnable");
    public static final Property videoEnable = new Property(SubDeviceBean.class, "videoEnable");
    public static final Property mode = new Property(SubDeviceBean.class, "mode");
    public static final Property armingType = new Property(SubDeviceBean.class, "armingType");
    /**
     * Listed in the same order as the columns in getCreationQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{no, deviceNo, uid, authMode, source, type, subType, id, code, parentCode, name, enable, visibility, password, powers, weekdays, periods, cctvType, ability, previewStream, playbackStream, talkEnable, videoEnable, mode, armingType};

    /**
     * These Object overloads are what the DBFlow base adapter calls. Each casts to SubDeviceBean
     * and forwards to the typed method of the same name, so passing any other model class fails
     * with a ClassCastException.
     */
    @Override
    public void bindToContentValues(ContentValues contentValues, Object model) {
        bindToContentValues(contentValues, (SubDeviceBean) model);
    }

    @Override
    public void bindToDeleteStatement(DatabaseStatement statement, Object model) {
        bindToDeleteStatement(statement, (SubDeviceBean) model);
    }

    @Override
    public void bindToInsertStatement(DatabaseStatement statement, Object model, int start) {
        bindToInsertStatement(statement, (SubDeviceBean) model, start);
    }

    @Override
    public void bindToInsertValues(ContentValues contentValues, Object model) {
        bindToInsertValues(contentValues, (SubDeviceBean) model);
    }

    @Override
    public void bindToStatement(DatabaseStatement statement, Object model) {
        bindToStatement(statement, (SubDeviceBean) model);
    }

    @Override
    public void bindToUpdateStatement(DatabaseStatement statement, Object model) {
        bindToUpdateStatement(statement, (SubDeviceBean) model);
    }

    @Override
    public boolean exists(Object model, DatabaseWrapper wrapper) {
        return exists((SubDeviceBean) model, wrapper);
    }

    @Override
    public Number getAutoIncrementingId(Object model) {
        return getAutoIncrementingId((SubDeviceBean) model);
    }

    @Override
    public OperatorGroup getPrimaryConditionClause(Object model) {
        return getPrimaryConditionClause((SubDeviceBean) model);
    }

    @Override
    public void loadFromCursor(FlowCursor cursor, Object model) {
        loadFromCursor(cursor, (SubDeviceBean) model);
    }

    @Override
    public void updateAutoIncrement(Object model, Number number) {
        updateAutoIncrement((SubDeviceBean) model, number);
    }

    /**
     * Tells DBFlow which model class this adapter serves; newInstance further down creates beans
     * of that class.
     */
    public final Class<SubDeviceBean> getModelClass() {
        return SubDeviceBean.class;
    }

    /**
     * quoteIfNeeded wraps a bare name in backticks, so "uid" and "`uid`" reach the same case. A
     * name that is not one of the 25 columns, including a different letter case such as "UID",
     * falls to the default and throws IllegalArgumentException.
     */
    public final Property getProperty(String str) {
        String columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(str);
        switch (columnName) {
            case "`no`":
                return no;
            case "`deviceNo`":
                return deviceNo;
            case "`uid`":
                return uid;
            case "`authMode`":
                return authMode;
            case "`source`":
                return source;
            case "`type`":
                return type;
            case "`subType`":
                return subType;
            case "`id`":
                return id;
            case "`code`":
                return code;
            case "`parentCode`":
                return parentCode;
            case "`name`":
                return name;
            case "`enable`":
                return enable;
            case "`visibility`":
                return visibility;
            case "`password`":
                return password;
            case "`powers`":
                return powers;
            case "`weekdays`":
                return weekdays;
            case "`periods`":
                return periods;
            case "`cctvType`":
                return cctvType;
            case "`ability`":
                return ability;
            case "`previewStream`":
                return previewStream;
            case "`playbackStream`":
                return playbackStream;
            case "`talkEnable`":
                return talkEnable;
            case "`videoEnable`":
                return videoEnable;
            case "`mode`":
                return mode;
            case "`armingType`":
                return armingType;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * Returns the static array itself, so writing into it would change the column list for every
     * caller.
     */
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * The bare name of the key column that SQLite assigns, the no column declared AUTOINCREMENT in
     * getCreationQuery. Unlike getTableName it carries no backticks.
     */
    public final String getAutoIncrementingColumnName() {
        return "no";
    }

    public SubDeviceBean_Table(DatabaseDefinition holder) {
        super(holder);
    }

    /**
     * An id of 0 or below returns false without touching the database. A null or positive id goes
     * on to a query by primary key.
     */
    public final boolean exists(SubDeviceBean subDeviceBean, DatabaseWrapper wrapper) {
        // selectCountOf counts the rows that match the key condition, and hasData is true when
        // that count is above zero, so a single match is enough.
        return (subDeviceBean.getNo() == null || subDeviceBean.getNo().longValue() > 0)
                && SQLite.selectCountOf().from(SubDeviceBean.class).where(getPrimaryConditionClause(subDeviceBean)).hasData(wrapper);
    }

    /**
     * The generated key, or null before the first insert.
     */
    public final Number getAutoIncrementingId(SubDeviceBean subDeviceBean) {
        return subDeviceBean.getNo();
    }

    public final void updateAutoIncrement(SubDeviceBean subDeviceBean, Number number) {
        // Receives the row id that SQLite returned for an insert and stores it as no. The update
        // and delete statements bind no in their WHERE clause, so they then address the new row.
        // For example, the first insert into a new table gives 1, and AUTOINCREMENT never hands
        // that key out again, even after its row is deleted.
        subDeviceBean.setNo(number.longValue());
    }

    /**
     * Column names here must match getCreationQuery exactly.
     */
    public final void loadFromCursor(FlowCursor cursor, SubDeviceBean subDeviceBean) {
        // A missing or NULL no or deviceNo reads as null rather than 0, so an unsaved marker stays
        // null.
        subDeviceBean.setNo(cursor.getLongOrDefault("no", null));
        subDeviceBean.setDeviceNo(cursor.getLongOrDefault("deviceNo", null));
        // getStringOrDefault gives null for a missing or NULL text column, and getIntOrDefault
        // gives 0. A row lacking a column therefore comes back as 0, even for fields whose Java
        // default is 1 or true, such as previewStream and enable.
        subDeviceBean.setUid(cursor.getStringOrDefault("uid"));
        subDeviceBean.setAuthMode(cursor.getIntOrDefault("authMode"));
        subDeviceBean.setSource(cursor.getIntOrDefault("source"));
        subDeviceBean.setType(cursor.getIntOrDefault("type"));
        subDeviceBean.setSubType(cursor.getIntOrDefault("subType"));
        subDeviceBean.setId(cursor.getIntOrDefault("id"));
        subDeviceBean.setCode(cursor.getStringOrDefault("code"));
        subDeviceBean.setParentCode(cursor.getStringOrDefault("parentCode"));
        subDeviceBean.setName(cursor.getStringOrDefault("name"));
        // Booleans are stored as 1 and 0. Only 1 reads as true, so NULL or any other number gives
        // false.
        subDeviceBean.setEnable(cursor.getIntOrDefault("enable") == 1);
        subDeviceBean.setVisibility(cursor.getIntOrDefault("visibility") == 1);
        subDeviceBean.setPassword(cursor.getStringOrDefault("password"));
        subDeviceBean.setPowers(cursor.getStringOrDefault("powers"));
        subDeviceBean.setWeekdays(cursor.getStringOrDefault("weekdays"));
        subDeviceBean.setPeriods(cursor.getStringOrDefault("periods"));
        subDeviceBean.setCctvType(cursor.getIntOrDefault("cctvType"));
        subDeviceBean.setAbility(cursor.getStringOrDefault("ability"));
        subDeviceBean.setPreviewStream(cursor.getIntOrDefault("previewStream"));
        subDeviceBean.setPlaybackStream(cursor.getIntOrDefault("playbackStream"));
        subDeviceBean.setTalkEnable(cursor.getIntOrDefault("talkEnable") == 1);
        subDeviceBean.setVideoEnable(cursor.getIntOrDefault("videoEnable") == 1);
        subDeviceBean.setMode(cursor.getIntOrDefault("mode"));
        subDeviceBean.setArmingType(cursor.getIntOrDefault("armingType"));
    }

    public final OperatorGroup getPrimaryConditionClause(SubDeviceBean subDeviceBean) {
        // The key column alone identifies a row, the same rule that WHERE `no`=? keeps in the
        // update and delete strings.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(no.eq(subDeviceBean.getNo()));
        return clause;
    }

    /**
     * Positions are relative to start. With start 0 the values fill the placeholders of
     * getInsertStatementQuery; bindToStatement passes 1, so they follow the primary key.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, SubDeviceBean subDeviceBean, int start) {
        // Binds 24 values in getCreationQuery order, leaving out no. bindNumberOrNull and
        // bindStringOrNull bind SQL NULL for a null field, and booleans go in as 1 or 0, which is
        // what loadFromCursor expects back. Trace with start 1: deviceNo lands on placeholder 2,
        // right after no at 1, and armingType lands on 25.
        statement.bindNumberOrNull(start + 1, subDeviceBean.getDeviceNo());
        statement.bindStringOrNull(start + 2, subDeviceBean.getUid());
        statement.bindLong(start + 3, subDeviceBean.getAuthMode());
        statement.bindLong(start + 4, subDeviceBean.getSource());
        statement.bindLong(start + 5, subDeviceBean.getType());
        statement.bindLong(start + 6, subDeviceBean.getSubType());
        statement.bindLong(start + 7, subDeviceBean.getId());
        statement.bindStringOrNull(start + 8, subDeviceBean.getCode());
        statement.bindStringOrNull(start + 9, subDeviceBean.getParentCode());
        statement.bindStringOrNull(start + 10, subDeviceBean.getName());
        statement.bindLong(start + 11, subDeviceBean.isEnable() ? 1 : 0);
        statement.bindLong(start + 12, subDeviceBean.isVisibility() ? 1 : 0);
        statement.bindStringOrNull(start + 13, subDeviceBean.getPassword());
        statement.bindStringOrNull(start + 14, subDeviceBean.getPowers());
        statement.bindStringOrNull(start + 15, subDeviceBean.getWeekdays());
        statement.bindStringOrNull(start + 16, subDeviceBean.getPeriods());
        statement.bindLong(start + 17, subDeviceBean.getCctvType());
        statement.bindStringOrNull(start + 18, subDeviceBean.getAbility());
        statement.bindLong(start + 19, subDeviceBean.getPreviewStream());
        statement.bindLong(start + 20, subDeviceBean.getPlaybackStream());
        statement.bindLong(start + 21, subDeviceBean.isTalkEnable() ? 1 : 0);
        statement.bindLong(start + 22, subDeviceBean.isVideoEnable() ? 1 : 0);
        statement.bindLong(start + 23, subDeviceBean.getMode());
        statement.bindLong(start + 24, subDeviceBean.getArmingType());
    }

    public final void bindToContentValues(ContentValues contentValues, SubDeviceBean subDeviceBean) {
        // no goes in as it is, null for an unsaved bean, so this form carries the key column as
        // well. It then calls bindToInsertValues for the other 24 columns under the same
        // backtick-quoted names.
        contentValues.put("`no`", subDeviceBean.getNo());
        bindToInsertValues(contentValues, subDeviceBean);
    }

    /**
     * Leaves out no so the AUTOINCREMENT column assigns it.
     */
    public final void bindToInsertValues(ContentValues contentValues, SubDeviceBean subDeviceBean) {
        // Ints are boxed with Integer.valueOf and booleans become 1 or 0, so each value has the
        // SQLite type declared in getCreationQuery. Null strings and a null deviceNo are stored as
        // NULL.
        contentValues.put("`deviceNo`", subDeviceBean.getDeviceNo());
        contentValues.put("`uid`", subDeviceBean.getUid());
        contentValues.put("`authMode`", Integer.valueOf(subDeviceBean.getAuthMode()));
        contentValues.put("`source`", Integer.valueOf(subDeviceBean.getSource()));
        contentValues.put("`type`", Integer.valueOf(subDeviceBean.getType()));
        contentValues.put("`subType`", Integer.valueOf(subDeviceBean.getSubType()));
        contentValues.put("`id`", Integer.valueOf(subDeviceBean.getId()));
        contentValues.put("`code`", subDeviceBean.getCode());
        contentValues.put("`parentCode`", subDeviceBean.getParentCode());
        contentValues.put("`name`", subDeviceBean.getName());
        contentValues.put("`enable`", Integer.valueOf(subDeviceBean.isEnable() ? 1 : 0));
        contentValues.put("`visibility`", Integer.valueOf(subDeviceBean.isVisibility() ? 1 : 0));
        contentValues.put("`password`", subDeviceBean.getPassword());
        contentValues.put("`powers`", subDeviceBean.getPowers());
        contentValues.put("`weekdays`", subDeviceBean.getWeekdays());
        contentValues.put("`periods`", subDeviceBean.getPeriods());
        contentValues.put("`cctvType`", Integer.valueOf(subDeviceBean.getCctvType()));
        contentValues.put("`ability`", subDeviceBean.getAbility());
        contentValues.put("`previewStream`", Integer.valueOf(subDeviceBean.getPreviewStream()));
        contentValues.put("`playbackStream`", Integer.valueOf(subDeviceBean.getPlaybackStream()));
        contentValues.put("`talkEnable`", Integer.valueOf(subDeviceBean.isTalkEnable() ? 1 : 0));
        contentValues.put("`videoEnable`", Integer.valueOf(subDeviceBean.isVideoEnable() ? 1 : 0));
        contentValues.put("`mode`", Integer.valueOf(subDeviceBean.getMode()));
        contentValues.put("`armingType`", Integer.valueOf(subDeviceBean.getArmingType()));
    }

    public final void bindToStatement(DatabaseStatement statement, SubDeviceBean subDeviceBean) {
        // Fills the 25 placeholders of getCompiledStatementQuery: the key at 1, then the other
        // columns at 2 through 25 through start 1. A null no binds NULL, and SQLite then assigns a
        // new id for the INTEGER PRIMARY KEY column.
        statement.bindNumberOrNull(1, subDeviceBean.getNo());
        bindToInsertStatement(statement, subDeviceBean, 1);
    }

    /**
     * The SET columns come first, then the primary key again for the WHERE clause.
     */
    public final void bindToUpdateStatement(DatabaseStatement statement, SubDeviceBean subDeviceBean) {
        // Placeholder 26 repeats no, so SET `no`=? rewrites the key with its own value and the row
        // keeps its identity. A bean with a null no binds NULL at 26, and `no`=NULL matches no
        // row; this is why SubDevice.update saves an unsaved bean instead.
        statement.bindNumberOrNull(1, subDeviceBean.getNo());
        statement.bindNumberOrNull(2, subDeviceBean.getDeviceNo());
        statement.bindStringOrNull(3, subDeviceBean.getUid());
        statement.bindLong(4, subDeviceBean.getAuthMode());
        statement.bindLong(5, subDeviceBean.getSource());
        statement.bindLong(6, subDeviceBean.getType());
        statement.bindLong(7, subDeviceBean.getSubType());
        statement.bindLong(8, subDeviceBean.getId());
        statement.bindStringOrNull(9, subDeviceBean.getCode());
        statement.bindStringOrNull(10, subDeviceBean.getParentCode());
        statement.bindStringOrNull(11, subDeviceBean.getName());
        statement.bindLong(12, subDeviceBean.isEnable() ? 1 : 0);
        statement.bindLong(13, subDeviceBean.isVisibility() ? 1 : 0);
        statement.bindStringOrNull(14, subDeviceBean.getPassword());
        statement.bindStringOrNull(15, subDeviceBean.getPowers());
        statement.bindStringOrNull(16, subDeviceBean.getWeekdays());
        statement.bindStringOrNull(17, subDeviceBean.getPeriods());
        statement.bindLong(18, subDeviceBean.getCctvType());
        statement.bindStringOrNull(19, subDeviceBean.getAbility());
        statement.bindLong(20, subDeviceBean.getPreviewStream());
        statement.bindLong(21, subDeviceBean.getPlaybackStream());
        statement.bindLong(22, subDeviceBean.isTalkEnable() ? 1 : 0);
        statement.bindLong(23, subDeviceBean.isVideoEnable() ? 1 : 0);
        statement.bindLong(24, subDeviceBean.getMode());
        statement.bindLong(25, subDeviceBean.getArmingType());
        statement.bindNumberOrNull(26, subDeviceBean.getNo());
    }

    public final void bindToDeleteStatement(DatabaseStatement statement, SubDeviceBean subDeviceBean) {
        // The only placeholder is the key of WHERE `no`=?, so no other field affects which row is
        // deleted.
        statement.bindNumberOrNull(1, subDeviceBean.getNo());
    }

    public final String getCreationQuery() {
        // IF NOT EXISTS leaves a table that is already there untouched, so a column added to this
        // string does not reach an existing database by this string alone. AUTOINCREMENT keeps
        // keys rising and never reuses the key of a deleted row.
        return "CREATE TABLE IF NOT EXISTS `tb_sub_device`(`no` INTEGER PRIMARY KEY AUTOINCREMENT, `deviceNo` INTEGER, `uid` TEXT, `authMode` INTEGER, `source` INTEGER, `type` INTEGER, `subType` INTEGER, `id` INTEGER, `code` TEXT, `parentCode` TEXT, `name` TEXT, `enable` INTEGER, `visibility` INTEGER, `password` TEXT, `powers` TEXT, `weekdays` TEXT, `periods` TEXT, `cctvType` INTEGER, `ability` TEXT, `previewStream` INTEGER, `playbackStream` INTEGER, `talkEnable` INTEGER, `videoEnable` INTEGER, `mode` INTEGER, `armingType` INTEGER)";
    }

    public final String getTableName() {
        // Quoted with backticks, the same form the SQL strings in this class use.
        return "`tb_sub_device`";
    }

    public final String getInsertStatementQuery() {
        // 24 columns and 24 placeholders, in the order bindToInsertStatement binds them with start
        // 0. no is absent, so SQLite picks the key.
        return "INSERT INTO `tb_sub_device`(`deviceNo`,`uid`,`authMode`,`source`,`type`,`subType`,`id`,`code`,`parentCode`,`name`,`enable`,`visibility`,`password`,`powers`,`weekdays`,`periods`,`cctvType`,`ability`,`previewStream`,`playbackStream`,`talkEnable`,`videoEnable`,`mode`,`armingType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public final ModelSaver createSingleModelSaver() {
        // AutoIncrementModelSaver is DBFlow's saver for a model with a generated key. After an
        // insert it passes the new row id to updateAutoIncrement, which sets no on the bean.
        return new AutoIncrementModelSaver();
    }

    public final SubDeviceBean newInstance() {
        // A bean made here starts with its field defaults, which loadFromCursor then overwrites
        // column by column.
        return new SubDeviceBean();
    }

    public final String getCompiledStatementQuery() {
        // 25 columns including no, filled by bindToStatement, for an insert where the key is bound
        // explicitly.
        return "INSERT INTO `tb_sub_device`(`no`,`deviceNo`,`uid`,`authMode`,`source`,`type`,`subType`,`id`,`code`,`parentCode`,`name`,`enable`,`visibility`,`password`,`powers`,`weekdays`,`periods`,`cctvType`,`ability`,`previewStream`,`playbackStream`,`talkEnable`,`videoEnable`,`mode`,`armingType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public final String getUpdateStatementQuery() {
        // Sets all 25 columns, no included, then matches on no. bindToUpdateStatement fills the 26
        // placeholders in that order.
        return "UPDATE `tb_sub_device` SET `no`=?,`deviceNo`=?,`uid`=?,`authMode`=?,`source`=?,`type`=?,`subType`=?,`id`=?,`code`=?,`parentCode`=?,`name`=?,`enable`=?,`visibility`=?,`password`=?,`powers`=?,`weekdays`=?,`periods`=?,`cctvType`=?,`ability`=?,`previewStream`=?,`playbackStream`=?,`talkEnable`=?,`videoEnable`=?,`mode`=?,`armingType`=? WHERE `no`=?";
    }

    public final String getDeleteStatementQuery() {
        // bindToDeleteStatement fills the single placeholder with the bean's no.
        return "DELETE FROM `tb_sub_device` WHERE `no`=?";
    }
}
