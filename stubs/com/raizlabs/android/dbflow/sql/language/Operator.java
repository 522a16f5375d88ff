// Stand-in for DBFlow (com.raizlabs.android.dbflow, Raizlabs DBFlow 4.x): Operator.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A comparison of one column with values, written with the values in SQL literal form. */
public class Operator<T> implements SQLOperator {

    private final String columnName;
    private final String operation;
    private final List<Object> values;

    private Operator(String columnName, String operation, List<Object> values) {
        this.columnName = columnName;
        this.operation = operation;
        this.values = values;
    }

    public static <T> Operator<T> op(String columnName, String operation, Object value) {
        List<Object> values = new ArrayList<>(1);
        values.add(value);
        return new Operator<>(columnName, operation, values);
    }

    public static <T> Operator<T> in(String columnName, Object firstValue, Object... values) {
        List<Object> all = new ArrayList<>();
        all.add(firstValue);
        if (values != null) {
            all.addAll(Arrays.asList(values));
        }
        return new Operator<>(columnName, " IN ", all);
    }

    @Override
    public void appendConditionToQuery(StringBuilder queryBuilder) {
        queryBuilder.append(columnName).append(operation);
        if (" IN ".equals(operation)) {
            queryBuilder.append('(');
            for (int i = 0; i < values.size(); i++) {
                if (i > 0) {
                    queryBuilder.append(',');
                }
                queryBuilder.append(convertValueToString(values.get(i)));
            }
            queryBuilder.append(')');
        } else {
            queryBuilder.append(convertValueToString(values.get(0)));
        }
    }

    /** NULL, numbers as they are, booleans as 1 or 0, blobs as X'..', anything else as a quoted string. */
    public static String convertValueToString(Object value) {
        if (value == null) {
            return "NULL";
        } else if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        } else if (value instanceof Number) {
            return value.toString();
        } else if (value instanceof byte[]) {
            StringBuilder hex = new StringBuilder("X'");
            for (byte b : (byte[]) value) {
                hex.append(String.format("%02X", b));
            }
            return hex.append('\'').toString();
        } else if (value instanceof Enum) {
            return "'" + ((Enum<?>) value).name().replace("'", "''") + "'";
        }
        // Other types, such as Date, are written through toString here. DBFlow first applies a
        // registered TypeConverter, so a Date becomes its milliseconds.
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }
}
