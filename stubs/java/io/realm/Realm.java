// Stand-in for Realm (no served build runs on a desktop JVM): each model class's rows are kept as a
// JSON array in <files dir>/realm/<class name>.json, keyed by the field marked @PrimaryKey.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;

public class Realm implements Closeable {
    private static final Gson gson = new Gson();
    private static File dir;

    public static void init(Context context) {
        dir = new File(context.getFilesDir(), "realm");
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    /**
     * Rows are read from the file and decoded once here, so the query works on a snapshot. A real
     * Realm query runs against live data that later writes reach.
     */
    public <E> RealmQuery<E> where(Class<E> clazz) {
        List<E> rows = new ArrayList<>();
        for (JsonObject row : read(clazz).values()) {
            rows.add(gson.fromJson(row, clazz));
        }
        return new RealmQuery<>(rows);
    }

    /** Stores the object, replacing the row with the same primary key. */
    public <E> E copyToRealmOrUpdate(E object) {
        // No write transaction is needed here, and the caller's own object is returned. Realm
        // throws outside a transaction and returns a managed copy.
        synchronized (Realm.class) {
            Map<String, JsonObject> rows = read(object.getClass());
            JsonObject row = gson.toJsonTree(object).getAsJsonObject();
            rows.put(key(object.getClass(), row), row);
            write(object.getClass(), rows);
        }
        return object;
    }

    /** Stores each object of the JSON array; as in Realm, fields it leaves out keep their stored values. */
    public <E> void createOrUpdateAllFromJson(Class<E> clazz, String json) {
        synchronized (Realm.class) {
            Map<String, JsonObject> rows = read(clazz);
            for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                JsonObject row = element.getAsJsonObject();
                JsonObject stored = rows.computeIfAbsent(key(clazz, row), k -> new JsonObject());
                for (Map.Entry<String, JsonElement> field : row.entrySet()) {
                    stored.add(field.getKey(), field.getValue());
                }
            }
            write(clazz, rows);
        }
    }

    /**
     * Does nothing, unlike Realm, which counts open instances and frees its file when the last one
     * closes.
     */
    @Override
    public void close() {
    }

    static synchronized void deleteAllData() {
        FileUtils.deleteQuietly(dir);
    }

    private static synchronized Map<String, JsonObject> read(Class<?> clazz) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        File file = file(clazz);
        if (file.exists()) {
            try {
                for (JsonElement row : JsonParser.parseString(FileUtils.readFileToString(file, StandardCharsets.UTF_8)).getAsJsonArray()) {
                    rows.put(key(clazz, row.getAsJsonObject()), row.getAsJsonObject());
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return rows;
    }

    private static synchronized void write(Class<?> clazz, Map<String, JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.values().forEach(array::add);
        try {
            FileUtils.writeStringToFile(file(clazz), array.toString(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static File file(Class<?> clazz) {
        return new File(dir, clazz.getSimpleName() + ".json");
    }

    /** The row's primary key, read under the JSON name of the @PrimaryKey field. */
    private static String key(Class<?> clazz, JsonObject row) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    SerializedName name = field.getAnnotation(SerializedName.class);
                    return row.get(name != null ? name.value() : field.getName()).getAsString();
                }
            }
        }
        throw new IllegalArgumentException(clazz + " has no @PrimaryKey field");
    }
}
