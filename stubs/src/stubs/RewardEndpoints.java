// Part of the backend stand-in (stubs/): the rewards group. Reward points (balance, earned and used history),
// the reward catalogue (seed keys "reward_categories" and "rewards_catalog") and redeeming it, the e-wallet
// (balance, history, top-up with a saved card or through the payment gateway), saved cards (Wirecard and eNETS:
// added through the gateway, deleted, made the default) and the PayLah! Express setup.
// The payment gateway is a plain HTML page served here (gateway/pay?ref=...). Its form or link ends at
// gateway/result?status=success|cancel&ref=..., the URL that payment/WirecardWebPaymentActivity reads; a top-up
// is credited, a card saved or PayLah! Express set up only when that success URL is served.
// Balances, their histories and saved cards are kept in Store (rewardPoints, walletAmounts, pointsHistory,
// walletHistory, savedCards: see there); the rewards a customer redeemed are kept here.
package stubs;

import static stubs.BackendStub.err;
import static stubs.BackendStub.html;
import static stubs.BackendStub.json;
import static stubs.BackendStub.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Serves the rewards, e-wallet and saved-card routes from in-memory data, each handler running
 * while it holds the Store lock, so balances, histories and card lists change together. Each
 * payment step opens a Session keyed by a random 16-character ref. The gateway/pay page links or
 * submits to gateway/result, which does the session's work only while the session has no status
 * yet, so a repeated link changes nothing. Unlike a real card gateway, the page checks only that
 * the number has at least 12 digits and the expiry reads MM/YY, and the stored token is a random
 * number.
 */
public final class RewardEndpoints {
    private static final String WIRECARD = "1", PAYLAH_EXPRESS = "4", ENETS = "6";

    /** A gateway session: what following its success link does ("wirecard", "enets", "topup" or "paylah"). */
    private static final class Session {
        String ref, customerId, kind, returnUrl, mobile, status;
        BigDecimal amount;
    }

    private final BackendStub stub;
    private final Store st;
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    /** The rewards each customer redeemed (PurchaseRewardData), oldest first, by customer id. */
    private final Map<String, List<JsonObject>> redeemed = new LinkedHashMap<>();
    private long nextCard;

    private RewardEndpoints(BackendStub s) {
        stub = s;
        st = s.store;
        for (List<JsonObject> cards : st.savedCards.values())
            for (JsonObject card : cards) nextCard = Math.max(nextCard, number(str(card, "id")));
    }

    static void register(BackendStub s) {
        new RewardEndpoints(s).routes();
    }

    private void on(String key, BackendStub.Handler h) {
        stub.on(key, c -> { synchronized (st) { return h.handle(c); } });
    }

    private void routes() {
        // RewardPointResponse, or with ?transaction EarnUsedResponse (transaction=earned or used keeps that type).
        on("GET rewards/reward/getCustomerRewardPoints", c -> {
            JsonObject cu = st.customer(c);
            if (cu == null) return unauthenticated();
            JsonObject d = new JsonObject();
            d.addProperty("customer_id", str(cu, "id"));
            d.addProperty("points", String.valueOf(points(cu)));
            String type = q(c, "transaction");
            if (type != null) {
                JsonArray list = new JsonArray();
                for (JsonObject t : newestFirst(st.pointsHistory.get(str(cu, "id")))) {
                    if ((type.equals("earned") || type.equals("used")) && !type.equals(str(t, "type"))) continue;
                    JsonObject x = t.deepCopy();
                    x.addProperty("formatted_date", "");
                    x.addProperty("formatted_time", "");
                    list.add(x);
                }
                d.add("transaction", list);
            }
            return ok(reply(d, ""));
        });

        // RewardListResponse: the active rewards by category; ?category keeps one, ?sort (points, title or id;
        // points otherwise) and ?direction (asc or desc) order the rewards within each category.
        on("GET rewards/reward/getRewardCatalog", c -> {
            if (!st.knows(c.token)) return unauthenticated();
            String category = q(c, "category"), sort = q(c, "sort");
            Comparator<JsonObject> order = "title".equals(sort) ? Comparator.comparing(x -> str(x, "title").toLowerCase())
                    : "id".equals(sort) ? Comparator.comparingLong(x -> number(str(x, "id")))
                    : Comparator.comparingLong(x -> number(str(x, "points")));
            if ("desc".equalsIgnoreCase(q(c, "direction"))) order = order.reversed();
            JsonArray data = new JsonArray();
            for (JsonObject cat : categories()) {
                if (category != null && !category.equals(str(cat, "id"))) continue;
                List<JsonObject> items = new ArrayList<>();
                for (JsonElement e : seedArray("rewards_catalog")) {
                    JsonObject r = e.getAsJsonObject();
                    if ("1".equals(str(r, "status")) && str(cat, "id").equals(str(r, "category_id"))) items.add(r);
                }
                if (items.isEmpty()) continue;
                items.sort(order);
                JsonArray rewards = new JsonArray();
                for (JsonObject r : items) rewards.add(rewardData(r));
                JsonObject g = new JsonObject();
                g.addProperty("title", str(cat, "name"));
                g.addProperty("id", number(str(cat, "id")));
                g.add("reward_data", rewards);
                data.add(g);
            }
            return ok(reply(data, ""));
        });

        // RewardCategoryResponse: the active categories in their sort order.
        on("GET rewards/reward/GetRewardCatalogCategory", c -> {
            if (!st.knows(c.token)) return unauthenticated();
            JsonArray data = new JsonArray();
            for (JsonObject cat : categories()) data.add(cat.deepCopy());
            return ok(reply(data, ""));
        });

        // PurchaseRewardsResponse: the rewards the customer redeemed, latest first.
        on("GET rewards/reward/getCustomerRewardCatalog", c -> {
            JsonObject cu = st.customer(c);
            if (cu == null) return unauthenticated();
            JsonArray data = new JsonArray();
            for (JsonObject r : newestFirst(redeemed.get(str(cu, "id")))) data.add(r.deepCopy());
            JsonObject o = new JsonObject();
            o.addProperty("status", "success");
            o.add("data", data);
            return ok(o);
        });

        // PointsRedeemResponse: the reward's points are taken off, or status "failure" when there are too few.
        on("POST rewards/reward/rewardCatalogPurchase", c -> {
            JsonObject cu = st.customer(c);
            if (cu == null) return unauthenticated();
            JsonObject item = null;
            for (JsonElement e : seedArray("rewards_catalog"))
                if (str(e.getAsJsonObject(), "id").equals(v(c, "item_id")) && "1".equals(str(e.getAsJsonObject(), "status")))
                    item = e.getAsJsonObject();
            if (item == null) return json(404, err(404, "This reward is no longer available."));
            long cost = number(str(item, "points"));
            String title = str(item, "title");
            if (!st.changePoints(str(cu, "id"), -cost, str(item, "id"), "Redeemed " + title, title))
                return ok(redeemReply("failure", "", "You do not have enough points to redeem " + title + "."));
            JsonObject info = new JsonObject();
            info.addProperty("description", str(item, "description"));
            info.addProperty("image", str(item, "image"));
            info.addProperty("title", title);
            JsonObject r = new JsonObject();
            r.add("additional_info", info);
            r.addProperty("customer_id", str(cu, "id"));
            r.addProperty("item_id", str(item, "id"));
            r.addProperty("points", str(item, "points"));
            if (item.has("terms_condition")) r.add("terms_condition", item.get("terms_condition"));
            redeemed.computeIfAbsent(str(cu, "id"), x -> new ArrayList<>()).add(r);
            return ok(redeemReply("success", "You have redeemed " + title + ".", cost + " points have been used. You have " + points(cu) + " points left."));
        });

        // EWalletAmountResponse
        on("GET rewards/eWallet/GetWalletAmount", c -> {
            JsonObject cu = st.customer(c);
            return cu == null ? unauthenticated() : ok(reply(amountData(cu), ""));
        });

        // TransactionDetailResponse: the wallet's history, latest first.
        on("GET rewards/eWallet/GetTransactionHistory", c -> {
            JsonObject cu = st.customer(c);
            if (cu == null) return unauthenticated();
            JsonArray data = new JsonArray();
            for (JsonObject t : newestFirst(st.walletHistory.get(str(cu, "id")))) {
                JsonObject x = t.deepCopy();
                x.addProperty("formatted_date", "");
                x.addProperty("formatted_time", "");
                data.add(x);
            }
            return ok(reply(data, ""));
        });

        // RechargeResponse: with a saved card (card_id) the wallet is credited at once and payment_data.url is
        // the gateway's result page; without one, payment_data.url is the gateway page to pay on.
        on("POST rewards/eWallet/RechargeWallet", c -> {
            JsonObject cu = st.customer(c);
            if (cu == null) return unauthenticated();
            BigDecimal amount = money(v(c, "amount"));
            if (amount == null || amount.signum() <= 0) return bad("Please enter a valid amount.");
            JsonObject card = v(c, "card_id") == null ? null : card(cu, v(c, "card_id"));
            if (v(c, "card_id") != null && (card == null
                    || (v(c, "payment_method") != null && !v(c, "payment_method").equals(str(card, "method_id")))))
                return json(404, err(404, "This card was not found."));
            Session s = open(cu, "topup");
            s.amount = amount;
            String message, url;
            if (card != null) {
                st.changeWallet(str(cu, "id"), amount, "Top-up", "Top-up by card ending " + last4(card));
                s.status = "success";
                message = "S$" + amount + " has been added to your e-wallet.";
                url = resultUrl(s, "success");
            } else {
                message = "Please complete the payment to top up your e-wallet.";
                url = stub.url() + "/gateway/pay?ref=" + s.ref;
            }
            JsonObject pd = new JsonObject();
            pd.addProperty("url", url);
            JsonObject o = reply(amountData(cu), message);
            o.add("payment_data", pd);
            return ok(o);
        });

        // SavedCardResponse: the gateway page to add a Wirecard card, an eNETS card, or (POST with an amount) an
        // eNETS card paying that amount into the e-wallet.
        on("GET wirecard/info/sendCardRequest", c -> cardRequest(c, "wirecard", null));
        on("GET enets/saveCardRequest", c -> cardRequest(c, "enets", null));
        on("POST enets/saveCardRequest", c -> {
            if (v(c, "amount") == null) return cardRequest(c, "enets", null);
            BigDecimal amount = money(v(c, "amount"));
            if (amount == null || amount.signum() <= 0) return bad("Please enter a valid amount.");
            return cardRequest(c, "enets", amount);
        });

        // BaseResponse: a Wirecard card (?id, or the body's one field) or an eNETS card (the body's one field) goes.
        on("DELETE wirecard/info", c -> deleteCard(c, WIRECARD, q(c, "id") != null ? q(c, "id") : onlyField(c)));
        on("POST enets/deleteCustomerToken", c -> deleteCard(c, ENETS, onlyField(c)));

        // BaseResponse: a saved card (method_id 1 or 6 with card_id) or PayLah! Express (4) is the default.
        on("PUT enets/updateCardToDefault", c -> {
            JsonObject cu = st.customer(c);
            if (cu == null) return unauthenticated();
            String method = orEmpty(v(c, "method_id"));
            JsonObject card = null;
            if (method.equals(WIRECARD) || method.equals(ENETS)) {
                card = card(cu, v(c, "card_id"));
                if (card == null || !method.equals(str(card, "method_id"))) return json(404, err(404, "This card was not found."));
            } else if (!method.equals(PAYLAH_EXPRESS)) {
                return bad("This payment method can't be made the default.");
            } else if ((card = paylahExpress(cu)) == null) {
                return bad("Please set up PayLah! Express first.");
            }
            makeDefault(cu, card);
            return ok(err(200, "Your default payment method has been updated."));
        });

        // PaylahExpData: the page where PayLah! approves the setup; it then returns to return_url?setupid=...
        on("POST paylah/ecSetupRequest", c -> {
            JsonObject cu = st.customer(c);
            if (cu == null) return unauthenticated();
            String mobile = digits(v(c, "mobile_no"));
            if (mobile.length() < 8 || mobile.length() > 10) return bad("Please enter a valid mobile number.");
            if (v(c, "return_url") == null) return bad("The return URL is missing.");
            Session s = open(cu, "paylah");
            s.returnUrl = v(c, "return_url");
            s.mobile = mobile;
            JsonObject o = new JsonObject();
            o.addProperty("redirect_url", stub.url() + "/gateway/pay?ref=" + s.ref);
            o.addProperty("message", "Please approve the PayLah! Express setup.");
            return ok(o);
        });

        // The gateway's page: a card form (or, for PayLah!, an approval link) ending at the result URL.
        on("GET gateway/pay", c -> {
            Session s = sessions.get(orEmpty(q(c, "ref")));
            if (s == null || s.status != null) return html(page("Payment", "<p>This payment session has ended.</p>"));
            String cancel = "<p><a href=\"" + resultPath(s, "cancel") + "\">Cancel</a></p>";
            if (s.kind.equals("paylah")) {
                return html(page("PayLah! Express", "<p>Allow Koufu to charge your PayLah! wallet (mobile "
                        + esc(s.mobile) + ") without asking each time?</p>"
                        + "<p><a href=\"" + resultPath(s, "success") + "\">Approve</a></p>" + cancel));
            }
            String what = s.kind.equals("topup") ? "Pay S$" + s.amount + " into your e-wallet"
                    : s.amount != null ? "Add an eNETS card and pay S$" + s.amount + " into your e-wallet"
                    : s.kind.equals("enets") ? "Add an eNETS card" : "Add a card";
            String bank = !s.kind.equals("enets") ? "" : "<p>Bank <select name=\"bank\"><option>DBS/POSB</option>"
                    + "<option>OCBC</option><option>UOB</option></select></p>";
            return html(page(what, "<form method=\"get\" action=\"/gateway/result\">"
                    + "<input type=\"hidden\" name=\"status\" value=\"success\"><input type=\"hidden\" name=\"ref\" value=\"" + s.ref + "\">" + bank
                    + "<p>Card number <input name=\"card_number\" inputmode=\"numeric\" pattern=\"[0-9 ]{12,23}\" required></p>"
                    + "<p>Expiry <input name=\"expiry\" placeholder=\"MM/YY\" pattern=\"(0[1-9]|1[0-2])/[0-9]{2}\" required></p>"
                    + "<p>Name on card <input name=\"name\" required></p>"
                    + "<p><button type=\"submit\">" + (s.kind.equals("topup") || s.amount != null ? "Pay" : "Save card") + "</button></p></form>" + cancel));
        });

        // The gateway's result URL: on success the session's work is done, once.
        on("GET gateway/result", c -> {
            Session s = sessions.get(orEmpty(q(c, "ref")));
            JsonObject cu = s == null ? null : st.customers.get(s.customerId);
            if (s == null || cu == null) return html(page("Payment", "<p>This payment session is unknown.</p>"));
            String status = orEmpty(q(c, "status"));
            if (s.status == null && status.equals("success")) {
                String number = digits(q(c, "card_number")), expiry = orEmpty(q(c, "expiry"));
                if (!s.kind.equals("paylah") && (number.length() < 12 || !expiry.matches("(0[1-9]|1[0-2])/[0-9]{2}"))) {
                    s.status = "failed";
                    return html(page("Payment", "<p>The card details are not valid. Nothing was charged.</p>"));
                }
                complete(s, cu, number, expiry, orEmpty(q(c, "name")), orEmpty(q(c, "bank")));
            } else if (s.status == null && (status.equals("cancel") || status.startsWith("fail"))) {
                s.status = status;
            }
            if (!"success".equals(s.status)) return html(page("Payment", "<p>The payment was not completed.</p>"));
            if (s.kind.equals("paylah")) {
                String back = s.returnUrl + (s.returnUrl.contains("?") ? "&" : "?") + "setupid=" + s.ref;
                return html(page("PayLah! Express", "<p>PayLah! Express is set up.</p><p><a href=\"" + esc(back) + "\">Return to Koufu</a></p>"));
            }
            return html(page("Payment", "<p>" + (s.kind.equals("wirecard") || (s.kind.equals("enets") && s.amount == null)
                    ? "Your card has been saved." : "Your payment of S$" + s.amount + " was successful.") + "</p>"));
        });
    }

    // ---- balances

    private long points(JsonObject cu) { return st.rewardPoints.getOrDefault(str(cu, "id"), 0L); }

    private BigDecimal wallet(JsonObject cu) { return st.walletAmounts.getOrDefault(str(cu, "id"), BigDecimal.ZERO); }

    // ---- cards and the gateway

    private BackendStub.Reply cardRequest(BackendStub.Call c, String kind, BigDecimal amount) {
        JsonObject cu = st.customer(c);
        if (cu == null) return unauthenticated();
        Session s = open(cu, kind);
        s.amount = amount;
        JsonObject d = new JsonObject();
        d.addProperty("url", stub.url() + "/gateway/pay?ref=" + s.ref);
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.add("data", d);
        return ok(o);
    }

    private BackendStub.Reply deleteCard(BackendStub.Call c, String method, String id) {
        JsonObject cu = st.customer(c);
        if (cu == null) return unauthenticated();
        JsonObject card = card(cu, id);
        if (card == null || !method.equals(str(card, "method_id"))) return json(404, err(404, "This card was not found."));
        cards(cu).remove(card);
        return ok(err(200, "Your card has been deleted."));
    }

    private Session open(JsonObject cu, String kind) {
        Session s = new Session();
        s.ref = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        s.customerId = str(cu, "id");
        s.kind = kind;
        sessions.put(s.ref, s);
        return s;
    }

    /** The session's work, on its success link: a card saved, the wallet credited, PayLah! Express set up. */
    private void complete(Session s, JsonObject cu, String number, String expiry, String name, String bank) {
        s.status = "success";
        String id = str(cu, "id");
        if (s.kind.equals("topup")) {
            st.changeWallet(id, s.amount, "Top-up", "Top-up by card ending " + number.substring(number.length() - 4));
            return;
        }
        JsonObject card = new JsonObject();
        card.addProperty("id", String.valueOf(++nextCard));
        card.addProperty("is_default", "0");
        card.addProperty("can_apply_general_discount", 2);
        if (s.kind.equals("paylah")) {
            cards(cu).remove(paylahExpress(cu));
            card.addProperty("method_id", PAYLAH_EXPRESS);
            card.addProperty("name", "PayLah! Express");
            card.addProperty("card_type", PAYLAH_EXPRESS);
            card.addProperty("mask_card_number", s.mobile);
        } else {
            card.addProperty("method_id", s.kind.equals("wirecard") ? WIRECARD : ENETS);
            card.addProperty("name", number.startsWith("4") ? "Visa" : number.matches("^(5[1-5]|2[2-7]).*") ? "Mastercard" : "Card");
            card.addProperty("card_type", number.startsWith("4") ? "V" : number.matches("^(5[1-5]|2[2-7]).*") ? "M" : "O");
            card.addProperty("token_number", String.valueOf(ThreadLocalRandom.current().nextLong(1_000_000_000_000_000L, 10_000_000_000_000_000L)));
            card.addProperty("mask_card_number", number.substring(0, 4) + " XXXX XXXX " + number.substring(number.length() - 4));
            card.addProperty("expirationMonth", expiry.substring(0, 2));
            card.addProperty("expirationYear", "20" + expiry.substring(3));
            card.addProperty("cardholdername", name.toUpperCase());
            if (s.kind.equals("enets")) card.addProperty("bank_name", bank);
        }
        boolean first = true;
        for (JsonObject other : cards(cu)) if ("1".equals(str(other, "is_default"))) first = false;
        cards(cu).add(card);
        if (first) makeDefault(cu, card);
        if (s.amount != null) st.changeWallet(id, s.amount, "Top-up", "Top-up by eNETS card ending " + last4(card));
    }

    /** The one default among the customer's saved methods. */
    private void makeDefault(JsonObject cu, JsonObject card) {
        for (JsonObject other : cards(cu)) other.addProperty("is_default", other == card ? "1" : "0");
    }

    private List<JsonObject> cards(JsonObject cu) { return st.savedCards.computeIfAbsent(str(cu, "id"), x -> new ArrayList<>()); }

    private JsonObject card(JsonObject cu, String id) {
        for (JsonObject card : cards(cu))
            if (str(card, "id").equals(id) && !PAYLAH_EXPRESS.equals(str(card, "method_id"))) return card;
        return null;
    }

    private JsonObject paylahExpress(JsonObject cu) {
        for (JsonObject card : cards(cu)) if (PAYLAH_EXPRESS.equals(str(card, "method_id"))) return card;
        return null;
    }

    private static String last4(JsonObject card) {
        String n = str(card, "mask_card_number");
        return n.length() < 4 ? n : n.substring(n.length() - 4);
    }

    private String resultUrl(Session s, String status) { return stub.url() + resultPath(s, status); }

    private static String resultPath(Session s, String status) { return "/gateway/result?status=" + status + "&ref=" + s.ref; }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + esc(title) + "</title></head><body style=\"font-family:sans-serif;margin:24px\"><h2>" + esc(title) + "</h2>"
                + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- catalogue and replies

    private List<JsonObject> categories() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seedArray("reward_categories"))
            if ("1".equals(str(e.getAsJsonObject(), "status"))) list.add(e.getAsJsonObject());
        list.sort(Comparator.comparingLong(x -> number(str(x, "sort"))));
        return list;
    }

    private JsonArray seedArray(String key) {
        return st.seed.has(key) ? st.seed.getAsJsonArray(key) : new JsonArray();
    }

    /** RewardData: the catalogue entry without its category. */
    private static JsonObject rewardData(JsonObject r) {
        JsonObject o = r.deepCopy();
        o.remove("category_id");
        return o;
    }

    /** AmountData */
    private JsonObject amountData(JsonObject cu) {
        JsonObject d = new JsonObject();
        d.addProperty("amount", wallet(cu).setScale(2, RoundingMode.HALF_UP).toPlainString());
        d.addProperty("scan_icon", "1");
        d.addProperty("topup_icon", "1");
        return d;
    }

    /** The rewards host's reply: status, message, data. */
    private static JsonObject reply(JsonElement data, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    /** PointsRedeemResponse */
    private static JsonObject redeemReply(String status, String data, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("data", data);
        o.addProperty("message", message);
        return o;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> a) {
        List<JsonObject> list = new ArrayList<>();
        if (a != null) for (JsonObject e : a) list.add(0, e);
        return list;
    }

    private static BackendStub.Reply bad(String message) { return json(400, err(400, message)); }

    private static BackendStub.Reply unauthenticated() { return json(401, err(401, "Unauthenticated.")); }

    // ---- values

    /** A body field, trimmed; null when absent, empty or "null". */
    private static String v(BackendStub.Call c, String k) { return clean(c.f(k)); }

    private static String q(BackendStub.Call c, String k) { return clean(c.q(k)); }

    /** The value of the body's one field, whatever its name (the app blanks the key). */
    private static String onlyField(BackendStub.Call c) {
        if (c.body.size() != 1) return null;
        return clean(c.f(c.body.keySet().iterator().next()));
    }

    private static String clean(String x) {
        if (x == null) return null;
        x = x.trim();
        return x.isEmpty() || x.equals("null") ? null : x;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String orEmpty(String s) { return s == null ? "" : s; }

    private static String digits(String s) { return s == null ? "" : s.replaceAll("\\D", ""); }

    private static long number(String s) {
        try { return Long.parseLong(s.trim()); } catch (RuntimeException e) { return 0; }
    }

    private static BigDecimal money(String s) {
        try { return s == null ? null : new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP); } catch (RuntimeException e) { return null; }
    }
}
