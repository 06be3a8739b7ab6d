// Part of the backend stand-in (stubs/): the state it keeps in memory, seeded from stubs/seed.json.
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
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
    /**
     * Saved payment methods per customer id (seed key "saved_cards"; shared by the orders group, which lists and
     * charges them, and the payment-methods group, which adds, removes and marks them default): JsonObjects with the
     * CardPaymentData keys (id, name, token_number, mask_card_number, card_type, is_default, expirationYear,
     * expirationMonth, cardholdername, can_apply_general_discount) and "method_id": "1" a Wirecard card, "6" an
     * eNETS card (its pan in mask_card_number, its bank in bank_name), "4" a PayLah! Express set-up (its mobile in
     * mask_card_number). Read under the Store's lock.
     */
    public final Map<String, List<JsonObject>> savedCards = new LinkedHashMap<>();
    /** E-wallet balance in dollars per customer id (seed key "wallets", "amount"); orders pay from it. */
    public final Map<String, BigDecimal> walletAmounts = new LinkedHashMap<>();
    /** Reward points per customer id (seed key "wallets", "points"); orders pay with them. */
    public final Map<String, Long> rewardPoints = new LinkedHashMap<>();
    /**
     * The e-wallet's and the points' histories per customer id, oldest first (seed keys "wallet_history" and
     * "points_history"): TransactionDetails keys (id, type "credit" or "debit", amount, e_wallet_id, transaction_id,
     * transaction_detail, note, created_date) and Transaction keys (id, type "earned" or "used", points, reward_id,
     * transaction_id, transaction_detail, note, created_date). Change the balances through changeWallet and
     * changePoints, which write these.
     */
    public final Map<String, List<JsonObject>> walletHistory = new LinkedHashMap<>(), pointsHistory = new LinkedHashMap<>();
    private int nextEntry;

    Store(Path seedFile) throws IOException {
        seed = JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject();
        if (seed.has("customers"))
            for (JsonElement e : seed.getAsJsonArray("customers"))
                customers.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject().deepCopy());
        if (seed.has("saved_cards"))
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("saved_cards").entrySet()) {
                List<JsonObject> cards = new ArrayList<>();
                for (JsonElement card : e.getValue().getAsJsonArray()) cards.add(card.getAsJsonObject().deepCopy());
                savedCards.put(e.getKey(), cards);
            }
        if (seed.has("wallets"))
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("wallets").entrySet()) {
                JsonObject w = e.getValue().getAsJsonObject();
                walletAmounts.put(e.getKey(), new BigDecimal(w.get("amount").getAsString()));
                rewardPoints.put(e.getKey(), w.get("points").getAsLong());
            }
        for (String k : new String[] {"wallet_history", "points_history"})
            if (seed.has(k))
                for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject(k).entrySet())
                    for (JsonElement t : e.getValue().getAsJsonArray()) {
                        (k.startsWith("wallet") ? walletHistory : pointsHistory).computeIfAbsent(e.getKey(), x -> new ArrayList<>())
                                .add(t.getAsJsonObject().deepCopy());
                        nextEntry = Math.max(nextEntry, t.getAsJsonObject().get("id").getAsInt());
                    }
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

    /**
     * Adds delta dollars to a customer's e-wallet (takes them, when negative) with an entry in its history;
     * false, changing nothing, if the balance would go below zero.
     */
    public synchronized boolean changeWallet(String customerId, BigDecimal delta, String detail, String note) {
        BigDecimal balance = walletAmounts.getOrDefault(customerId, BigDecimal.ZERO).add(delta);
        if (balance.signum() < 0) return false;
        walletAmounts.put(customerId, balance.setScale(2, RoundingMode.HALF_UP));
        JsonObject t = entry("EW", delta.signum() < 0 ? "debit" : "credit", detail, note);
        t.addProperty("amount", delta.abs().setScale(2, RoundingMode.HALF_UP).toPlainString());
        t.addProperty("e_wallet_id", customerId);
        walletHistory.computeIfAbsent(customerId, x -> new ArrayList<>()).add(t);
        return true;
    }

    /** Adds points to a customer's balance (takes them, when negative) with an entry in its history; false if too few. */
    public synchronized boolean changePoints(String customerId, long delta, String rewardId, String detail, String note) {
        long balance = rewardPoints.getOrDefault(customerId, 0L) + delta;
        if (balance < 0) return false;
        rewardPoints.put(customerId, balance);
        JsonObject t = entry("RP", delta < 0 ? "used" : "earned", detail, note);
        t.addProperty("points", String.valueOf(Math.abs(delta)));
        t.addProperty("reward_id", rewardId == null ? "" : rewardId);
        pointsHistory.computeIfAbsent(customerId, x -> new ArrayList<>()).add(t);
        return true;
    }

    private JsonObject entry(String prefix, String type, String detail, String note) {
        int id = ++nextEntry;
        JsonObject t = new JsonObject();
        t.addProperty("id", String.valueOf(id));
        t.addProperty("type", type);
        t.addProperty("transaction_id", prefix + String.format("%06d", id));
        t.addProperty("transaction_detail", detail);
        t.addProperty("note", note);
        t.addProperty("created_date", DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC).format(Instant.now()));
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
