// Stand-in for DBFlow: QueryBuilder's name quoting.
package com.raizlabs.android.dbflow.sql;

public final class QueryBuilder {
    private QueryBuilder() {
    }

    /** `name` stays, name becomes `name`. */
    public static String quoteIfNeeded(String name) {
        if (name == null || (name.startsWith("`") && name.endsWith("`") && name.length() > 1)) {
            return name;
        }
        return "`" + name + "`";
    }

    /**
     * Removes only the outer backticks, while DBFlow's stripQuotes removes every backtick in a
     * quoted name.
     */
    public static String stripQuotes(String name) {
        if (name != null && name.length() > 1 && name.startsWith("`") && name.endsWith("`")) {
            return name.substring(1, name.length() - 1);
        }
        return name;
    }
}
