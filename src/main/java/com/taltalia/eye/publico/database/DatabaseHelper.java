package com.taltalia.eye.publico.database;

import android.content.Context;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.taltalia.qvlib.util.LogUtil;

/**
 * Clears a broken database: it is deleted and made anew, empty, on its next use.
 */
public class DatabaseHelper {

    public static void clearDatabase(Context context) {
        clearDatabase(context, AppDatabase.NAME);
    }

    public static void clearDatabase(Context context, String databaseName) {
        LogUtil.e("clear database " + databaseName);
        try {
            FlowManager.getDatabase(databaseName).reset(context);
        } catch (Exception e) {
            // Not opened through DBFlow: only the file goes.
            context.deleteDatabase(databaseName + ".db");
        }
    }
}
