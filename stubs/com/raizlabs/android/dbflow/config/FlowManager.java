// Stand-in for DBFlow: FlowManager; finds each database's tables (@Table models) and migrations itself.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.util.Log;

import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * init(config) builds one definition per configured database class: a model annotated
 * @Table(database = that class), or @Table naming none, gets its <Model>_Table adapter, and a
 * concrete Migration whose type argument is one of those models is added to the migrations.
 * Both are looked for under the database class's top package (its first two name parts).
 */
public final class FlowManager {
    private static final String TAG = "FlowManager";
    private static final String TABLE_DESCRIPTOR = "Lcom/raizlabs/android/dbflow/annotation/Table;";
    private static final String ALTER_TABLE_MIGRATION = "com/raizlabs/android/dbflow/sql/migration/AlterTableMigration";
    private static final String MIGRATION = "com/raizlabs/android/dbflow/sql/migration/Migration";
    private static Context context;
    private static final Map<Class<?>, DatabaseDefinition> databasesByClass = new HashMap<>();
    private static final Map<String, DatabaseDefinition> databasesByName = new HashMap<>();
    private static final Map<Class<?>, DatabaseDefinition> databasesByTable = new HashMap<>();

    private FlowManager() {
    }

    /**
     * Only stores the context and loads no database, unlike DBFlow, whose init(Context) builds a
     * default FlowConfig and registers its generated databases.
     */
    public static synchronized void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /** A database configured again (a new Application) is closed and rebuilt. */
    public static synchronized void init(FlowConfig config) {
        context = config.getContext();
        for (DatabaseConfig databaseConfig : config.databaseConfigs()) {
            Class<?> databaseClass = databaseConfig.getDatabaseClass();
            DatabaseDefinition old = databasesByClass.remove(databaseClass);
            if (old != null) {
                old.close();
                databasesByName.remove(old.getDatabaseName());
                databasesByTable.values().removeIf(definition -> definition == old);
            }
            DatabaseDefinition definition = new DatabaseDefinition(databaseClass, databaseConfig);
            load(definition);
            databasesByClass.put(databaseClass, definition);
            databasesByName.put(definition.getDatabaseName(), definition);
            for (ModelAdapter<?> adapter : definition.getModelAdapters()) {
                databasesByTable.put(adapter.getModelClass(), definition);
            }
        }
    }

    public static synchronized DatabaseDefinition getDatabase(String databaseName) {
        DatabaseDefinition definition = databasesByName.get(databaseName);
        if (definition == null) {
            throw new IllegalStateException("The specified database " + databaseName + " was not found. Did you forget to call init()?");
        }
        return definition;
    }

    /** Quoted. */
    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }

    public static synchronized Context getContext() {
        if (context == null) {
            throw new IllegalStateException("You must provide a valid FlowConfig instance. Call init() in your application class.");
        }
        return context;
    }

    public static synchronized DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = databasesByTable.get(table);
        if (definition == null) {
            throw new IllegalStateException("Model object: " + table.getName() + " is not registered with a Database. Did you forget an annotation?");
        }
        return definition;
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    // Looking for tables and migrations.

    private static void load(DatabaseDefinition definition) {
        // Unlike DBFlow, which reads the database holder its annotation processor generates, this
        // stub finds candidates by scanning the raw bytes of every class file under the top
        // package for the Table descriptor or a Migration class name, so a class that merely
        // refers to Migration is a candidate too; a failed scan is only logged, and the classes
        // found until then are still loaded.
        Class<?> databaseClass = definition.getAssociatedDatabaseClassFile();
        ClassLoader loader = databaseClass.getClassLoader();
        String[] parts = databaseClass.getName().split("\\.");
        String root = parts.length > 2 ? parts[0] + "/" + parts[1] : parts[0];
        List<String> tableNames = new ArrayList<>();
        List<String> migrationNames = new ArrayList<>();
        try {
            Enumeration<URL> urls = loader.getResources(root);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    scanDir(new File(URLDecoder.decode(url.getPath(), "UTF-8")), root.replace('/', '.'), tableNames, migrationNames);
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        JarEntry entry = entries.nextElement();
                        String name = entry.getName();
                        if (name.startsWith(root + "/") && name.endsWith(".class")) {
                            try (InputStream in = jar.getInputStream(entry)) {
                                sort(name.substring(0, name.length() - 6).replace('/', '.'), in, tableNames, migrationNames);
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "Scan for tables failed", e);
        }
        for (String name : tableNames) {
            try {
                Class<?> model = Class.forName(name, false, loader);
                Table table = model.getAnnotation(Table.class);
                if (table != null && (table.database() == databaseClass || table.database() == void.class)) {
                    Class<?> adapterClass = Class.forName(name + "_Table", true, loader);
                    definition.addModelAdapter((ModelAdapter<?>) adapterClass.getConstructor(DatabaseDefinition.class).newInstance(definition));
                }
            } catch (ReflectiveOperationException | LinkageError e) {
                throw new IllegalStateException("Cannot load the table of " + name, e);
            }
        }
        for (String name : migrationNames) {
            try {
                Class<?> clazz = Class.forName(name, false, loader);
                if (!Migration.class.isAssignableFrom(clazz) || Modifier.isAbstract(clazz.getModifiers())) {
                    continue;
                }
                Type type = clazz.getGenericSuperclass();
                if (type instanceof ParameterizedType) {
                    Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (argument instanceof Class && definition.getModelAdapterForTable((Class<?>) argument) != null) {
                        // A migration is taken only when its superclass's type argument is a model
                        // of this database and it has a public constructor taking that Class;
                        // DBFlow instead registers @Migration classes under their version.
                        definition.addMigration((Migration) clazz.getConstructor(Class.class).newInstance(argument));
                    }
                }
            } catch (ReflectiveOperationException | LinkageError e) {
                Log.w(TAG, "Migration not loadable: " + name, e);
            }
        }
    }

    private static void scanDir(File dir, String pkg, List<String> tables, List<String> migrations) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                scanDir(file, pkg + "." + name, tables, migrations);
            } else if (name.endsWith(".class")) {
                try (InputStream in = new FileInputStream(file)) {
                    sort(pkg + "." + name.substring(0, name.length() - 6), in, tables, migrations);
                }
            }
        }
    }

    private static void sort(String className, InputStream in, List<String> tables, List<String> migrations) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        String bytes = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
        if (bytes.contains(TABLE_DESCRIPTOR)) {
            tables.add(className);
        }
        if (bytes.contains(ALTER_TABLE_MIGRATION) || bytes.contains(MIGRATION)) {
            migrations.add(className);
        }
    }
}
