// Stand-in for DBFlow: DatabaseConfig, how one database is opened.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.database.DatabaseHelperListener;
import com.raizlabs.android.dbflow.structure.database.OpenHelper;

public final class DatabaseConfig {
    public interface OpenHelperCreator {
        OpenHelper createHelper(DatabaseDefinition databaseDefinition, DatabaseHelperListener helperListener);
    }

    private final Class<?> databaseClass;
    private final OpenHelperCreator openHelperCreator;

    private DatabaseConfig(Builder builder) {
        this.databaseClass = builder.databaseClass;
        this.openHelperCreator = builder.openHelperCreator;
    }

    public Class<?> getDatabaseClass() {
        return databaseClass;
    }

    public OpenHelperCreator getOpenHelperCreator() {
        return openHelperCreator;
    }

    /**
     * Keeps only the database class and open-helper creator; DBFlow's builder also takes a
     * transaction manager, helper listener and table configs.
     */
    public static final class Builder {
        private final Class<?> databaseClass;
        private OpenHelperCreator openHelperCreator;

        public Builder(Class<?> databaseClass) {
            this.databaseClass = databaseClass;
        }

        public Builder openHelper(OpenHelperCreator creator) {
            this.openHelperCreator = creator;
            return this;
        }

        public DatabaseConfig build() {
            return new DatabaseConfig(this);
        }
    }
}
