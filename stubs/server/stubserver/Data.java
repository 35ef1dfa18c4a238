// Stand-in of the app's backend for tests and the start: its state, held in memory and seeded from data/*.json.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Named tables (JSON arrays of rows) and named objects, seeded from the files below, which are
 * merged in this order: arrays of the same name are concatenated, objects are replaced, keys
 * starting with "_" are notes. In the files, ${base} stands for the server's address
 * ("http://127.0.0.1:18089/"), and ${today}, ${month}, ${lastmonth}, ${year} for the current
 * date ("yyyy-MM-dd", "yyyy-MM", "yyyy").
 */
public final class Data {

    static final String[] FILES = {"core.json", "products.json", "work.json",
            "customers.json", "money.json", "car.json"};

    private final Map<String, Object> values = new LinkedHashMap<>();
    private int ids;

    Data() {
        reset();
    }

    /** Drops every change and loads the seed again. */
    public synchronized void reset() {
        values.clear();
        ids = 0;
        for (String file : FILES) {
            String text = read("data/" + file);
            if (text == null) {
                continue;
            }
            JSONObject seed = JSON.parseObject(text
                    .replace("${base}", StubServer.BASE)
                    .replace("${today}", today())
                    .replace("${month}", month(0))
                    .replace("${lastmonth}", month(-1))
                    .replace("${year}", today().substring(0, 4)));
            for (Map.Entry<String, Object> e : seed.entrySet()) {
                if (e.getKey().startsWith("_")) {
                    continue;
                }
                Object old = values.get(e.getKey());
                if (old instanceof JSONArray && e.getValue() instanceof JSONArray) {
                    ((JSONArray) old).addAll((JSONArray) e.getValue());
                } else {
                    values.put(e.getKey(), e.getValue());
                }
            }
        }
    }

    /** The live rows of a table; an absent table is created empty. */
    public synchronized JSONArray table(String name) {
        Object t = values.get(name);
        if (!(t instanceof JSONArray)) {
            t = new JSONArray();
            values.put(name, t);
        }
        return (JSONArray) t;
    }

    /** The live top-level object of that name, or an empty one. */
    public synchronized JSONObject object(String name) {
        Object o = values.get(name);
        if (!(o instanceof JSONObject)) {
            o = new JSONObject();
            values.put(name, o);
        }
        return (JSONObject) o;
    }

    public synchronized List<JSONObject> rows(String table) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : table(table)) {
            rows.add((JSONObject) o);
        }
        return rows;
    }

    /** Rows whose field equals value (as text). */
    public synchronized List<JSONObject> where(String table, String field, String value) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : rows(table)) {
            if (value != null && value.equals(row.getString(field))) {
                rows.add(row);
            }
        }
        return rows;
    }

    public synchronized JSONObject find(String table, String field, String value) {
        List<JSONObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The users row of that userid, or null. */
    public JSONObject user(String userid) {
        return find("users", "userid", userid);
    }

    /** A fresh id such as "O20261214-3". */
    public synchronized String newId(String prefix) {
        return prefix + today().replace("-", "") + "-" + (++ids);
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** "yyyy-MM" of this month plus offset months. */
    public static String month(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, offset);
        return new SimpleDateFormat("yyyy-MM").format(c.getTime());
    }

    /** "yyyy-MM" of a month sent as "yyyy-M", "yyyy-MM" or "yyyy-MM-dd"; "" is this month. */
    public static String monthOf(String text) {
        if (text.isEmpty()) {
            return month(0);
        }
        String[] parts = text.split("-");
        return String.format("%s-%02d", parts[0], Integer.parseInt(parts[1]));
    }

    private static String read(String resource) {
        try (InputStream in = Data.class.getResourceAsStream(resource)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + resource, e);
        }
    }
}
