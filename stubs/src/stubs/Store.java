// Part of the backend stand-in (stubs/): the state it keeps in memory, seeded from stubs/seed.json.
package stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class Store {
    /** The seed as read: app version rules, dining options, outlets, stalls, products, rewards... */
    public final JsonObject seed;
    /** Tokens handed out: access token -> customer id ("" for a guest token). */
    public final Map<String, String> tokens = new LinkedHashMap<>();

    Store(Path seedFile) throws IOException {
        seed = JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject();
    }

    public synchronized String issueToken(String customerId) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, customerId);
        return t;
    }

    /** True for a token this stand-in handed out (guest or customer). */
    public synchronized boolean knows(String token) { return token != null && tokens.containsKey(token); }

    /** Compares dotted version numbers: negative, zero or positive as a is older, the same or newer than b. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
