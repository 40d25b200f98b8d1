// Stand-in for DBFlow: DatabaseConfig, how one database is opened.
package com.raizlabs.android.dbflow.config;

import o0.OpenHelper;
import o0.f;

public final class b_2 {
    public interface OpenHelperCreator {
        OpenHelper createHelper(c_2 databaseDefinition, f helperListener);
    }

    private final Class<?> databaseClass;
    private final OpenHelperCreator openHelperCreator;

    private b_2(a_2 builder) {
        this.databaseClass = builder.databaseClass;
        this.openHelperCreator = builder.openHelperCreator;
    }

    public Class<?> getDatabaseClass() {
        return databaseClass;
    }

    public OpenHelperCreator getOpenHelperCreator() {
        return openHelperCreator;
    }

    /** DatabaseConfig.Builder. */
    public static final class a_2 {
        private final Class<?> databaseClass;
        private OpenHelperCreator openHelperCreator;

        public a_2(Class<?> databaseClass) {
            this.databaseClass = databaseClass;
        }

        /** openHelper(creator). */
        public a_2 b(OpenHelperCreator creator) {
            this.openHelperCreator = creator;
            return this;
        }

        /** build(). */
        public b_2 a() {
            return new b_2(this);
        }
    }
}
