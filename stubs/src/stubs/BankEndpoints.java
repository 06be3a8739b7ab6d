// Part of the backend stand-in (stubs/): the bank (DBS) for paying with DBS Points or POSB Daily$
// (payment/DbsWebViewActivity and payment/DBSRewardPointActivity), and the foodorder host's dbsrewards endpoints.
// The bank's sign-in is a plain page here: oauth/authorize asks for a user ID and PIN (seed key "bank":
// "parties"), access/authorize asks to approve the sign-in (the second factor); each sends the browser on to
// redirect_uri with a one-time code. oauth/tokens swaps the second code for an access token (a JWT whose payload
// carries the partyId). The rewards summary and the payments by points or rebates work on the party's balances
// kept here (one point per cent). dbsrewards/info takes the app's report of a payment for its order (read it
// with BankEndpoints.of(stub).report(requestId)) and settles the order; dbsrewards/index/upload keeps the app's log files.
package stubs;

import static stubs.BackendStub.html;
import static stubs.BackendStub.json;
import static stubs.BackendStub.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public final class BankEndpoints {
    private static final Map<Store, BankEndpoints> BY_STORE = Collections.synchronizedMap(new WeakHashMap<>());
    private static final String API = "api/sg/v1/";
    /** Seconds an access token lasts. */
    private static final int TOKEN_LIFE = 1800;

    private final BackendStub stub;
    /** The bank's customers by partyId (user_id, pin, dbsPoints and posbDaily balances). */
    private final Map<String, JsonObject> parties = new LinkedHashMap<>();
    /** One-time codes: after the sign-in (first factor) and after the approval (second), code -> partyId. */
    private final Map<String, String> firstCodes = new LinkedHashMap<>(), secondCodes = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    /** Payments made, by referenceId; and the app's reports of them, by its request id. */
    private final Map<String, JsonObject> payments = new LinkedHashMap<>(), reports = new LinkedHashMap<>();
    private final List<byte[]> logs = new ArrayList<>();

    private BankEndpoints(BackendStub s) {
        stub = s;
        JsonObject bank = s.store.seed.has("bank") ? s.store.seed.getAsJsonObject("bank") : new JsonObject();
        if (bank.has("parties"))
            for (JsonElement e : bank.getAsJsonArray("parties"))
                parties.put(str(e.getAsJsonObject(), "partyId"), e.getAsJsonObject().deepCopy());
    }

    static void register(BackendStub s) {
        BankEndpoints b = new BankEndpoints(s);
        BY_STORE.put(s.store, b);
        b.routes();
    }

    /** The bank of a running stand-in. */
    public static BankEndpoints of(BackendStub s) { return BY_STORE.get(s.store); }

    /** What the app reported for its request id (request_id, response_type, payment_mode, reference_id), or null. */
    public synchronized JsonObject report(String requestId) { return reports.get(requestId); }

    private void on(String key, BackendStub.Handler h) {
        stub.on(key, c -> { synchronized (this) { return h.handle(c); } });
    }

    private void routes() {
        // The sign-in page (first factor).
        on("GET " + API + "oauth/authorize", c -> {
            if (!"code".equals(c.q("response_type")) || blank(c.q("redirect_uri")))
                return html(page("DBS", "<p>This sign-in request is not valid.</p>"));
            return html(signIn(c.q("redirect_uri"), orEmpty(c.q("state")), ""));
        });
        on("POST " + API + "oauth/authorize", c -> {
            String redirect = c.f("redirect_uri"), state = orEmpty(c.f("state"));
            if (blank(redirect)) return html(page("DBS", "<p>This sign-in request is not valid.</p>"));
            JsonObject party = null;
            for (JsonObject p : parties.values())
                if (str(p, "user_id").equalsIgnoreCase(orEmpty(c.f("user_id")).trim()) && str(p, "pin").equals(c.f("pin"))) party = p;
            if (party == null) return html(signIn(redirect, state, "The user ID or PIN is incorrect."));
            String code = code();
            firstCodes.put(code, str(party, "partyId"));
            return html(redirect(redirect, "code=" + code + "&state=" + state));
        });

        // The approval page (second factor), opened with the first code.
        on("GET " + API + "access/authorize", c -> {
            String redirect = c.q("redirect_uri"), state = orEmpty(c.q("state"));
            if (blank(redirect)) return html(page("DBS", "<p>This sign-in request is not valid.</p>"));
            String partyId = firstCodes.get(orEmpty(c.q("code")));
            if (partyId == null) return html(redirect(redirect, "error_code=S502&state=" + state));
            return html(page("DBS digital token", "<p>Approve the sign-in of " + esc(str(parties.get(partyId), "name"))
                    + " to let Koufu use your rewards?</p><form method=\"post\" action=\"/" + API + "access/authorize\">"
                    + hidden("first", c.q("code")) + hidden("redirect_uri", redirect) + hidden("state", state)
                    + "<p><button type=\"submit\">Approve</button></p></form>"));
        });
        on("POST " + API + "access/authorize", c -> {
            String redirect = c.f("redirect_uri"), state = orEmpty(c.f("state"));
            if (blank(redirect)) return html(page("DBS", "<p>This sign-in request is not valid.</p>"));
            String partyId = firstCodes.remove(orEmpty(c.f("first")));
            if (partyId == null) return html(redirect(redirect, "error_code=S502&state=" + state));
            String code = code();
            secondCodes.put(code, partyId);
            return html(redirect(redirect, "code=" + code + "&state=" + state));
        });

        // The access token for the approved code: a JWT whose payload holds the partyId.
        on("POST " + API + "oauth/tokens", c -> {
            String partyId = "authorization_code".equals(c.f("grant_type")) ? secondCodes.remove(orEmpty(c.f("code"))) : null;
            if (partyId == null) return json(400, error("S502", "The authorization code is not valid."));
            Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
            long now = System.currentTimeMillis() / 1000;
            String payload = "{\"partyId\":\"" + partyId + "\",\"iat\":" + now + ",\"exp\":" + (now + TOKEN_LIFE) + "}";
            String token = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                    + b64.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + "."
                    + b64.encodeToString(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
            tokens.put(token, partyId);
            JsonObject o = new JsonObject();
            o.addProperty("access_token", token);
            o.addProperty("token_type", "Bearer");
            o.addProperty("expires_in", TOKEN_LIFE);
            o.addProperty("scope", "Read");
            return ok(o);
        });

        JsonObject bank = stub.store.seed.has("bank") ? stub.store.seed.getAsJsonObject("bank") : new JsonObject();
        // The rewards summary of each party: the currencies and the balances it holds.
        for (String partyId : parties.keySet())
            on("GET " + API + "parties/" + partyId + "/rewardsSummary", c -> {
                if (!partyId.equals(tokens.get(c.headers.get("accesstoken")))) return json(401, error("S502", "The access token is not valid."));
                JsonObject p = parties.get(partyId), balances = new JsonObject();
                for (String k : new String[] {"dbsPoints", "posbDaily"}) {
                    if (!p.has(k)) continue;
                    JsonObject b = new JsonObject();
                    b.addProperty("amount", str(p, k));
                    balances.add(k, b);
                }
                JsonObject o = new JsonObject();
                o.add("currencies", bank.has("currencies") ? bank.get("currencies") : new JsonArray());
                o.add("rewardsBalancesSummary", balances);
                return ok(o);
            });

        // Payments by points (currency BPT) or rebates (CR) for an order: redeemAmount in SGD.
        if (bank.has("currencies"))
            for (JsonElement e : bank.getAsJsonArray("currencies")) {
                JsonObject info = e.getAsJsonObject().getAsJsonObject("info");
                String id = str(info, "id"), code = str(info, "code");
                if (code.equals("BPT")) on("POST " + API + "rewards/" + id + "/paymentByPoints", c -> pay(c, "dbsPoints"));
                if (code.equals("CR")) on("POST " + API + "rewards/" + id + "/paymentByRebates", c -> pay(c, "posbDaily"));
            }

        // Where the bank sends the browser back to (the app takes the code from the URL before it loads).
        on("GET laravel/customer/index/rewards", c -> html(page("Koufu", "<p>Returning to Koufu…</p>")));

        // The app's report of a DBS payment for its request id.
        on("PUT laravel/api/rest/v5/dbsrewards/info", c -> {
            String requestId = orEmpty(c.f("request_id")), type = orEmpty(c.f("response_type"));
            if (requestId.isEmpty()) return json(400, BackendStub.err(400, "The request id is missing."));
            JsonObject p = null;
            if (type.equals("success")) {
                p = payments.get(orEmpty(c.f("reference_id")));
                String currency = "1".equals(c.f("payment_mode")) ? "dbsPoints" : "posbDaily";
                if (p == null || !requestId.equals(str(p, "orderId")) || !currency.equals(str(p, "currency")))
                    return json(400, BackendStub.err(400, "This DBS payment was not found."));
            } else if (!type.equals("cancel") && !type.equals("abandoned")) {
                return json(400, BackendStub.err(400, "The response type is not valid."));
            }
            reports.put(requestId, c.body.deepCopy());
            OrderEndpoints.of(stub).dbsReported(requestId, p == null ? null : money(str(p, "amount")));
            return ok(BackendStub.err(200, "The payment status has been updated."));
        });

        // The app's log of a DBS payment (multipart part "rewards_log").
        on("POST laravel/dbsrewards/index/upload", c -> {
            byte[] log = c.files.get("rewards_log");
            if (log == null) return json(400, BackendStub.err(400, "No log file was sent."));
            logs.add(log);
            return ok(BackendStub.err(200, "The log has been uploaded."));
        });
    }

    private BackendStub.Reply pay(BackendStub.Call c, String currency) {
        String partyId = tokens.get(c.headers.get("accesstoken"));
        if (partyId == null || !partyId.equals(c.f("partyId"))) return json(401, error("S502", "The access token is not valid."));
        JsonObject party = parties.get(partyId);
        BigDecimal amount = c.body.has("redeemAmount") && c.body.get("redeemAmount").isJsonObject()
                ? money(str(c.body.getAsJsonObject("redeemAmount"), "amount")) : null;
        if (amount == null || amount.signum() <= 0 || blank(c.f("referenceId")) || blank(c.f("orderId")))
            return json(400, error("S400", "The payment request is not valid."));
        if (!party.has(currency)) return json(400, error("S150", "There are no rewards of this kind."));
        boolean points = currency.equals("dbsPoints");
        BigDecimal needed = points ? amount.movePointRight(2).setScale(0, RoundingMode.CEILING) : amount;
        BigDecimal left = new BigDecimal(str(party, currency)).subtract(needed);
        if (left.signum() < 0) return json(400, error("S150", "There are not enough rewards for this payment."));
        party.addProperty(currency, points ? left.toPlainString() : left.setScale(2, RoundingMode.HALF_UP).toPlainString());
        JsonObject p = new JsonObject();
        p.addProperty("referenceId", c.f("referenceId"));
        p.addProperty("orderId", c.f("orderId"));
        p.addProperty("partyId", partyId);
        p.addProperty("currency", currency);
        p.addProperty("amount", amount.toPlainString());
        payments.put(c.f("referenceId"), p);
        JsonObject o = new JsonObject();
        o.addProperty("referenceId", c.f("referenceId"));
        o.addProperty("orderId", c.f("orderId"));
        if (points) {
            o.addProperty("redeemedPoints", needed.toPlainString());
            o.addProperty("remainingPoints", str(party, currency));
        } else {
            o.add("redeemedRebates", sgd(needed));
            o.add("remainingRebates", sgd(new BigDecimal(str(party, currency))));
        }
        return ok(o);
    }

    // ---- pages

    private static String signIn(String redirect, String state, String error) {
        return page("DBS iBanking", (error.isEmpty() ? "" : "<p style=\"color:#c00\">" + esc(error) + "</p>")
                + "<form method=\"post\" action=\"/" + API + "oauth/authorize\">" + hidden("redirect_uri", redirect) + hidden("state", state)
                + "<p>User ID <input name=\"user_id\" required></p><p>PIN <input name=\"pin\" type=\"password\" required></p>"
                + "<p><button type=\"submit\">Log in</button></p></form>");
    }

    /** A page that sends the browser on to the redirect URI with the query given. */
    private static String redirect(String uri, String query) {
        String to = esc(uri + (uri.contains("?") ? "&" : "?") + query);
        return "<!DOCTYPE html><html><head><meta http-equiv=\"refresh\" content=\"0;url=" + to + "\"></head>"
                + "<body><a href=\"" + to + "\">Continue</a></body></html>";
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + esc(title) + "</title></head><body style=\"font-family:sans-serif;margin:24px\"><h2>" + esc(title) + "</h2>"
                + body + "</body></html>";
    }

    private static String hidden(String name, String value) {
        return "<input type=\"hidden\" name=\"" + name + "\" value=\"" + esc(orEmpty(value)) + "\">";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- values

    /** The bank's error shape, as the app reads it: Error.code. */
    private static JsonObject error(String code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.add("Error", e);
        return o;
    }

    private static JsonObject sgd(BigDecimal amount) {
        JsonObject o = new JsonObject();
        o.addProperty("amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        o.addProperty("currency", "SGD");
        return o;
    }

    private static String code() { return UUID.randomUUID().toString().replace("-", ""); }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String orEmpty(String s) { return s == null ? "" : s; }

    private static boolean blank(String s) { return s == null || s.isBlank(); }

    private static BigDecimal money(String s) {
        try { return new BigDecimal(s.trim()); } catch (RuntimeException e) { return null; }
    }
}
