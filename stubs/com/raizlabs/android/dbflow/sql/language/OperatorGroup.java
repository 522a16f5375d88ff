// Stand-in for DBFlow (com.raizlabs.android.dbflow, Raizlabs DBFlow 4.x): OperatorGroup.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/** Conditions joined by AND or OR, in parentheses unless it is a WHERE clause's top level. */
public class OperatorGroup implements SQLOperator {

    private final List<SQLOperator> conditions = new ArrayList<>();
    private final List<String> separators = new ArrayList<>();
    private final boolean useParenthesis;

    protected OperatorGroup(boolean useParenthesis) {
        this.useParenthesis = useParenthesis;
    }

    public static OperatorGroup clause() {
        return new OperatorGroup(true);
    }

    public static OperatorGroup nonGroupingClause() {
        return new OperatorGroup(false);
    }

    /**
     * Only AND is offered in this stub; DBFlow's OperatorGroup also has or(), andAll and orAll.
     */
    public OperatorGroup and(SQLOperator sqlOperator) {
        return add(" AND ", sqlOperator);
    }

    private OperatorGroup add(String separator, SQLOperator sqlOperator) {
        if (sqlOperator != null) {
            separators.add(separator);
            conditions.add(sqlOperator);
        }
        return this;
    }

    public int size() {
        return conditions.size();
    }

    @Override
    public void appendConditionToQuery(StringBuilder queryBuilder) {
        if (conditions.isEmpty()) {
            return;
        }
        if (useParenthesis) {
            queryBuilder.append('(');
        }
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                queryBuilder.append(separators.get(i));
            }
            conditions.get(i).appendConditionToQuery(queryBuilder);
        }
        if (useParenthesis) {
            queryBuilder.append(')');
        }
    }

    public String getQuery() {
        StringBuilder builder = new StringBuilder();
        appendConditionToQuery(builder);
        return builder.toString();
    }
}
