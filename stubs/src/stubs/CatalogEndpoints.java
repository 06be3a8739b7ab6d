// Part of the backend stand-in (stubs/): the catalogue group. Outlets by dining choice (with the distance from a
// given point and favourites per customer), the outlet and stall list of the enquiry form, stalls and their menus
// (seed key "outlets": outlets, their stalls and the stalls' products with options, prices, preparation times and
// stock), banners by group code and the featured banner (seed keys "banners", "featured_banner"), and each
// customer's notifications (created by the orders group when orders change). Opening hours are read in Singapore
// time; dates sent to the app are GMT "yyyy-MM-dd HH:mm:ss", as it parses them.
package stubs;

import static stubs.BackendStub.err;
import static stubs.BackendStub.json;
import static stubs.BackendStub.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class CatalogEndpoints {
    private static final Map<Store, CatalogEndpoints> BY_STORE = Collections.synchronizedMap(new WeakHashMap<>());
    static final ZoneId LOCAL = ZoneId.of("Asia/Singapore");
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] DAYS = {"mon", "tue", "wed", "thu", "fri", "sat", "sun"};
    /** The seed product keys that stay on the server: what is left over and which dining choices it is sold for. */
    private static final Set<String> SERVER_ONLY = Set.of("stock", "available_for");

    private final Store st;
    private final BackendStub stub;
    private final Map<String, JsonObject> outlets = new LinkedHashMap<>();
    private final Map<String, JsonObject> stalls = new LinkedHashMap<>();
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final Map<String, String> stallOfProduct = new HashMap<>();
    private final Map<String, String> outletOfStall = new HashMap<>();
    /** Units left per product id. */
    private final Map<String, Integer> stock = new HashMap<>();
    /** Favourite outlet ids per customer id. */
    private final Map<String, Set<String>> favourites = new HashMap<>();
    /** Notifications per customer id, oldest first (ScanPayData objects). */
    private final Map<String, List<JsonObject>> notifications = new HashMap<>();
    private int nextNotification;

    private CatalogEndpoints(BackendStub s) {
        stub = s;
        st = s.store;
        if (!st.seed.has("outlets")) return;
        for (JsonElement oe : st.seed.getAsJsonArray("outlets")) {
            JsonObject o = oe.getAsJsonObject();
            outlets.put(str(o, "outlet_id"), o);
            for (JsonElement se : o.getAsJsonArray("stalls")) {
                JsonObject stall = se.getAsJsonObject();
                stalls.put(str(stall, "store_id"), stall);
                outletOfStall.put(str(stall, "store_id"), str(o, "outlet_id"));
                for (JsonElement ce : stall.getAsJsonArray("categories"))
                    for (JsonElement pe : ce.getAsJsonObject().getAsJsonArray("products")) {
                        JsonObject p = pe.getAsJsonObject();
                        products.put(str(p, "productId"), p);
                        stallOfProduct.put(str(p, "productId"), str(stall, "store_id"));
                        stock.put(str(p, "productId"), p.get("stock").getAsInt());
                    }
            }
        }
    }

    static void register(BackendStub s) {
        CatalogEndpoints c = new CatalogEndpoints(s);
        BY_STORE.put(s.store, c);
        c.routes();
    }

    /** The catalogue group of a running stand-in. */
    public static CatalogEndpoints of(BackendStub s) { return BY_STORE.get(s.store); }

    private void on(String key, BackendStub.Handler h) {
        stub.on(key, c -> { synchronized (st) { return h.handle(c); } });
    }

    private void routes() {
        // OutletNewResponse: the outlets that take the dining choice, with the distance from lat/long when given;
        // a delivery outlet farther than its delivery range is marked out of range (outlet_status 4).
        on("GET catalog/outlet", c -> {
            if (!allowed(c)) return unauthenticated();
            String dining = orEmpty(c.q("dining_choice"));
            Double lat = number(c.q("lat")), lng = number(c.q("long"));
            String customer = st.customerOf(c);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : outlets.values()) {
                if (!dining.isEmpty() && !has(o.getAsJsonArray("available_for"), dining)) continue;
                list.add(outletJson(o, customer, lat, lng, dining));
            }
            if (lat != null && lng != null)
                list.sort((a, b) -> Double.compare(a.get("value_in_km").getAsDouble(), b.get("value_in_km").getAsDouble()));
            JsonObject r = base(null);
            JsonArray data = new JsonArray();
            list.forEach(data::add);
            r.add("data", data);
            return ok(r);
        });

        // OutletAndStallResponse: every outlet with its stalls (the enquiry form's pickers).
        on("GET catalog/outlet/getOutletList", c -> {
            if (!st.knows(c.token)) return unauthenticated();
            JsonArray list = new JsonArray();
            for (JsonObject o : outlets.values()) {
                JsonObject outlet = new JsonObject();
                outlet.addProperty("id", str(o, "outlet_id"));
                outlet.addProperty("title", str(o, "title"));
                JsonArray stallList = new JsonArray();
                for (JsonElement se : o.getAsJsonArray("stalls")) {
                    JsonObject stall = new JsonObject();
                    stall.addProperty("id", str(se.getAsJsonObject(), "store_id"));
                    stall.addProperty("title", str(se.getAsJsonObject(), "title"));
                    stallList.add(stall);
                }
                outlet.add("stalls", stallList);
                list.add(outlet);
            }
            JsonObject data = new JsonObject();
            data.add("outlets", list);
            JsonObject r = base(null);
            r.add("data", data);
            return ok(r);
        });

        // FavouriteResponse: is_favorite 1 adds the outlet to the customer's favourites, 2 takes it off.
        on("PUT catalog/outlet/updateFavoriteOutlet", c -> {
            String customer = st.customerOf(c);
            if (customer == null) return unauthenticated();
            String outletId = orEmpty(c.f("outlet_id")), flag = orEmpty(c.f("is_favorite"));
            if (!outlets.containsKey(outletId)) return bad("Outlet not found.");
            Set<String> set = favourites.computeIfAbsent(customer, k -> new LinkedHashSet<>());
            if ("1".equals(flag)) {
                set.add(outletId);
                return ok(base(str(outlets.get(outletId), "title") + " has been added to your favourites."));
            }
            if ("2".equals(flag)) {
                set.remove(outletId);
                return ok(base(str(outlets.get(outletId), "title") + " has been removed from your favourites."));
            }
            return bad("is_favorite must be 1 or 2.");
        });

        // StoreResponse: the outlet's stalls, with whether each is open now and when it opens next.
        on("GET catalog/store/getStores", c -> {
            if (!allowed(c)) return unauthenticated();
            JsonObject o = outlets.get(orEmpty(c.q("outlet_id")));
            if (o == null) return bad("Outlet not found.");
            String dining = orEmpty(c.q("dining_choice"));
            JsonArray data = new JsonArray();
            for (JsonElement se : o.getAsJsonArray("stalls")) data.add(stallJson(se.getAsJsonObject(), dining));
            JsonObject r = base(data.size() == 0 ? "There are no stalls at this outlet yet." : null);
            r.add("data", data);
            return ok(r);
        });

        // FoodItemResponse: the stall's menu by category: the products sold for the dining choice and in stock.
        on("GET catalog/product", c -> {
            if (!allowed(c)) return unauthenticated();
            JsonObject stall = stalls.get(orEmpty(c.q("store_id")));
            if (stall == null) return bad("Stall not found.");
            String dining = orEmpty(c.q("dining_choice"));
            JsonArray data = new JsonArray();
            for (JsonElement ce : stall.getAsJsonArray("categories")) {
                JsonObject cat = ce.getAsJsonObject();
                JsonArray list = new JsonArray();
                for (JsonElement pe : cat.getAsJsonArray("products")) {
                    JsonObject p = pe.getAsJsonObject();
                    if (stockOf(str(p, "productId")) <= 0) continue;
                    if (!dining.isEmpty() && !has(p.getAsJsonArray("available_for"), dining)) continue;
                    list.add(productJson(p));
                }
                if (list.size() == 0) continue;
                JsonObject category = new JsonObject();
                category.addProperty("id", str(cat, "id"));
                category.addProperty("title", str(cat, "title"));
                category.add("products", list);
                data.add(category);
            }
            JsonObject r = base(null);
            r.add("data", data);
            r.addProperty("stall_discount", stall.get("stall_discount").getAsInt());
            r.addProperty("tax_percentage", stall.get("tax_percentage").getAsInt());
            return ok(r);
        });

        // BannersResponse: the banners of the asked group codes that are running now, newest first.
        on("POST banner/getbanners", c -> {
            if (!allowed(c)) return unauthenticated();
            Set<String> codes = new LinkedHashSet<>();
            JsonElement g = c.body.has("banner_group_code") ? c.body.get("banner_group_code") : c.body.get("banner_group_code[]");
            if (g != null && g.isJsonArray()) for (JsonElement e : g.getAsJsonArray()) codes.add(e.getAsString());
            else if (g != null && g.isJsonPrimitive()) codes.add(g.getAsString());
            List<JsonObject> list = new ArrayList<>();
            if (st.seed.has("banners"))
                for (JsonElement be : st.seed.getAsJsonArray("banners")) {
                    JsonObject b = be.getAsJsonObject();
                    if (codes.contains(str(b, "group_code")) && running(b)) list.add(b);
                }
            list.sort((a, b) -> str(b, "created_date").compareTo(str(a, "created_date")));
            JsonArray data = new JsonArray();
            for (JsonObject b : list) {
                JsonObject banner = b.deepCopy();
                banner.addProperty("formatted_time", "");
                data.add(banner);
            }
            JsonObject r = base(null);
            r.add("data", data);
            return ok(r);
        });

        // BaseResponse: the featured banner (PopupBannerX keys) while it runs; no data otherwise.
        on("GET banner/getFeaturedBanner", c -> {
            if (!allowed(c)) return unauthenticated();
            JsonObject f = st.seed.has("featured_banner") ? st.seed.getAsJsonObject("featured_banner") : null;
            if (f == null || !running(f)) return ok(base("There is no featured banner at the moment."));
            JsonObject data = new JsonObject();
            for (String k : new String[]{"id", "banner", "thumbnail", "url"}) data.addProperty(k, str(f, k));
            JsonObject r = base(null);
            r.add("data", data);
            return ok(r);
        });

        // NotificationCountResponse: the customer's unread notifications (none for a guest token).
        on("GET notification/count", c -> {
            String customer = st.customerOf(c);
            if (customer == null && !st.knows(c.token)) return unauthenticated();
            int unread = 0;
            for (JsonObject n : notifications.getOrDefault(customer, List.of())) if ("0".equals(str(n, "is_read"))) unread++;
            JsonObject r = new JsonObject();
            r.addProperty("code", 200);
            r.addProperty("notification_count", unread);
            return ok(r);
        });

        // ScanPayResponse: the customer's notifications, newest first, a page at a time; a message when the page
        // is empty.
        on("GET notification/info", c -> {
            String customer = st.customerOf(c);
            if (customer == null) return unauthenticated();
            List<JsonObject> all = new ArrayList<>(notifications.getOrDefault(customer, List.of()));
            Collections.reverse(all);
            JsonArray data = page(all, c.q("page"), c.q("limit"));
            JsonObject r = base(data.size() == 0 ? "No notifications found." : null);
            r.add("data", data);
            return ok(r);
        });
    }

    // ---- for the orders group ----

    JsonObject outlet(String id) { return id == null ? null : outlets.get(id); }

    JsonObject stall(String storeId) { return storeId == null ? null : stalls.get(storeId); }

    /** The outlet a stall belongs to. */
    JsonObject outletOf(String storeId) { return outlet(outletOfStall.get(storeId)); }

    JsonObject product(String productId) { return productId == null ? null : products.get(productId); }

    /** The stall id that sells a product. */
    String stallOf(String productId) { return stallOfProduct.get(productId); }

    /** Units left of a product (what its menu and orders go by). */
    public int stockOf(String productId) { synchronized (st) { return stock.getOrDefault(productId, 0); } }

    /** Takes units off (negative) or puts them back (positive). */
    void addStock(String productId, int units) { stock.merge(productId, units, Integer::sum); }

    /** True when the customer has marked the outlet as a favourite. */
    public boolean isFavourite(String customer, String outletId) {
        synchronized (st) { return customer != null && favourites.getOrDefault(customer, Set.of()).contains(outletId); }
    }

    /** Adds a notification (ScanPayData keys) for a customer: it gets a notify_id, a date and is unread. */
    JsonObject notify(String customer, JsonObject n) {
        n.addProperty("notify_id", String.valueOf(++nextNotification));
        n.addProperty("date", gmtNow());
        n.addProperty("is_read", "0");
        notifications.computeIfAbsent(customer, k -> new ArrayList<>()).add(n);
        return n;
    }

    /** A customer's notifications, oldest first (ScanPayData keys with is_read), as the stand-in holds them. */
    public List<JsonObject> notificationsOf(String customer) {
        synchronized (st) { return new ArrayList<>(notifications.getOrDefault(customer, List.of())); }
    }

    /** Marks a customer's notification as read (when the app opens what it points at). */
    void markRead(String customer, String notifyId) {
        if (notifyId == null) return;
        for (JsonObject n : notifications.getOrDefault(customer, List.of()))
            if (notifyId.equals(str(n, "notify_id"))) n.addProperty("is_read", "1");
    }

    /** A product as the app reads it (ProductData keys). */
    JsonObject productJson(JsonObject p) {
        JsonObject r = new JsonObject();
        for (Map.Entry<String, JsonElement> e : p.entrySet())
            if (!SERVER_ONLY.contains(e.getKey())) r.add(e.getKey(), e.getValue().deepCopy());
        r.addProperty("instruction", "");
        return r;
    }

    /** A stall as the app reads it (StoreData keys), for a dining choice. */
    JsonObject stallJson(JsonObject s, String dining) {
        JsonObject r = new JsonObject();
        for (Map.Entry<String, JsonElement> e : s.entrySet())
            if (!e.getKey().equals("categories") && !e.getKey().equals("gst_registration_no")) r.add(e.getKey(), e.getValue().deepCopy());
        JsonObject o = outletOf(str(s, "store_id"));
        r.addProperty("outlet_id", str(o, "outlet_id"));
        r.addProperty("outlet_name", str(o, "title"));
        r.addProperty("dining_choice", dining);
        LocalDateTime now = LocalDateTime.now(LOCAL);
        LocalTime from = LocalTime.parse(str(s, "from_time")), to = LocalTime.parse(str(s, "to_time"));
        boolean open = "1".equals(str(s, "status")) && !now.toLocalTime().isBefore(from) && !now.toLocalTime().isAfter(to);
        r.addProperty("is_open", open ? "1" : "2");
        LocalDate next = now.toLocalTime().isBefore(from) ? now.toLocalDate() : now.toLocalDate().plusDays(1);
        r.addProperty("next_day_date", next.toString());
        r.addProperty("next_day_from_time", str(s, "from_time"));
        r.addProperty("next_day_to_time", str(s, "to_time"));
        return r;
    }

    /** An outlet as the app reads it (OutletNewData keys), with the distance from lat/lng when both are given. */
    private JsonObject outletJson(JsonObject o, String customer, Double lat, Double lng, String dining) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"outlet_id", "title", "location", "image", "map_latitude", "map_longitude",
                "can_cancel_order", "outlet_range", "takeaway_outlet_range", "outlet_status"})
            r.addProperty(k, str(o, k));
        r.add("available_for", o.getAsJsonArray("available_for").deepCopy());
        hours(r, o.getAsJsonObject("hours"));
        JsonObject delivery = new JsonObject();
        hours(delivery, o.getAsJsonObject("delivery_hours"));
        r.add("delivery_timings", delivery);
        r.addProperty("is_favorite", isFavourite(customer, str(o, "outlet_id")) ? 1 : 2);
        if (lat != null && lng != null) {
            double metres = distance(lat, lng, Double.parseDouble(str(o, "map_latitude")), Double.parseDouble(str(o, "map_longitude")));
            r.addProperty("value_in_km", BigDecimal.valueOf(metres / 1000).setScale(2, RoundingMode.HALF_UP).doubleValue());
            if ("3".equals(dining) && "0".equals(str(o, "outlet_status")) && metres > Double.parseDouble(str(o, "outlet_range")))
                r.addProperty("outlet_status", "4");
        }
        return r;
    }

    /** The per-weekday is_open_X ("1" open, "2" closed), X_from_time and X_to_time keys. */
    private static void hours(JsonObject into, JsonObject h) {
        JsonArray closed = h.getAsJsonArray("closed");
        for (String d : DAYS) {
            into.addProperty("is_open_" + d, has(closed, d) ? "2" : "1");
            into.addProperty(d + "_from_time", str(h, "from"));
            into.addProperty(d + "_to_time", str(h, "to"));
        }
    }

    /** True for a seed entry whose start_datetime..end_datetime (GMT) holds now. */
    private static boolean running(JsonObject o) {
        String now = gmtNow();
        return str(o, "start_datetime").compareTo(now) <= 0 && str(o, "end_datetime").compareTo(now) >= 0;
    }

    /** Guest endpoints take any token the stand-in issued; the others need a logged-in customer. */
    private boolean allowed(BackendStub.Call c) { return c.guest ? st.knows(c.token) : st.customerOf(c) != null; }

    // ---- shared helpers ----

    static String gmtNow() { return LocalDateTime.now(ZoneOffset.UTC).format(DATE_TIME); }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A 1-based page of a list (page and limit as the app sends them; all of it when they are missing). */
    static JsonArray page(List<JsonObject> all, String page, String limit) {
        int p = Math.max(1, intOr(page, 1)), l = Math.max(1, intOr(limit, Integer.MAX_VALUE));
        JsonArray out = new JsonArray();
        long from = (long) (p - 1) * l;
        for (long i = from; i < all.size() && i < from + l; i++) out.add(all.get((int) i));
        return out;
    }

    static int intOr(String s, int fallback) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return fallback; }
    }

    static Double number(String s) {
        try { return s == null || s.isBlank() ? null : Double.valueOf(s.trim()); } catch (NumberFormatException e) { return null; }
    }

    static boolean has(JsonArray a, String v) {
        if (a != null) for (JsonElement e : a) if (v.equals(e.getAsString())) return true;
        return false;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String orEmpty(String s) { return s == null ? "" : s.trim(); }

    /** The BaseResponse shape with code 200 and a message (none when null). */
    static JsonObject base(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        if (message != null) o.addProperty("message", message);
        return o;
    }

    static BackendStub.Reply bad(String message) { return json(400, err(400, message)); }

    static BackendStub.Reply unauthenticated() { return json(401, err(401, "Unauthenticated.")); }
}
