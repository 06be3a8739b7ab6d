// Part of the backend stand-in (stubs/): the state it keeps in memory, seeded from stubs/seed.json.
package stubs;

import com.google.gson.JsonElement;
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
    /**
     * Customers by id (kept by AccountEndpoints, seeded from the seed's "customers"): the ProfileData keys
     * (id, firstname, mobile, country_code, email, notification_flag, newsSubscription, profile_image, ...),
     * "password" as the app sends it (hashed) and "addresses" (AddressData objects). Read under the Store's lock.
     */
    public final Map<String, JsonObject> customers = new LinkedHashMap<>();

    Store(Path seedFile) throws IOException {
        seed = JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject();
        if (seed.has("customers"))
            for (JsonElement e : seed.getAsJsonArray("customers"))
                customers.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject().deepCopy());
    }

    public synchronized String issueToken(String customerId) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, customerId);
        return t;
    }

    /** The customer id that a request's token stands for; null for a guest token or an unknown one. */
    public synchronized String customerOf(BackendStub.Call c) {
        String id = c.token == null ? null : tokens.get(c.token);
        return id == null || id.isEmpty() ? null : id;
    }

    /** The customer a request's token stands for; null for a guest, an unknown token or a deleted customer. */
    public synchronized JsonObject customer(BackendStub.Call c) {
        String id = customerOf(c);
        return id == null ? null : customers.get(id);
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
