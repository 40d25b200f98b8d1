// Stand-in for DBFlow: FlowConfig, the databases FlowManager opens.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FlowConfig {
    private final Context context;
    private final List<DatabaseConfig> databaseConfigs;

    private FlowConfig(Builder builder) {
        this.context = builder.context;
        this.databaseConfigs = Collections.unmodifiableList(new ArrayList<>(builder.databaseConfigs));
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public Context getContext() {
        return context;
    }

    public List<DatabaseConfig> databaseConfigs() {
        return databaseConfigs;
    }

    public static final class Builder {
        private final Context context;
        private final List<DatabaseConfig> databaseConfigs = new ArrayList<>();

        Builder(Context context) {
            // Falls back to the given context when the application context is null; DBFlow's
            // builder takes the application context as it is.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder addDatabaseConfig(DatabaseConfig databaseConfig) {
            databaseConfigs.add(databaseConfig);
            return this;
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}
