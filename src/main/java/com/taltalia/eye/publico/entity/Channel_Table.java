/*
 * Lets DBFlow save, test and load Channel rows in tb_channel, with the autoincrement Long no as
 * the only key. Eleven columns are stored. Channel fields outside them, such as isUploadSiren,
 * isSupportAlarmVoice, the attached device and the ability objects, are neither written nor
 * restored, so a loaded Channel carries their defaults. Each SQL string is paired with one bind
 * method, and typed methods do the work behind the Object-typed overrides that DBFlow calls.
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
 * Maps Channel to the `tb_channel` table. Column order in getCreationQuery, the SQL strings and every bind method must stay in
 * step, so renaming or reordering a field means editing all of them together.
 */
public final class Channel_Table extends ModelAdapter {
    /**
     * Column handles for queries on this table; getProperty returns these same instances.
     */
    public static final Property no = new Property(Channel.class, "no");
    public static final Property addType = new Property(Channel.class, "addType");
    public static final Property cid = new Property(Channel.class, "cid");
    public static final Property chanName = new Property(Channel.class, "chanName");
    public static final Property channelNo = new Property(Channel.class, "channelNo");
    public static final Property ability = new Property(Channel.class, "ability");
    public static final Property streamType = new Property(Channel.class, "streamType");
    public static final Property type = new Property(Channel.class, "type");
    public static final Property previewStream = new Property(Channel.class, "previewStream");
    public static final Property playbackStream = new Property(Channel.class, "playbackStream");
    public static final Property fishEye = new Property(Channel.class, "fishEye");
    /**
     * Listed in the same order as the columns in getCreationQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{no, addType, cid, chanName, channelNo, ability, streamType, type, previewStream, playbackStream, fishEye};

    /**
     * Each Object override casts to Channel and delegates, so a model of another class fails with
     * ClassCastException.
     */
    @Override
    public void bindToContentValues(ContentValues contentValues, Object model) {
        bindToContentValues(contentValues, (Channel) model);
    }

    @Override
    public void bindToDeleteStatement(DatabaseStatement statement, Object model) {
        bindToDeleteStatement(statement, (Channel) model);
    }

    @Override
    public void bindToInsertStatement(DatabaseStatement statement, Object model, int start) {
        bindToInsertStatement(statement, (Channel) model, start);
    }

    @Override
    public void bindToInsertValues(ContentValues contentValues, Object model) {
        bindToInsertValues(contentValues, (Channel) model);
    }

    @Override
    public void bindToStatement(DatabaseStatement statement, Object model) {
        bindToStatement(statement, (Channel) model);
    }

    @Override
    public void bindToUpdateStatement(DatabaseStatement statement, Object model) {
        bindToUpdateStatement(statement, (Channel) model);
    }

    @Override
    public boolean exists(Object model, DatabaseWrapper wrapper) {
        return exists((Channel) model, wrapper);
    }

    @Override
    public Number getAutoIncrementingId(Object model) {
        return getAutoIncrementingId((Channel) model);
    }

    @Override
    public OperatorGroup getPrimaryConditionClause(Object model) {
        return getPrimaryConditionClause((Channel) model);
    }

    @Override
    public void loadFromCursor(FlowCursor cursor, Object model) {
        loadFromCursor(cursor, (Channel) model);
    }

    @Override
    public void updateAutoIncrement(Object model, Number number) {
        updateAutoIncrement((Channel) model, number);
    }

    public final Class<Channel> getModelClass() {
        return Channel.class;
    }

    /**
     * Backticks are added when missing, so "fishEye" and "`fishEye`" both resolve. Names must
     * match case exactly, and an unknown name throws.
     */
    public final Property getProperty(String str) {
        String columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(str);
        switch (columnName) {
            case "`no`":
                return no;
            case "`addType`":
                return addType;
            case "`cid`":
                return cid;
            case "`chanName`":
                return chanName;
            case "`channelNo`":
                return channelNo;
            case "`ability`":
                return ability;
            case "`streamType`":
                return streamType;
            case "`type`":
                return type;
            case "`previewStream`":
                return previewStream;
            case "`playbackStream`":
                return playbackStream;
            case "`fishEye`":
                return fishEye;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * The static array is returned without copying, so edits made to it are seen by every caller.
     */
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Names the same column as the AUTOINCREMENT key in getCreationQuery and the field that
     * updateAutoIncrement sets.
     */
    public final String getAutoIncrementingColumnName() {
        return "no";
    }

    public Channel_Table(DatabaseDefinition holder) {
        super(holder);
    }

    /**
     * An id of 0 or below returns false without touching the database. A null or positive id goes
     * on to a query by primary key.
     */
    public final boolean exists(Channel channel, DatabaseWrapper wrapper) {
        // For no 0 or -1 the short-circuit returns false without a query; for no 40 it asks
        // whether any row has `no` = 40.
        return (channel.getNo() == null || channel.getNo().longValue() > 0)
                && SQLite.selectCountOf().from(Channel.class).where(getPrimaryConditionClause(channel)).hasData(wrapper);
    }

    public final Number getAutoIncrementingId(Channel channel) {
        return channel.getNo();
    }

    public final void updateAutoIncrement(Channel channel, Number number) {
        // longValue keeps the full SQLite row id, since no is a Long.
        channel.setNo(number.longValue());
    }

    /**
     * Column names here must match getCreationQuery exactly.
     */
    public final void loadFromCursor(FlowCursor cursor, Channel channel) {
        // Passing null as the default keeps no null for a missing or NULL column; the other ints
        // fall back to 0 and the strings to null.
        channel.setNo(cursor.getLongOrDefault("no", null));
        channel.setAddType(cursor.getIntOrDefault("addType"));
        channel.setCid(cursor.getStringOrDefault("cid"));
        // A NULL name read here still comes back as "" from getChanName.
        channel.setChanName(cursor.getStringOrDefault("chanName"));
        channel.setChannelNo(cursor.getIntOrDefault("channelNo"));
        channel.setAbility(cursor.getStringOrDefault("ability"));
        channel.setStreamType(cursor.getIntOrDefault("streamType"));
        channel.setType(cursor.getIntOrDefault("type"));
        channel.setPreviewStream(cursor.getIntOrDefault("previewStream"));
        channel.setPlaybackStream(cursor.getIntOrDefault("playbackStream"));
        // setFishEye turns only a stored 1 into true; 0, 2 or a missing value all read as false.
        channel.setFishEye(cursor.getIntOrDefault("fishEye"));
    }

    public final OperatorGroup getPrimaryConditionClause(Channel channel) {
        OperatorGroup clause = OperatorGroup.clause();
        // The single `no` = value condition that exists uses.
        clause.and(no.eq(channel.getNo()));
        return clause;
    }

    /**
     * Positions are relative to start. With start 0 the values fill the placeholders of
     * getInsertStatementQuery; bindToStatement passes 1, so they follow the primary key.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, Channel channel, int start) {
        // Example: with start 0, addType fills slot 1 and fishEye slot 10; with start 1 they fill
        // slots 2 and 11, after the key.
        statement.bindLong(start + 1, channel.getAddType());
        statement.bindStringOrNull(start + 2, channel.getCid());
        // getChanName returns "" for a null name, so an unnamed channel is stored as an empty
        // string, not NULL.
        statement.bindStringOrNull(start + 3, channel.getChanName());
        statement.bindLong(start + 4, channel.getChannelNo());
        statement.bindStringOrNull(start + 5, channel.getAbility());
        statement.bindLong(start + 6, channel.getStreamType());
        statement.bindLong(start + 7, channel.getType());
        statement.bindLong(start + 8, channel.getPreviewStream());
        statement.bindLong(start + 9, channel.getPlaybackStream());
        // Stored as 1 or 0, taken from isFishEyeEnable.
        statement.bindLong(start + 10, channel.getFishEye());
    }

    public final void bindToContentValues(ContentValues contentValues, Channel channel) {
        // no is put even when null, so these values cover all eleven columns.
        contentValues.put("`no`", channel.getNo());
        bindToInsertValues(contentValues, channel);
    }

    /**
     * Leaves out no so the AUTOINCREMENT column assigns it.
     */
    public final void bindToInsertValues(ContentValues contentValues, Channel channel) {
        // The keys are backtick-quoted to match the SQL, and the ints are boxed for ContentValues.
        contentValues.put("`addType`", Integer.valueOf(channel.getAddType()));
        contentValues.put("`cid`", channel.getCid());
        contentValues.put("`chanName`", channel.getChanName());
        contentValues.put("`channelNo`", Integer.valueOf(channel.getChannelNo()));
        contentValues.put("`ability`", channel.getAbility());
        contentValues.put("`streamType`", Integer.valueOf(channel.getStreamType()));
        contentValues.put("`type`", Integer.valueOf(channel.getType()));
        contentValues.put("`previewStream`", Integer.valueOf(channel.getPreviewStream()));
        contentValues.put("`playbackStream`", Integer.valueOf(channel.getPlaybackStream()));
        contentValues.put("`fishEye`", Integer.valueOf(channel.getFishEye()));
    }

    public final void bindToStatement(DatabaseStatement statement, Channel channel) {
        // Binding NULL for a null no lets SQLite allocate a new key rather than reject the row.
        statement.bindNumberOrNull(1, channel.getNo());
        bindToInsertStatement(statement, channel, 1);
    }

    /**
     * The SET columns come first, then the primary key again for the WHERE clause.
     */
    public final void bindToUpdateStatement(DatabaseStatement statement, Channel channel) {
        // Example: a channel with no 3 binds 3 at slot 1 and at slot 12, so the row keeps its key
        // while slots 2 to 11 rewrite the rest.
        statement.bindNumberOrNull(1, channel.getNo());
        statement.bindLong(2, channel.getAddType());
        statement.bindStringOrNull(3, channel.getCid());
        statement.bindStringOrNull(4, channel.getChanName());
        statement.bindLong(5, channel.getChannelNo());
        statement.bindStringOrNull(6, channel.getAbility());
        statement.bindLong(7, channel.getStreamType());
        statement.bindLong(8, channel.getType());
        statement.bindLong(9, channel.getPreviewStream());
        statement.bindLong(10, channel.getPlaybackStream());
        statement.bindLong(11, channel.getFishEye());
        statement.bindNumberOrNull(12, channel.getNo());
    }

    public final void bindToDeleteStatement(DatabaseStatement statement, Channel channel) {
        // Fills the lone placeholder of getDeleteStatementQuery.
        statement.bindNumberOrNull(1, channel.getNo());
    }

    public final String getCreationQuery() {
        // IF NOT EXISTS skips creation when the table is already there, so columns added to this
        // string never appear in existing databases. AUTOINCREMENT stops the keys of deleted
        // channels from being reused.
        return "CREATE TABLE IF NOT EXISTS `tb_channel`(`no` INTEGER PRIMARY KEY AUTOINCREMENT, `addType` INTEGER, `cid` TEXT, `chanName` TEXT, `channelNo` INTEGER, `ability` TEXT, `streamType` INTEGER, `type` INTEGER, `previewStream` INTEGER, `playbackStream` INTEGER, `fishEye` INTEGER)";
    }

    public final String getTableName() {
        return "`tb_channel`";
    }

    public final String getInsertStatementQuery() {
        // Ten columns and ten placeholders; no is left for the database to assign.
        return "INSERT INTO `tb_channel`(`addType`,`cid`,`chanName`,`channelNo`,`ability`,`streamType`,`type`,`previewStream`,`playbackStream`,`fishEye`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    public final ModelSaver createSingleModelSaver() {
        // Single saves use an AutoIncrementModelSaver, which matches the AUTOINCREMENT key.
        return new AutoIncrementModelSaver();
    }

    public final Channel newInstance() {
        // Starts from the no-argument constructor, so previewStream and playbackStream are 1 and
        // the other fields keep their defaults until loadFromCursor sets the columns.
        return new Channel();
    }

    public final String getCompiledStatementQuery() {
        // Eleven columns with no first, matching slots 1 to 11 of bindToStatement.
        return "INSERT INTO `tb_channel`(`no`,`addType`,`cid`,`chanName`,`channelNo`,`ability`,`streamType`,`type`,`previewStream`,`playbackStream`,`fishEye`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    public final String getUpdateStatementQuery() {
        // Twelve placeholders: eleven SET values, then no for the WHERE clause.
        return "UPDATE `tb_channel` SET `no`=?,`addType`=?,`cid`=?,`chanName`=?,`channelNo`=?,`ability`=?,`streamType`=?,`type`=?,`previewStream`=?,`playbackStream`=?,`fishEye`=? WHERE `no`=?";
    }

    public final String getDeleteStatementQuery() {
        // Deletes only by no; a Channel whose no is null matches no row, because `no` = NULL is
        // never true in SQL.
        return "DELETE FROM `tb_channel` WHERE `no`=?";
    }
}
