// Part of the backend stand-in (stubs/): the help and content group. The contact form's enquiries (kept with their
// screenshot zip, read by tests through enquiries()), the attribute options of its pickers (seed key
// "attribute_options", e.g. the issue types), the FAQ (seed key "faq") and the plain HTML pages that the app's web
// views open: About us, Privacy Policy, Terms & Conditions, the promotion page and the promotion links (seed key
// "pages", by path; "{lang}" in a path stands for the language segment).
package stubs;

import static stubs.BackendStub.err;
import static stubs.BackendStub.json;
import static stubs.BackendStub.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class HelpEndpoints {
    private static final Map<Store, HelpEndpoints> BY_STORE = Collections.synchronizedMap(new WeakHashMap<>());
    /** The fields an enquiry must have, in the order they are checked. */
    private static final String[] REQUIRED = {"uuid", "name", "email", "contact_number", "receipt_number",
            "enquiry_date", "description", "issue_type", "outlet_id", "store_id"};
    /**
     * The language segments the pages are served under: the app's two locales, and the empty one that its
     * resolveLocale gives as written (the shop API takes an empty language segment too).
     */
    private static final String[] LANGS = {"en", "zh", ""};

    /** One enquiry as received. */
    public static final class Enquiry {
        /** The customer whose token sent it; null for a guest. */
        public final String customerId;
        /** Every text field sent (uuid, name, email, ..., device_type, device_name, os_version, app_version). */
        public final JsonObject fields;
        /** The screenshot zip as uploaded; null when none was sent. */
        public final byte[] screenshot;
        /** The names of the files inside the screenshot zip. */
        public final List<String> screenshotFiles;

        Enquiry(String customerId, JsonObject fields, byte[] screenshot, List<String> screenshotFiles) {
            this.customerId = customerId;
            this.fields = fields;
            this.screenshot = screenshot;
            this.screenshotFiles = screenshotFiles;
        }
    }

    private final Store st;
    private final List<Enquiry> enquiries = new ArrayList<>();

    private HelpEndpoints(BackendStub s) { st = s.store; }

    static void register(BackendStub s) {
        HelpEndpoints h = new HelpEndpoints(s);
        BY_STORE.put(s.store, h);
        h.routes(s);
    }

    /** The help group of a running stand-in. */
    public static HelpEndpoints of(BackendStub s) { return BY_STORE.get(s.store); }

    /** The enquiries received so far, oldest first. */
    public synchronized List<Enquiry> enquiries() { return new ArrayList<>(enquiries); }

    private void routes(BackendStub s) {
        // PostEnquiryQueryResponse: keeps the enquiry; the app drops its queued copy by the uuid answered.
        s.on("POST enquiry/store", this::storeEnquiry);

        // AttributeResponse: the options of an attribute (the contact form asks for "issue_type").
        s.on("GET attribute/info/getAttributeOptions", c -> {
            if (!st.knows(c.token)) return unauthenticated();
            JsonObject all = st.seed.getAsJsonObject("attribute_options");
            String code = c.q("attributeCode");
            if (code == null || all == null || !all.has(code)) return bad("The selected attribute code is invalid.");
            JsonObject r = new JsonObject();
            r.addProperty("code", 200);
            r.add("data", all.get(code).deepCopy());
            return ok(r);
        });

        // FaqResponse: the questions (title) and answers (description).
        s.on("GET helpdesk/info", c -> {
            if (!st.knows(c.token)) return unauthenticated();
            JsonObject r = new JsonObject();
            r.addProperty("code", 200);
            r.add("data", st.seed.has("faq") ? st.seed.get("faq").deepCopy() : new JsonArray());
            return ok(r);
        });

        // The web views' pages (they send no token).
        if (st.seed.has("pages"))
            for (Map.Entry<String, JsonElement> e : st.seed.getAsJsonObject("pages").entrySet()) {
                JsonObject page = e.getValue().getAsJsonObject();
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                        + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>"
                        + escape(page.get("title").getAsString()) + "</title></head><body><h1>"
                        + escape(page.get("title").getAsString()) + "</h1>" + page.get("body").getAsString()
                        + "</body></html>";
                if (e.getKey().contains("{lang}"))
                    for (String lang : LANGS) s.on("GET " + e.getKey().replace("{lang}", lang), c -> BackendStub.html(html));
                else s.on("GET " + e.getKey(), c -> BackendStub.html(html));
            }
    }

    private synchronized BackendStub.Reply storeEnquiry(BackendStub.Call c) {
        if (!st.knows(c.token)) return unauthenticated();
        for (String k : REQUIRED)
            if (c.f(k) == null || c.f(k).isBlank()) return bad("The " + k.replace('_', ' ') + " field is required.");
        String uuid = c.f("uuid");
        for (Enquiry e : enquiries)
            if (uuid.equals(e.fields.get("uuid").getAsString())) return ok(answer(uuid));
        if (!has(st.seed.getAsJsonObject("attribute_options").getAsJsonArray("issue_type"), "id", c.f("issue_type")))
            return bad("The selected issue type is invalid.");
        JsonObject outlet = find(st.seed.getAsJsonArray("outlets"), "outlet_id", c.f("outlet_id"));
        if (outlet == null) return bad("The selected outlet is invalid.");
        if (!has(outlet.getAsJsonArray("stalls"), "store_id", c.f("store_id"))) return bad("The selected store is invalid.");
        byte[] zip = c.files.get("screenshot");
        List<String> files = new ArrayList<>();
        if (zip != null) {
            if (zip.length < 4 || zip[0] != 'P' || zip[1] != 'K') return bad("The screenshot must be a zip file.");
            try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
                for (ZipEntry z; (z = in.getNextEntry()) != null; ) if (!z.isDirectory()) files.add(z.getName());
            } catch (IOException ex) {
                return bad("The screenshot must be a zip file.");
            }
        }
        enquiries.add(new Enquiry(st.customerOf(c), c.body.deepCopy(), zip, Collections.unmodifiableList(files)));
        return ok(answer(uuid));
    }

    private static JsonObject answer(String uuid) {
        JsonObject r = new JsonObject();
        r.addProperty("code", 200);
        r.addProperty("message", "Your enquiry has been received. We will get back to you soon.");
        r.addProperty("uuid", uuid);
        return r;
    }

    private static JsonObject find(JsonArray a, String key, String value) {
        if (a != null)
            for (JsonElement e : a)
                if (e.getAsJsonObject().has(key) && value.equals(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject();
        return null;
    }

    private static boolean has(JsonArray a, String key, String value) { return find(a, key, value) != null; }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static BackendStub.Reply bad(String message) { return json(400, err(400, message)); }

    private static BackendStub.Reply unauthenticated() { return json(401, err(401, "Unauthenticated.")); }
}
