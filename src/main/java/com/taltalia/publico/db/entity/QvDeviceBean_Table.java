/*
 * Stores and reads SDK device records in the tb_qv_device table through DBFlow. The static helpers
 * find rows by umid or by add type, and write changes made through a callback back to the
 * database. The ModelAdapter overrides give DBFlow the SQL text, the column bindings and the
 * cursor loading it uses for each insert, update, delete and load. Each untyped override casts its
 * argument and forwards to a typed overload. Updates and deletes are keyed by the auto-increment
 * id, while umid has no unique constraint, so a lookup by umid returns only one row.
 */
package com.taltalia.publico.db.entity;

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

import com.taltalia.publico.common.Callback;
import com.taltalia.publico.entity.QvDevice;

import java.util.List;

/**
 * Maps QvDeviceBean to the `tb_qv_device` table, with the SDK's lookups of stored devices by umid (a
 * device's cid) and add type.
 */
public final class QvDeviceBean_Table extends ModelAdapter {
    /**
     * Column handles used both by the static queries below and by DBFlow; id is the auto-increment
     * primary key that every update and delete is keyed on.
     */
    public static final Property id = new Property(QvDeviceBean.class, "id");
    public static final Property umid = new Property(QvDeviceBean.class, "umid");
    public static final Property addType = new Property(QvDeviceBean.class, "addType");
    public static final Property name = new Property(QvDeviceBean.class, "name");
    public static final Property ip = new Property(QvDeviceBean.class, "ip");
    public static final Property port = new Property(QvDeviceBean.class, "port");
    public static final Property username = new Property(QvDeviceBean.class, "username");
    public static final Property password = new Property(QvDeviceBean.class, "password");
    public static final Property authCode = new Property(QvDeviceBean.class, "authCode");
    public static final Property dataEncodeKey = new Property(QvDeviceBean.class, "dataEncodeKey");
    public static final Property abilityInfo = new Property(QvDeviceBean.class, "abilityInfo");
    public static final Property deviceCategory = new Property(QvDeviceBean.class, "deviceCategory");
    public static final Property channelNum = new Property(QvDeviceBean.class, "channelNum");
    public static final Property uid = new Property(QvDeviceBean.class, "uid");
    public static final Property ipAddUid = new Property(QvDeviceBean.class, "ipAddUid");
    public static final Property httpPort = new Property(QvDeviceBean.class, "httpPort");
    public static final Property httpsPort = new Property(QvDeviceBean.class, "httpsPort");
    /**
     * Lists the columns in table order, the same order as getCompiledStatementQuery;
     * getAllColumnProperties returns this shared array itself, so callers must not modify it.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, umid, addType, name, ip, port, username, password, authCode, dataEncodeKey, abilityInfo, deviceCategory, channelNum, uid, ipAddUid, httpPort, httpsPort};

    public QvDeviceBean_Table(DatabaseDefinition holder) {
        super(holder);
    }

    /** The stored device with this umid and add type, or null. */
    public static QvDeviceBean query(String umid, int addType) {
        // where joins both conditions with AND; querySingle yields one matching row, so when
        // several rows share a umid and add type only one of them is returned.
        return SQLite.select().from(QvDeviceBean.class).where(QvDeviceBean_Table.umid.eq(umid), QvDeviceBean_Table.addType.eq(addType)).querySingle();
    }

    /** The stored row of this device, or null. */
    public static QvDeviceBean query(QvDevice device) {
        // Matches on umid only and ignores the add type; device must not be null, but a device
        // whose umid is null yields null.
        return query(device.getUmid());
    }

    /**
     * A null umid returns null before any query runs; getUid, getIpAddUid and the device update
     * helpers all go through here.
     */
    private static QvDeviceBean query(String umid) {
        return umid == null ? null : SQLite.select().from(QvDeviceBean.class).where(QvDeviceBean_Table.umid.eq(umid)).querySingle();
    }

    /** The stored devices of these add types, in the order they were stored. */
    public static List<QvDeviceBean> queryList(int... types) {
        // Property.in takes a first value plus varargs, so the first type is passed on its own and
        // the rest are copied here; for example, types {1, 3, 5} gives first 1 and rest {3, 5},
        // and a single type gives an empty rest.
        Object[] rest = new Object[Math.max(types.length - 1, 0)];
        for (int i = 1; i < types.length; i++) {
            rest[i - 1] = types[i];
        }
        // With no types, -1 is the only value in the IN list, so only rows stored with addType -1
        // match; results are sorted by ascending id.
        return SQLite.select().from(QvDeviceBean.class).where(addType.in(types.length == 0 ? -1 : types[0], rest)).orderBy(id.asc()).queryList();
    }

    /** The stored uid flag of the device ("true" when it is reached through the cloud), or null. */
    public static String getUid(String umid) {
        QvDeviceBean bean = query(umid);
        return bean == null ? null : bean.getUid();
    }

    /** The cloud id found for an address-added device, or null. */
    public static String getIpAddUid(String umid) {
        QvDeviceBean bean = query(umid);
        return bean == null ? null : bean.getIpAddUid();
    }

    /** Changes the stored row of the device (if there is one) and writes it back. */
    public static void updateDeviceBeanInfo(QvDevice device, Callback<QvDeviceBean> callback) {
        // The callback runs only when a row exists, and bean.update() then writes the whole
        // changed bean back by its id; with no stored row nothing is called or written. The
        // callback must change the bean synchronously, because the update follows right after it
        // returns.
        QvDeviceBean bean = query(device);
        if (bean != null) {
            callback.onCallback(bean);
            bean.update();
        }
    }

    public static void updateDeviceAbilityInfo(QvDevice device, String abilityInfo) {
        // Only the ability info changes on the bean just read; the update still rewrites every
        // column from that bean.
        updateDeviceBeanInfo(device, bean -> bean.setAbilityInfo(abilityInfo));
    }

    public static void updateIpAddId(QvDevice device, String ipAddUid) {
        // The value is set on the in-memory device first, so the device carries it even when no
        // row is stored and the database is left untouched.
        device.setIpAddUid(ipAddUid);
        updateDeviceBeanInfo(device, bean -> bean.setIpAddUid(ipAddUid));
    }

    /**
     * Each untyped override casts the model to QvDeviceBean and forwards to the typed overload
     * below; a model of any other type throws ClassCastException.
     */
    @Override
    public void bindToContentValues(ContentValues contentValues, Object model) {
        bindToContentValues(contentValues, (QvDeviceBean) model);
    }

    @Override
    public void bindToDeleteStatement(DatabaseStatement statement, Object model) {
        bindToDeleteStatement(statement, (QvDeviceBean) model);
    }

    @Override
    public void bindToInsertStatement(DatabaseStatement statement, Object model, int start) {
        bindToInsertStatement(statement, (QvDeviceBean) model, start);
    }

    @Override
    public void bindToInsertValues(ContentValues contentValues, Object model) {
        bindToInsertValues(contentValues, (QvDeviceBean) model);
    }

    @Override
    public void bindToStatement(DatabaseStatement statement, Object model) {
        bindToStatement(statement, (QvDeviceBean) model);
    }

    @Override
    public void bindToUpdateStatement(DatabaseStatement statement, Object model) {
        bindToUpdateStatement(statement, (QvDeviceBean) model);
    }

    @Override
    public boolean exists(Object model, DatabaseWrapper wrapper) {
        return exists((QvDeviceBean) model, wrapper);
    }

    @Override
    public Number getAutoIncrementingId(Object model) {
        return getAutoIncrementingId((QvDeviceBean) model);
    }

    @Override
    public OperatorGroup getPrimaryConditionClause(Object model) {
        return getPrimaryConditionClause((QvDeviceBean) model);
    }

    @Override
    public void loadFromCursor(FlowCursor cursor, Object model) {
        loadFromCursor(cursor, (QvDeviceBean) model);
    }

    @Override
    public void updateAutoIncrement(Object model, Number number) {
        updateAutoIncrement((QvDeviceBean) model, number);
    }

    public final Class<QvDeviceBean> getModelClass() {
        return QvDeviceBean.class;
    }

    /**
     * quoteIfNeeded wraps a bare name in backticks, so "umid" and "`umid`" reach the same case;
     * any other name throws IllegalArgumentException.
     */
    public final Property getProperty(String str) {
        String columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(str);
        switch (columnName) {
            case "`id`":
                return id;
            case "`umid`":
                return umid;
            case "`addType`":
                return addType;
            case "`name`":
                return name;
            case "`ip`":
                return ip;
            case "`port`":
                return port;
            case "`username`":
                return username;
            case "`password`":
                return password;
            case "`authCode`":
                return authCode;
            case "`dataEncodeKey`":
                return dataEncodeKey;
            case "`abilityInfo`":
                return abilityInfo;
            case "`deviceCategory`":
                return deviceCategory;
            case "`channelNum`":
                return channelNum;
            case "`uid`":
                return uid;
            case "`ipAddUid`":
                return ipAddUid;
            case "`httpPort`":
                return httpPort;
            case "`httpsPort`":
                return httpsPort;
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

    /**
     * Returns false without querying when the id is 0 or negative; otherwise it counts rows
     * matching getPrimaryConditionClause, which is the bean's id.
     */
    public final boolean exists(QvDeviceBean bean, DatabaseWrapper wrapper) {
        return (bean.getId() != null && bean.getId().intValue() > 0 || bean.getId() == null)
                && SQLite.selectCountOf().from(QvDeviceBean.class).where(getPrimaryConditionClause(bean)).hasData(wrapper);
    }

    public final Number getAutoIncrementingId(QvDeviceBean bean) {
        return bean.getId();
    }

    /**
     * Receives the new row id after an insert; intValue keeps only the low 32 bits of the number.
     */
    public final void updateAutoIncrement(QvDeviceBean bean, Number number) {
        bean.setId(number.intValue());
    }

    public final void loadFromCursor(FlowCursor cursor, QvDeviceBean bean) {
        // Passing null as the default keeps a NULL or absent id as null, while the other int
        // columns fall back to 0 and the text columns to null.
        bean.setId(cursor.getIntOrDefault("id", null));
        bean.setUmid(cursor.getStringOrDefault("umid"));
        bean.setAddType(cursor.getIntOrDefault("addType"));
        bean.setName(cursor.getStringOrDefault("name"));
        bean.setIp(cursor.getStringOrDefault("ip"));
        bean.setPort(cursor.getIntOrDefault("port"));
        bean.setUsername(cursor.getStringOrDefault("username"));
        bean.setPassword(cursor.getStringOrDefault("password"));
        bean.setAuthCode(cursor.getStringOrDefault("authCode"));
        bean.setDataEncodeKey(cursor.getStringOrDefault("dataEncodeKey"));
        bean.setAbilityInfo(cursor.getStringOrDefault("abilityInfo"));
        bean.setDeviceCategory(cursor.getIntOrDefault("deviceCategory"));
        bean.setChannelNum(cursor.getIntOrDefault("channelNum"));
        bean.setUid(cursor.getStringOrDefault("uid"));
        bean.setIpAddUid(cursor.getStringOrDefault("ipAddUid"));
        bean.setHttpPort(cursor.getIntOrDefault("httpPort"));
        bean.setHttpsPort(cursor.getIntOrDefault("httpsPort"));
    }

    /**
     * Matches on id alone; exists builds its count query from this clause.
     */
    public final OperatorGroup getPrimaryConditionClause(QvDeviceBean bean) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(bean.getId()));
        return clause;
    }

    /**
     * Binds the 16 non-id columns from index start + 1 onward. With start 0 they fill the 16
     * placeholders of getInsertStatementQuery (umid at 1, httpsPort at 16). bindToStatement passes
     * start 1 after putting the id at 1, so umid lands at 2 and httpsPort at 17 in
     * getCompiledStatementQuery.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, QvDeviceBean bean, int start) {
        statement.bindStringOrNull(start + 1, bean.getUmid());
        statement.bindLong(start + 2, bean.getAddType());
        statement.bindStringOrNull(start + 3, bean.getName());
        statement.bindStringOrNull(start + 4, bean.getIp());
        statement.bindLong(start + 5, bean.getPort());
        statement.bindStringOrNull(start + 6, bean.getUsername());
        statement.bindStringOrNull(start + 7, bean.getPassword());
        statement.bindStringOrNull(start + 8, bean.getAuthCode());
        statement.bindStringOrNull(start + 9, bean.getDataEncodeKey());
        statement.bindStringOrNull(start + 10, bean.getAbilityInfo());
        statement.bindLong(start + 11, bean.getDeviceCategory());
        statement.bindLong(start + 12, bean.getChannelNum());
        statement.bindStringOrNull(start + 13, bean.getUid());
        statement.bindStringOrNull(start + 14, bean.getIpAddUid());
        statement.bindLong(start + 15, bean.getHttpPort());
        statement.bindLong(start + 16, bean.getHttpsPort());
    }

    public final void bindToContentValues(ContentValues contentValues, QvDeviceBean bean) {
        // Adds the id ahead of the other columns so these values carry the primary key;
        // bindToInsertValues alone leaves the id out.
        contentValues.put("`id`", bean.getId());
        bindToInsertValues(contentValues, bean);
    }

    public final void bindToInsertValues(ContentValues contentValues, QvDeviceBean bean) {
        contentValues.put("`umid`", bean.getUmid());
        contentValues.put("`addType`", Integer.valueOf(bean.getAddType()));
        contentValues.put("`name`", bean.getName());
        contentValues.put("`ip`", bean.getIp());
        contentValues.put("`port`", Integer.valueOf(bean.getPort()));
        contentValues.put("`username`", bean.getUsername());
        contentValues.put("`password`", bean.getPassword());
        contentValues.put("`authCode`", bean.getAuthCode());
        contentValues.put("`dataEncodeKey`", bean.getDataEncodeKey());
        contentValues.put("`abilityInfo`", bean.getAbilityInfo());
        contentValues.put("`deviceCategory`", Integer.valueOf(bean.getDeviceCategory()));
        contentValues.put("`channelNum`", Integer.valueOf(bean.getChannelNum()));
        contentValues.put("`uid`", bean.getUid());
        contentValues.put("`ipAddUid`", bean.getIpAddUid());
        contentValues.put("`httpPort`", Integer.valueOf(bean.getHttpPort()));
        contentValues.put("`httpsPort`", Integer.valueOf(bean.getHttpsPort()));
    }

    public final void bindToStatement(DatabaseStatement statement, QvDeviceBean bean) {
        // The id is bound as null when the bean has none.
        statement.bindNumberOrNull(1, bean.getId());
        bindToInsertStatement(statement, bean, 1);
    }

    public final void bindToUpdateStatement(DatabaseStatement statement, QvDeviceBean bean) {
        // Indices 1 to 17 follow the SET list of getUpdateStatementQuery, including id, and index
        // 18 binds the id again for the WHERE clause. The row therefore keeps its id while every
        // other column is overwritten.
        statement.bindNumberOrNull(1, bean.getId());
        statement.bindStringOrNull(2, bean.getUmid());
        statement.bindLong(3, bean.getAddType());
        statement.bindStringOrNull(4, bean.getName());
        statement.bindStringOrNull(5, bean.getIp());
        statement.bindLong(6, bean.getPort());
        statement.bindStringOrNull(7, bean.getUsername());
        statement.bindStringOrNull(8, bean.getPassword());
        statement.bindStringOrNull(9, bean.getAuthCode());
        statement.bindStringOrNull(10, bean.getDataEncodeKey());
        statement.bindStringOrNull(11, bean.getAbilityInfo());
        statement.bindLong(12, bean.getDeviceCategory());
        statement.bindLong(13, bean.getChannelNum());
        statement.bindStringOrNull(14, bean.getUid());
        statement.bindStringOrNull(15, bean.getIpAddUid());
        statement.bindLong(16, bean.getHttpPort());
        statement.bindLong(17, bean.getHttpsPort());
        statement.bindNumberOrNull(18, bean.getId());
    }

    public final void bindToDeleteStatement(DatabaseStatement statement, QvDeviceBean bean) {
        // Fills the only placeholder of getDeleteStatementQuery.
        statement.bindNumberOrNull(1, bean.getId());
    }

    public final String getCreationQuery() {
        // With AUTOINCREMENT, SQLite never reuses an id and hands out rising ids, so sorting by
        // id, as queryList does, follows insertion order.
        return "CREATE TABLE IF NOT EXISTS `tb_qv_device`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `umid` TEXT, `addType` INTEGER, `name` TEXT, `ip` TEXT, `port` INTEGER, `username` TEXT, `password` TEXT, `authCode` TEXT, `dataEncodeKey` TEXT, `abilityInfo` TEXT, `deviceCategory` INTEGER, `channelNum` INTEGER, `uid` TEXT, `ipAddUid` TEXT, `httpPort` INTEGER, `httpsPort` INTEGER)";
    }

    public final String getTableName() {
        return "`tb_qv_device`";
    }

    public final String getInsertStatementQuery() {
        // Leaves out id so that SQLite assigns it; pairs with bindToInsertStatement at start 0.
        return "INSERT INTO `tb_qv_device`(`umid`,`addType`,`name`,`ip`,`port`,`username`,`password`,`authCode`,`dataEncodeKey`,`abilityInfo`,`deviceCategory`,`channelNum`,`uid`,`ipAddUid`,`httpPort`,`httpsPort`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public final ModelSaver createSingleModelSaver() {
        // AutoIncrementModelSaver has DBFlow write the generated id back through
        // updateAutoIncrement after an insert.
        return new AutoIncrementModelSaver();
    }

    public final QvDeviceBean newInstance() {
        return new QvDeviceBean();
    }

    public final String getCompiledStatementQuery() {
        // Includes id for beans that already carry one; bindToStatement fills all 17 placeholders.
        return "INSERT INTO `tb_qv_device`(`id`,`umid`,`addType`,`name`,`ip`,`port`,`username`,`password`,`authCode`,`dataEncodeKey`,`abilityInfo`,`deviceCategory`,`channelNum`,`uid`,`ipAddUid`,`httpPort`,`httpsPort`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `tb_qv_device` SET `id`=?,`umid`=?,`addType`=?,`name`=?,`ip`=?,`port`=?,`username`=?,`password`=?,`authCode`=?,`dataEncodeKey`=?,`abilityInfo`=?,`deviceCategory`=?,`channelNum`=?,`uid`=?,`ipAddUid`=?,`httpPort`=?,`httpsPort`=? WHERE `id`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `tb_qv_device` WHERE `id`=?";
    }
}
