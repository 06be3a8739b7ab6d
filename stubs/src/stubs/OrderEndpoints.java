// Part of the backend stand-in (stubs/): the orders group. Payment methods and saved cards (payment/info, from
// seed key "payment" and Store.savedCards), the cart details with the delivery fee from the distance and basket
// slabs (seed key "delivery"), coupons (seed key "coupons"), placing an order (sales/createOrder: the stalls,
// stock, prices, options, discounts, fees and payments are checked; e-wallet and points are taken at once through
// Store.changeWallet/changePoints; a card order waits for the stand-in's payment page, gateway/order?order=...,
// whose links end at gateway/order/result?status=success|failed|cancel&order=..., the URL that
// payment/WirecardWebPaymentActivity reads), the order's status, the customer's current and past take-away,
// dine-in and delivery orders, reordering, cancelling a delivery order while it is not yet acknowledged, and
// Scan & Pay requests from a stall's QR code (seed key "scanpay_qrcodes"). Orders change status only when
// something happens (payment completed, failed or cancelled, order cancelled); each change notifies the customer
// (CatalogEndpoints keeps the notifications). Status codes are the app's: 1 payment in process, 2 awaiting
// acknowledgement, 6 cancelled, 10 payment failed.
package stubs;

import static stubs.BackendStub.err;
import static stubs.BackendStub.html;
import static stubs.BackendStub.json;
import static stubs.BackendStub.ok;
import static stubs.CatalogEndpoints.bad;
import static stubs.CatalogEndpoints.base;
import static stubs.CatalogEndpoints.gmtNow;
import static stubs.CatalogEndpoints.has;
import static stubs.CatalogEndpoints.orEmpty;
import static stubs.CatalogEndpoints.str;
import static stubs.CatalogEndpoints.unauthenticated;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class OrderEndpoints {
    private static final Map<Store, OrderEndpoints> BY_STORE = Collections.synchronizedMap(new WeakHashMap<>());
    /** Statuses of orders still under way (the rest are history). */
    private static final Set<Integer> ACTIVE = Set.of(1, 2, 3, 4, 8, 9, 12);
    private static final String WALLET = "7", POINTS = "8", CARD = "1", PAYLAH_EXPRESS = "4", DBS = "5", ENETS = "6";
    /** Rounding the app's float sums may bring. */
    private static final BigDecimal TOLERANCE = new BigDecimal("0.02");
    private static final BigDecimal HUNDRED = new BigDecimal("100");
    private static final DateTimeFormatter HH_MM = DateTimeFormatter.ofPattern("HH:mm");

    /** A cart line as ordered. */
    private static final class Line {
        String productId, name, instruction;
        int qty;
        BigDecimal unit, rowTotal;
        /** Option id -> value ids chosen. */
        Map<String, List<String>> options = new LinkedHashMap<>();
    }

    /** One stall's part of an order: it has its own id, token and receipt. */
    private static final class Sub {
        String orderId, storeId, token, receiptNo, coupon = "";
        int prep;
        BigDecimal subtotal, stallDiscount = BigDecimal.ZERO, discount = BigDecimal.ZERO, total;
        List<Line> lines = new ArrayList<>();
    }

    private static final class Payment {
        String method, cardId;
        BigDecimal amount;
        long points;
    }

    private static final class Order {
        String orderNo, customerId, outletId, dining, type, requestId, created, coupon = "", promotionType = "";
        String paymentStatus, mobile = "", countryCode = "", eta = "", remarks = "", lat = "", lng = "", address = "";
        int status;
        List<Sub> subs = new ArrayList<>();
        List<Payment> payments = new ArrayList<>();
        BigDecimal deliveryCharges = BigDecimal.ZERO, smallBasketFee = BigDecimal.ZERO, deliveryDiscount = BigDecimal.ZERO;
        BigDecimal basketDiscount = BigDecimal.ZERO, feeCouponDiscount = BigDecimal.ZERO;
    }

    /** A Scan & Pay request made from a stall's QR code, paid by an order that names it. */
    private static final class ScanRequest {
        String requestId, customerId, storeId, type, status, created;
        List<Line> lines = new ArrayList<>();
    }

    /** Thrown by the checks to end a request with this reply. */
    private static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final BackendStub.Reply reply;
        Refusal(BackendStub.Reply reply) { super(null, null, false, false); this.reply = reply; }
    }

    private final BackendStub stub;
    private final Store st;
    private final CatalogEndpoints cat;
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, ScanRequest> requests = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private int nextOrder, nextSub, nextRequest;

    private OrderEndpoints(BackendStub s) {
        stub = s;
        st = s.store;
        cat = CatalogEndpoints.of(s);
    }

    static void register(BackendStub s) {
        OrderEndpoints o = new OrderEndpoints(s);
        BY_STORE.put(s.store, o);
        o.routes();
    }

    /** The orders group of a running stand-in. */
    public static OrderEndpoints of(BackendStub s) { return BY_STORE.get(s.store); }

    /** The status of an order by its order_no (null if there is none), e.g. to follow a payment. */
    public Integer statusOf(String orderNo) {
        synchronized (st) { Order o = orders.get(orderNo); return o == null ? null : o.status; }
    }

    private void on(String key, BackendStub.Handler h) {
        stub.on(key, c -> {
            synchronized (st) {
                try { return h.handle(c); } catch (Refusal r) { return r.reply; }
            }
        });
    }

    private void routes() {
        // PaymentAndEnetsResponse: the payment methods (the one holding the customer's default marked), the
        // customer's saved Wirecard and eNETS cards and whether PayLah! Express is set up.
        on("GET payment/info", c -> {
            String cu = customer(c);
            JsonObject p = st.seed.getAsJsonObject("payment");
            List<JsonObject> cards = st.savedCards.getOrDefault(cu, List.of());
            String defaultMethod = "";
            for (JsonObject card : cards) if ("1".equals(str(card, "is_default"))) defaultMethod = str(card, "method_id");
            JsonArray methods = new JsonArray(), wirecard = new JsonArray(), enets = new JsonArray();
            for (JsonElement me : p.getAsJsonArray("methods")) {
                JsonObject m = me.getAsJsonObject().deepCopy();
                m.addProperty("is_default", str(m, "method_id").equals(defaultMethod) ? "1" : "0");
                methods.add(m);
            }
            boolean express = false;
            for (JsonObject card : cards) {
                String method = str(card, "method_id");
                if (CARD.equals(method)) {
                    JsonObject w = card.deepCopy();
                    w.remove("method_id");
                    wirecard.add(w);
                } else if (ENETS.equals(method)) {
                    JsonObject e = new JsonObject();
                    e.addProperty("id", str(card, "id"));
                    e.addProperty("bank_name", str(card, "name"));
                    e.addProperty("card_type", str(card, "card_type"));
                    e.addProperty("pan", str(card, "mask_card_number"));
                    e.addProperty("is_default", str(card, "is_default"));
                    e.addProperty("can_apply_general_discount", card.has("can_apply_general_discount") ? card.get("can_apply_general_discount").getAsInt() : 2);
                    enets.add(e);
                } else if (PAYLAH_EXPRESS.equals(method)) express = true;
            }
            JsonObject r = base(null);
            r.add("data", methods);
            r.addProperty("ec_setup_enabled", express);
            r.add("enets_cards", enets);
            r.add("wirecard_cards", wirecard);
            for (String k : new String[]{"payment_discount_text", "promotion_price_is_stackable", "reward_point_redeem_ratio"})
                r.addProperty(k, str(p, k));
            return ok(r);
        });

        // PaymentMethodData: the payment methods, and for delivery (dining_choice 3) the delivery data: the
        // distance from the outlet to lat/lng, the base charge, the basket and distance slabs and the fees that
        // follow for order_total, the estimated delivery window.
        on("GET zeek/info/getCartDetails", c -> {
            customer(c);
            JsonObject r = base(null);
            r.add("data", st.seed.getAsJsonObject("payment").getAsJsonArray("methods").deepCopy());
            if (!"3".equals(orEmpty(c.q("dining_choice")))) return ok(r);
            JsonObject outlet = cat.outlet(orEmpty(c.q("outlet_id")));
            if (outlet == null) return bad("Outlet not found.");
            if (!has(outlet.getAsJsonArray("available_for"), "3")) return bad(str(outlet, "title") + " does not deliver.");
            Double lat = CatalogEndpoints.number(c.q("lat")), lng = CatalogEndpoints.number(c.q("lng"));
            if (lat == null || lng == null) return bad("Please select a delivery address.");
            double metres = distanceTo(outlet, lat, lng);
            if (metres > Double.parseDouble(str(outlet, "outlet_range")))
                return bad("This address is outside the delivery range of " + str(outlet, "title") + ".");
            JsonObject d = st.seed.getAsJsonObject("delivery");
            BigDecimal total = decimal(c.q("order_total"));
            JsonObject dd = new JsonObject();
            dd.addProperty("base_delivery_charges", str(d, "base_delivery_charges"));
            dd.add("slabs", d.getAsJsonArray("slabs").deepCopy());
            dd.add("distance", d.getAsJsonArray("distance").deepCopy());
            dd.addProperty("delivery_distance", String.valueOf(Math.round(metres)));
            dd.addProperty("delivery_fee", money(deliveryFee(metres)));
            dd.addProperty("small_basket_fee", money(basketFee(total == null ? BigDecimal.ZERO : total)));
            dd.addProperty("estimated_delivery_time", eta());
            dd.addProperty("delivery_accept_time", LocalDateTime.now(CatalogEndpoints.LOCAL).plusMinutes(d.get("accept_minutes").getAsInt()).format(HH_MM));
            for (String k : new String[]{"wet_weather_message", "small_basket_fee_popup_message", "display_hold_payment_popup"})
                dd.addProperty(k, str(d, k));
            dd.addProperty("couponDiscount", false);
            dd.addProperty("coupon_or_stall_discount", 0);
            r.add("delivery_data", dd);
            return ok(r);
        });

        // CouponData: the coupon's terms (promotion_type, discount_type 1 percent / 2 amount, discount_value,
        // is_stackable, store_ids it applies to among those sent), or 400 with the reason it can't be used.
        on("POST promotion/applyCoupon", c -> {
            customer(c);
            String code = orEmpty(c.f("coupon"));
            if (code.isEmpty()) return bad("Please enter a coupon code.");
            List<String> storeIds = new ArrayList<>();
            JsonElement ids = c.body.get("store_ids");
            if (ids != null && ids.isJsonArray()) for (JsonElement e : ids.getAsJsonArray()) storeIds.add(e.getAsString());
            Map<String, BigDecimal> totals = new HashMap<>();
            JsonElement sd = c.body.get("store_data");
            if (sd != null && sd.isJsonObject())
                for (Map.Entry<String, JsonElement> e : sd.getAsJsonObject().entrySet()) totals.put(e.getKey(), orZero(decimal(e.getValue())));
            JsonObject coupon = coupon(code);
            String dining = orEmpty(c.f("dining_choice"));
            List<String> eligible = eligibleStores(coupon, dining, storeIds);
            BigDecimal spend = BigDecimal.ZERO;
            for (String id : eligible) spend = spend.add(totals.getOrDefault(id, BigDecimal.ZERO));
            checkMinimum(coupon, spend);
            JsonObject data = new JsonObject();
            data.addProperty("coupon_code", str(coupon, "promo_code"));
            for (String k : new String[]{"name", "promotion_type", "discount_type", "discount_value", "minimum_order_amount"})
                data.addProperty(k, str(coupon, k));
            data.addProperty("is_stackable", coupon.get("is_stackable").getAsInt());
            JsonArray list = new JsonArray();
            eligible.forEach(list::add);
            data.add("store_ids", list);
            JsonObject r = base("Coupon " + str(coupon, "promo_code") + " has been applied.");
            r.add("data", data);
            return ok(r);
        });

        // CheckoutResponse: the order checked and stored (417 with what to change in the cart, 400 with a message
        // otherwise). A card payment answers with the payment page to open; DBS Points / POSB Daily$ waits for the
        // app's report (BankEndpoints' dbsrewards/info); e-wallet, points and PayLah! Express are paid at once.
        on("POST sales/createOrder", this::createOrder);

        // The payment page a card order is paid on (no token: a web view opens it).
        on("GET gateway/order", c -> {
            Order o = orders.get(orEmpty(c.q("order")));
            if (o == null) return json(404, err(404, "No such order."));
            String pay = "result?status=success&amp;order=" + o.orderNo, fail = "result?status=failed&amp;order=" + o.orderNo,
                    cancel = "result?status=cancel&amp;order=" + o.orderNo;
            String body = o.status == 1
                    ? "<p>Order " + o.orderNo + " at " + esc(str(cat.outlet(o.outletId), "title")) + "</p><p>Amount: S$"
                      + money(cardAmount(o)) + " by " + esc(paymentNames(o)) + "</p>"
                      + "<p><a id=\"pay\" href=\"order/" + pay + "\">Pay</a></p><p><a id=\"fail\" href=\"order/" + fail
                      + "\">Decline</a></p><p><a id=\"cancel\" href=\"order/" + cancel + "\">Cancel</a></p>"
                    : "<p>Order " + o.orderNo + " is no longer waiting for payment.</p>";
            return html(page("Payment", body));
        });

        // The payment page's result: success pays the order; failed or cancel ends it and gives back the stock,
        // e-wallet and points. The web view reads ?status= from this URL.
        on("GET gateway/order/result", c -> {
            Order o = orders.get(orEmpty(c.q("order")));
            if (o == null) return json(404, err(404, "No such order."));
            String status = orEmpty(c.q("status"));
            if (o.status == 1) {
                if ("success".equals(status)) paid(o);
                else if ("failed".equals(status) || "fail".equals(status)) unpaid(o, 10, "3");
                else if ("cancel".equals(status)) unpaid(o, 6, "3");
            }
            String text = o.status == 1 ? "The payment is still open." : o.paymentStatus.equals("2") ? "Payment successful."
                    : o.status == 6 ? "The payment was cancelled." : "The payment failed.";
            return html(page("Payment", "<p>" + text + "</p>"));
        });

        // BaseResponse: data.order_status and data.message of one of the customer's orders.
        on("GET sales/order/checkOrderStatus", c -> {
            Order o = own(customer(c), orEmpty(c.q("orderNo")));
            String message = switch (o.status) {
                case 1, 8 -> "Your payment for order " + o.orderNo + " is being processed.";
                case 10 -> "Your payment for order " + o.orderNo + " has failed.";
                case 6 -> "Order " + o.orderNo + " has been cancelled.";
                default -> "Your payment is successful. Order " + o.orderNo + " has been placed.";
            };
            JsonObject data = new JsonObject();
            data.addProperty("order_status", String.valueOf(o.status));
            data.addProperty("message", message);
            JsonObject r = base(message);
            r.add("data", data);
            return ok(r);
        });

        // CurrentOrderResponse: the customer's orders under way (one entry per stall; one per delivery order).
        on("GET customer/profile/getRecentOrderStatus", c -> {
            String cu = customer(c);
            JsonArray data = new JsonArray();
            for (Order o : newestFirst(cu)) {
                if (!ACTIVE.contains(o.status)) continue;
                if ("3".equals(o.dining)) {
                    data.add(current(o, o.subs.get(0), str(cat.outlet(o.outletId), "title"), str(cat.outlet(o.outletId), "image")));
                } else for (Sub s : o.subs) data.add(current(o, s, str(cat.stall(s.storeId), "title"), str(cat.stall(s.storeId), "store_image")));
            }
            JsonObject r = base(null);
            r.add("data", data);
            return ok(r);
        });

        // TakeAwayOrderDetailResponse: the dine-in and take-away orders under way, by outlet, each with its stalls.
        on("GET customer/profile/getPendingOrder", c -> {
            String cu = customer(c);
            Map<String, JsonObject> byOutlet = new LinkedHashMap<>();
            for (Order o : newestFirst(cu)) {
                if ("3".equals(o.dining) || !ACTIVE.contains(o.status)) continue;
                JsonObject group = byOutlet.computeIfAbsent(o.outletId, id -> {
                    JsonObject outlet = cat.outlet(id), g = new JsonObject();
                    g.addProperty("outlet_id", id);
                    g.addProperty("outlet_name", str(outlet, "title"));
                    g.addProperty("outlet_location", str(outlet, "location"));
                    g.add("store", new JsonArray());
                    return g;
                });
                for (Sub s : o.subs) group.getAsJsonArray("store").add(takeAway(o, s));
            }
            JsonArray data = new JsonArray();
            byOutlet.values().forEach(data::add);
            return ok(orderList(data, "You have no current orders."));
        });

        // TakeAwayOrderDetailResponse: the past dine-in and take-away orders, one entry per stall, a page at a time.
        on("GET customer/profile/getOrder", c -> {
            String cu = customer(c);
            List<JsonObject> all = new ArrayList<>();
            for (Order o : newestFirst(cu))
                if (!"3".equals(o.dining) && !ACTIVE.contains(o.status)) for (Sub s : o.subs) all.add(takeAway(o, s));
            return ok(orderList(CatalogEndpoints.page(all, c.q("page"), c.q("limit")), "You have no past orders."));
        });

        // NotificationTakeAwayDetailResponse: one stall's part of an order by its id; notify_id marks the
        // notification that led here as read.
        on("GET sales/order/getOrderDetails", c -> {
            String cu = customer(c);
            Object[] found = sub(cu, orEmpty(c.q("id")));
            cat.markRead(cu, c.q("notify_id"));
            JsonObject r = base(null);
            r.add("data", takeAway((Order) found[0], (Sub) found[1]));
            return ok(r);
        });

        // ReOrderResponse: a past stall order as a cart at today's prices (StoreData with productData and the
        // choices made); what can't be had any more is listed in outofstack and left out.
        on("GET customer/profile/getOrderDetails", c -> {
            String cu = customer(c);
            Object[] found = sub(cu, orEmpty(c.q("id")));
            Order o = (Order) found[0];
            Sub s = (Sub) found[1];
            JsonObject stall = cat.stall(s.storeId);
            JsonObject r = base(null);
            if (stall == null || !"1".equals(str(stall, "status"))) return bad("This stall is not taking orders at the moment.");
            JsonObject store = cat.stallJson(stall, o.dining);
            JsonArray productData = new JsonArray(), missing = new JsonArray();
            boolean priceChanged = false;
            for (Line l : s.lines) {
                JsonObject p = cat.product(l.productId);
                if (p == null || cat.stockOf(l.productId) < l.qty || !has(p.getAsJsonArray("available_for"), o.dining)) {
                    JsonObject m = new JsonObject();
                    m.addProperty("id", l.productId);
                    m.addProperty("name", l.name);
                    missing.add(m);
                    if (p == null) continue;
                }
                JsonObject item = cartProduct(p, l);
                priceChanged |= new BigDecimal(str(item, "row_total")).compareTo(l.rowTotal) != 0;
                productData.add(item);
            }
            store.add("productData", productData);
            r.add("data", store);
            if (missing.size() > 0) {
                JsonObject gone = new JsonObject();
                gone.addProperty("id", s.storeId);
                gone.addProperty("name", str(stall, "title"));
                gone.add("products", missing);
                JsonArray list = new JsonArray();
                list.add(gone);
                r.add("outofstack", list);
            }
            if (priceChanged) r.addProperty("message", "Some prices have changed since you last ordered.");
            return ok(r);
        });

        // PendingDeliveryOrderDetailResponse: the delivery orders under way.
        on("GET customer/profile/getPendingOrderDelivery", c -> {
            String cu = customer(c);
            JsonArray data = new JsonArray();
            for (Order o : newestFirst(cu)) if ("3".equals(o.dining) && ACTIVE.contains(o.status)) data.add(delivery(o));
            JsonObject r = base(data.size() == 0 ? "You have no delivery orders under way." : "");
            r.add("data", data);
            r.add("order_status_options", statusOptions(null));
            return ok(r);
        });

        // DeliveryHistoryResponse: the past delivery orders, a page at a time.
        on("GET customer/profile/getDeliveryOrderHistory", c -> {
            String cu = customer(c);
            List<JsonObject> all = new ArrayList<>();
            for (Order o : newestFirst(cu)) if ("3".equals(o.dining) && !ACTIVE.contains(o.status)) all.add(delivery(o));
            JsonArray data = CatalogEndpoints.page(all, c.q("page"), c.q("limit"));
            JsonObject r = base(data.size() == 0 ? "You have no past delivery orders." : null);
            r.add("data", data);
            r.add("order_status_options", statusOptions(null));
            return ok(r);
        });

        // DeliveryOrderResponseNotifcation: a delivery order by order_no, with its status steps; notify_id marks
        // the notification that led here as read.
        on("GET sales/order/getDeliveryOrderDetails", c -> {
            String cu = customer(c);
            Order o = own(cu, orEmpty(c.q("order_no")));
            if (!"3".equals(o.dining)) return bad("Order " + o.orderNo + " is not a delivery order.");
            cat.markRead(cu, c.q("notify_id"));
            JsonObject r = base(null);
            r.add("data", delivery(o));
            r.add("order_status_options", statusOptions(o));
            return ok(r);
        });

        // BaseResponse: a delivery order cancelled while the outlet allows it and no one has acknowledged it yet;
        // the stock, e-wallet and points go back and the card payment is refunded.
        on("POST zeek/info/cancelOrder", c -> {
            String cu = customer(c);
            Order o = own(cu, orEmpty(c.f("order_no")));
            if (!"3".equals(o.dining)) return bad("Only delivery orders can be cancelled here.");
            if (!(o.status == 2 || o.status == 9) || !"1".equals(str(cat.outlet(o.outletId), "can_cancel_order")))
                return bad("Order " + o.orderNo + " can no longer be cancelled.");
            unpaid(o, 6, "4");
            return ok(base("Order " + o.orderNo + " has been cancelled. Your payment will be refunded."));
        });

        // BaseResponse: a payment request for the stall's QR code, sent to the customer's notifications.
        on("POST scanpay/info", c -> {
            String cu = customer(c);
            String code = orEmpty(c.f("qrcode"));
            JsonObject qr = null;
            if (st.seed.has("scanpay_qrcodes"))
                for (JsonElement e : st.seed.getAsJsonArray("scanpay_qrcodes"))
                    if (code.equals(str(e.getAsJsonObject(), "qrcode"))) qr = e.getAsJsonObject();
            if (qr == null) return bad("This QR code is not recognised.");
            JsonObject stall = cat.stall(str(qr, "store_id"));
            if (stall == null || !"1".equals(str(stall, "status"))) return bad("This stall is not taking orders at the moment.");
            ScanRequest q = new ScanRequest();
            q.requestId = String.valueOf(++nextRequest);
            q.customerId = cu;
            q.storeId = str(qr, "store_id");
            q.type = str(qr, "type");
            q.status = "1";
            q.created = gmtNow();
            for (JsonElement ie : qr.getAsJsonArray("items")) {
                JsonObject i = ie.getAsJsonObject();
                JsonObject p = cat.product(str(i, "product_id"));
                Line l = new Line();
                l.productId = str(i, "product_id");
                l.name = str(p, "product_title");
                l.qty = i.get("qty").getAsInt();
                l.instruction = "";
                if (i.has("options"))
                    for (Map.Entry<String, JsonElement> e : i.getAsJsonObject("options").entrySet()) {
                        List<String> values = new ArrayList<>();
                        for (JsonElement v : e.getValue().getAsJsonArray()) values.add(v.getAsString());
                        l.options.put(e.getKey(), values);
                    }
                l.unit = unitPrice(p, l.options);
                l.rowTotal = l.unit.multiply(BigDecimal.valueOf(l.qty));
                q.lines.add(l);
            }
            requests.put(q.requestId, q);
            JsonObject outlet = cat.outletOf(q.storeId);
            JsonObject n = new JsonObject();
            n.addProperty("notification_type", 2);
            n.addProperty("title", "Scan & Pay");
            n.addProperty("message", "Tap to pay S$" + money(total(q)) + " at " + str(stall, "title") + ".");
            n.addProperty("request_id", q.requestId);
            n.addProperty("type", q.type);
            n.addProperty("status", q.status);
            n.addProperty("store_id", q.storeId);
            n.addProperty("store_name", str(stall, "title"));
            n.addProperty("outlet_name", str(outlet, "title"));
            n.addProperty("captured_amount", money(total(q)));
            n.addProperty("stall_discount", stall.get("stall_discount").getAsInt());
            cat.notify(cu, n);
            return ok(base("Your payment request for " + str(stall, "title") + " has been sent to your notifications."));
        });

        // ScanPayType3Response: a payment request with its items (ProductData with the choices made).
        on("GET scanpay/info/getOrderDetails", c -> {
            String cu = customer(c);
            ScanRequest q = requests.get(orEmpty(c.q("request_id")));
            if (q == null || !q.customerId.equals(cu)) return bad("Payment request not found.");
            JsonObject stall = cat.stall(q.storeId);
            BigDecimal total = total(q);
            JsonObject d = new JsonObject();
            d.addProperty("request_id", q.requestId);
            d.addProperty("type", q.type);
            d.addProperty("status", q.status);
            d.addProperty("created_date", q.created);
            d.addProperty("store_id", q.storeId);
            d.addProperty("store_name", str(stall, "title"));
            d.addProperty("outlet_name", str(cat.outletOf(q.storeId), "title"));
            d.addProperty("subtotal", total.doubleValue());
            d.addProperty("grand_total", total.doubleValue());
            d.addProperty("captured_amount", money(total));
            d.addProperty("net_amount", 0);
            d.addProperty("stall_discount", stall.get("stall_discount").getAsInt());
            d.addProperty("tax_percentage", stall.get("tax_percentage").getAsInt());
            d.addProperty("gst", money(gst(total, stall)));
            d.addProperty("pickup_time", 0);
            d.addProperty("fulfillment_delay", 0);
            int prep = 0;
            JsonArray products = new JsonArray();
            for (Line l : q.lines) {
                JsonObject p = cat.product(l.productId);
                prep = Math.max(prep, CatalogEndpoints.intOr(str(p, "preparation_time"), 0));
                products.add(cartProduct(p, l));
            }
            d.addProperty("highest_preparation_time", prep);
            d.add("productData", products);
            JsonObject r = base(null);
            r.add("data", d);
            return ok(r);
        });
    }

    // ---- placing an order ----

    private BackendStub.Reply createOrder(BackendStub.Call c) {
        String cu = customer(c);
        JsonObject b = c.body;
        JsonArray parts = array(b, "orders");
        if (parts == null || parts.size() == 0) return bad("Your cart is empty.");
        String dining = orEmpty(c.f("dining_choice"));
        if (!Set.of("1", "2", "3").contains(dining)) return bad("Please choose dine-in, take-away or delivery.");

        // The stalls: all open and at one outlet.
        JsonObject outlet = null;
        JsonArray gone = new JsonArray();
        for (JsonElement pe : parts) {
            String storeId = str(pe.getAsJsonObject(), "store_id");
            JsonObject stall = cat.stall(storeId);
            if (stall == null || !"1".equals(str(stall, "status"))) { gone.add(storeId); continue; }
            JsonObject o = cat.outletOf(storeId);
            if (outlet != null && o != outlet) return bad("All the stalls of an order must be at the same outlet.");
            outlet = o;
        }
        if (gone.size() > 0) {
            JsonObject stalls = new JsonObject();
            stalls.addProperty("message", "Some stalls are not taking orders at the moment and have been taken out of your cart.");
            stalls.add("ids", gone);
            JsonObject data = new JsonObject();
            data.add("stalls", stalls);
            throw refuse417(data);
        }
        String outletName = str(outlet, "title");
        if (!"0".equals(str(outlet, "outlet_status"))) return bad(outletName + " is not taking orders at the moment.");
        if (!has(outlet.getAsJsonArray("available_for"), dining)) return bad(outletName + " does not take " + diningName(dining) + " orders.");

        // The items: still sold, for this dining choice, with valid options, at today's prices and in stock.
        Map<String, Map<String, List<String>>> problems = new LinkedHashMap<>();
        Map<String, JsonObject> priceChanges = new LinkedHashMap<>();
        Map<String, Integer> wanted = new LinkedHashMap<>();
        Map<String, String> stallOfWanted = new HashMap<>();
        boolean rowWrong = false;
        List<Sub> subs = new ArrayList<>();
        for (JsonElement pe : parts) {
            JsonObject part = pe.getAsJsonObject();
            Sub s = new Sub();
            s.storeId = str(part, "store_id");
            JsonArray items = array(part, "items");
            if (items == null || items.size() == 0) return bad("Your cart is empty.");
            for (JsonElement ie : items) {
                JsonObject it = ie.getAsJsonObject();
                String pid = str(it, "product_id");
                JsonObject p = cat.product(pid);
                if (p == null || !s.storeId.equals(cat.stallOf(pid))) { problem(problems, "product_status", s.storeId, pid); continue; }
                if (!has(p.getAsJsonArray("available_for"), dining)) { problem(problems, "product_diningchoice", s.storeId, pid); continue; }
                Line l = new Line();
                l.productId = pid;
                l.name = str(p, "product_title");
                l.instruction = str(it, "instruction");
                l.qty = CatalogEndpoints.intOr(str(it, "qty"), 0);
                if (l.qty <= 0) return bad("Please check the quantity of " + l.name + ".");
                if (!readOptions(p, it.get("product_options"), l)) { problem(problems, "outofstock_options", s.storeId, pid); continue; }
                wanted.merge(pid, l.qty, Integer::sum);
                stallOfWanted.put(pid, s.storeId);
                BigDecimal sentPrice = decimal(it.get("price"));
                if (sentPrice == null || sentPrice.compareTo(new BigDecimal(str(p, "price"))) != 0) priceChange(priceChanges, s.storeId, p);
                l.unit = unitPrice(p, l.options);
                l.rowTotal = l.unit.multiply(BigDecimal.valueOf(l.qty));
                BigDecimal sentRow = decimal(it.get("row_total"));
                if (sentRow == null || sentRow.subtract(l.rowTotal).abs().compareTo(TOLERANCE) > 0) rowWrong = true;
                s.prep = Math.max(s.prep, CatalogEndpoints.intOr(str(p, "preparation_time"), 0));
                s.lines.add(l);
            }
            subs.add(s);
        }
        for (Map.Entry<String, Integer> w : wanted.entrySet())
            if (w.getValue() > cat.stockOf(w.getKey())) problem(problems, "outofstock_products", stallOfWanted.get(w.getKey()), w.getKey());
        if (!problems.isEmpty() || !priceChanges.isEmpty()) {
            JsonObject data = new JsonObject();
            for (Map.Entry<String, Map<String, List<String>>> e : problems.entrySet()) {
                JsonArray list = new JsonArray();
                for (Map.Entry<String, List<String>> byStall : e.getValue().entrySet()) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("stall_id", byStall.getKey());
                    JsonArray ids = new JsonArray();
                    byStall.getValue().forEach(ids::add);
                    entry.add("product_ids", ids);
                    list.add(entry);
                }
                JsonObject group = new JsonObject();
                group.addProperty("message", switch (e.getKey()) {
                    case "product_status" -> "Some items are no longer sold.";
                    case "product_diningchoice" -> "Some items are not available for " + diningName(dining) + ".";
                    case "outofstock_options" -> "Some choices of your items are no longer available.";
                    default -> "Some items are out of stock.";
                });
                group.add("items", list);
                data.add(e.getKey(), group);
            }
            if (!priceChanges.isEmpty()) {
                JsonObject group = new JsonObject();
                group.addProperty("message", "Some prices have changed. Your cart shows the new prices.");
                JsonArray list = new JsonArray();
                priceChanges.values().forEach(list::add);
                group.add("items", list);
                data.add("product_price", group);
            }
            throw refuse417(data);
        }
        if (rowWrong) return bad("The prices in your cart have changed. Please review your order.");

        // The totals of each stall: subtotal, stall discount, coupon discount and grand total.
        Order o = new Order();
        o.customerId = cu;
        o.outletId = str(outlet, "outlet_id");
        o.dining = dining;
        o.type = orEmpty(c.f("type"));
        BigDecimal grand = BigDecimal.ZERO, couponDiscount = BigDecimal.ZERO;
        for (int i = 0; i < subs.size(); i++) {
            Sub s = subs.get(i);
            JsonObject part = parts.get(i).getAsJsonObject();
            BigDecimal rows = BigDecimal.ZERO;
            for (Line l : s.lines) rows = rows.add(l.rowTotal);
            s.subtotal = rows;
            BigDecimal sent = decimal(part.get("subtotal"));
            if (sent == null || sent.subtract(rows).abs().compareTo(TOLERANCE) > 0) return bad("The order total does not match your cart. Please review your order.");
            JsonObject stall = cat.stall(s.storeId);
            s.stallDiscount = orZero(decimal(part.get("stall_discount")));
            BigDecimal maxStall = rows.multiply(BigDecimal.valueOf(stall.get("stall_discount").getAsDouble())).divide(HUNDRED, 2, RoundingMode.FLOOR);
            if (s.stallDiscount.signum() < 0 || s.stallDiscount.compareTo(maxStall.add(TOLERANCE)) > 0)
                return bad("The discount of " + str(stall, "title") + " is not valid.");
            s.discount = orZero(decimal(part.get("discount")));
            if (s.discount.signum() < 0) return bad("The coupon discount is not valid.");
            if (s.discount.signum() > 0) {
                s.coupon = str(part, "coupon_code");
                if (!o.coupon.isEmpty() && !o.coupon.equalsIgnoreCase(s.coupon)) return bad("Only one coupon can be used per order.");
                o.coupon = s.coupon;
                couponDiscount = couponDiscount.add(s.discount);
            }
            s.total = rows.subtract(s.stallDiscount).subtract(s.discount);
            BigDecimal sentGrand = decimal(part.get("grand_total"));
            if (sentGrand == null || s.total.signum() < 0 || sentGrand.subtract(s.total).abs().compareTo(TOLERANCE) > 0)
                return bad("The order total does not match your cart. Please review your order.");
            grand = grand.add(s.total);
        }

        // Delivery: the address within the outlet's range, the fees as the slabs give them.
        BigDecimal due = grand, feeDelivery = BigDecimal.ZERO, feeBasket = BigDecimal.ZERO;
        if ("3".equals(dining)) {
            JsonElement ae = b.get("customer_address");
            JsonObject a = ae != null && ae.isJsonObject() ? ae.getAsJsonObject() : null;
            Double lat = a == null ? null : CatalogEndpoints.number(str(a, "lat")), lng = a == null ? null : CatalogEndpoints.number(str(a, "long"));
            if (lat == null || lng == null) return bad("Please enter a valid delivery address.");
            double metres = distanceTo(outlet, lat, lng);
            if (metres > Double.parseDouble(str(outlet, "outlet_range"))) return bad("This address is outside the delivery range of " + outletName + ".");
            o.deliveryCharges = orZero(decimal(b.get("delivery_charges")));
            o.smallBasketFee = orZero(decimal(b.get("small_basket_fee")));
            o.deliveryDiscount = orZero(decimal(b.get("delivery_charges_discount")));
            o.basketDiscount = orZero(decimal(b.get("small_basket_fee_discount")));
            // A coupon on the fees (promotion 2: the delivery fee; 3: both fees, its share in the two *_discount
            // keys) comes as the order's coupon_code and discount; a stall coupon's sum repeated there is no fee.
            String feeCoupon = str(b, "coupon_code");
            if (!feeCoupon.isEmpty()) {
                if (!o.coupon.isEmpty() && !o.coupon.equalsIgnoreCase(feeCoupon)) return bad("Only one coupon can be used per order.");
                o.coupon = feeCoupon;
                String type = str(findCoupon(feeCoupon), "promotion_type");
                if (type.equals("2")) o.feeCouponDiscount = orZero(decimal(b.get("discount")));
                if (type.equals("3")) o.feeCouponDiscount = o.deliveryDiscount.add(o.basketDiscount);
            }
            BigDecimal subtotal = BigDecimal.ZERO;
            for (Sub s : subs) subtotal = subtotal.add(s.subtotal);
            feeDelivery = deliveryFee(metres);
            BigDecimal charged = o.deliveryCharges.add(o.smallBasketFee).add(o.deliveryDiscount).add(o.basketDiscount);
            if (o.deliveryDiscount.add(o.basketDiscount).signum() == 0) charged = charged.add(o.feeCouponDiscount);
            if (charged.subtract(feeDelivery.add(basketFee(grand))).abs().compareTo(TOLERANCE) <= 0) feeBasket = basketFee(grand);
            else if (charged.subtract(feeDelivery.add(basketFee(subtotal))).abs().compareTo(TOLERANCE) <= 0) feeBasket = basketFee(subtotal);
            else return bad("The delivery fee has changed. Please review your order.");
            due = due.add(o.deliveryCharges).add(o.smallBasketFee);
            o.lat = str(a, "lat");
            o.lng = str(a, "long");
            o.address = (str(a, "unit_number") + " " + str(a, "delivery_address")).trim();
            o.remarks = str(a, "remarks");
            o.mobile = str(b, "mobile");
            o.countryCode = str(b, "country_code");
            o.eta = str(b, "estimated_delivery_time").isEmpty() ? eta() : str(b, "estimated_delivery_time");
        }

        // The coupon, if any: still valid for these stalls, and the discount no more than it gives.
        if (!o.coupon.isEmpty()) {
            JsonObject coupon;
            try {
                List<String> storeIds = new ArrayList<>();
                for (Sub s : subs) storeIds.add(s.storeId);
                coupon = coupon(o.coupon);
                List<String> eligible = eligibleStores(coupon, dining, storeIds);
                BigDecimal spend = BigDecimal.ZERO;
                for (Sub s : subs) if (eligible.contains(s.storeId)) spend = spend.add(s.subtotal);
                checkMinimum(coupon, spend);
                BigDecimal value = new BigDecimal(str(coupon, "discount_value"));
                String type = str(coupon, "promotion_type");
                boolean onFees = type.equals("2") || type.equals("3");
                for (Sub s : subs)
                    if (s.discount.signum() > 0 && (onFees || !eligible.contains(s.storeId)))
                        return bad("The coupon discount is not valid.");
                BigDecimal given = onFees ? o.feeCouponDiscount : couponDiscount;
                // A percentage is of the stalls' spend (promotion 1, 6), of the delivery fee (2) or of the spend
                // and both fees (3); a fee coupon takes no more than the fees.
                BigDecimal cap = type.equals("2") ? feeDelivery : type.equals("3") ? feeDelivery.add(feeBasket) : spend;
                BigDecimal of = type.equals("3") ? spend.add(cap) : cap;
                BigDecimal max = ("1".equals(str(coupon, "discount_type"))
                        ? of.multiply(value).divide(HUNDRED, 2, RoundingMode.FLOOR) : value).min(cap);
                if (given.compareTo(max.add(TOLERANCE)) > 0) return bad("The coupon discount is not valid.");
                o.promotionType = type;
            } catch (Refusal r) {
                JsonObject remove = new JsonObject();
                remove.addProperty("message", "Coupon " + o.coupon + " can't be used for this order and has been removed.");
                JsonObject data = new JsonObject();
                data.add("remove_coupon", remove);
                throw refuse417(data);
            }
        }

        // The payments: they add up to what is due, and each can be made.
        JsonArray pays = array(b, "payment");
        if (pays == null || pays.size() == 0) return bad("Please choose a payment method.");
        BigDecimal paid = BigDecimal.ZERO;
        Payment external = null;
        String ratio = str(st.seed.getAsJsonObject("payment"), "reward_point_redeem_ratio");
        for (JsonElement pe : pays) {
            JsonObject p = pe.getAsJsonObject();
            Payment pay = new Payment();
            pay.method = str(p, "payment_method");
            pay.cardId = str(p, "card_id");
            pay.amount = decimal(p.get("amount"));
            if (pay.amount == null || pay.amount.signum() <= 0) return bad("Please check the amount to pay.");
            pay.amount = pay.amount.setScale(2, RoundingMode.HALF_UP);
            switch (pay.method) {
                case WALLET -> {
                    if (st.walletAmounts.getOrDefault(cu, BigDecimal.ZERO).compareTo(pay.amount) < 0)
                        return bad("Your e-wallet balance is not enough for this payment.");
                }
                case POINTS -> {
                    String[] r = ratio.split(":");
                    pay.points = pay.amount.multiply(new BigDecimal(r[1])).divide(new BigDecimal(r[0]), 0, RoundingMode.CEILING).longValue();
                    if (st.rewardPoints.getOrDefault(cu, 0L) < pay.points) return bad("You do not have enough reward points for this payment.");
                }
                case CARD, ENETS, PAYLAH_EXPRESS -> {
                    if (external != null) return bad("Please pay with one card only.");
                    JsonObject card = savedCard(cu, pay.method, pay.cardId);
                    if (card == null)
                        return bad(PAYLAH_EXPRESS.equals(pay.method) ? "Please set up PayLah! Express first." : "Please choose one of your saved cards.");
                    external = pay;
                }
                case DBS -> {
                    if (external != null) return bad("Please pay with one card only.");
                    external = pay;
                }
                default -> {
                    return bad(methodName(pay.method).isEmpty() ? "Please choose a payment method."
                            : methodName(pay.method) + " is not available at the moment. Please choose another payment method.");
                }
            }
            o.payments.add(pay);
            paid = paid.add(pay.amount);
        }
        if (paid.subtract(due).abs().compareTo(TOLERANCE) > 0)
            return bad("The payment does not add up to the order total of S$" + money(due) + ".");

        // A Scan & Pay request the order pays.
        String requestId = str(b, "request_id");
        if (!requestId.isEmpty()) {
            ScanRequest q = requests.get(requestId);
            if (q == null || !q.customerId.equals(cu) || !"1".equals(q.status) || subs.size() != 1 || !q.storeId.equals(subs.get(0).storeId))
                return bad("This payment request is no longer valid.");
            o.requestId = requestId;
        }

        // Stored: stock taken, e-wallet and points taken; a card order waits for its payment.
        o.orderNo = String.format("KF%06d", ++nextOrder);
        o.created = gmtNow();
        int n = 0;
        for (Sub s : subs) {
            s.orderId = String.valueOf(++nextSub);
            s.receiptNo = o.orderNo + "-" + (++n);
            int token = tokens.merge(s.storeId, 1, Integer::sum);
            s.token = String.valueOf(token);
            for (Line l : s.lines) cat.addStock(l.productId, -l.qty);
        }
        o.subs = subs;
        for (Payment p : o.payments) {
            if (WALLET.equals(p.method)) st.changeWallet(cu, p.amount.negate(), "Payment for order " + o.orderNo, outletName);
            if (POINTS.equals(p.method)) st.changePoints(cu, -p.points, null, "Payment for order " + o.orderNo, outletName);
        }
        orders.put(o.orderNo, o);
        JsonObject data = new JsonObject();
        data.addProperty("order_no", o.orderNo);
        String message;
        if (external != null && !PAYLAH_EXPRESS.equals(external.method)) {
            o.status = 1;
            o.paymentStatus = "1";
            data.addProperty("isPaymentRequired", true);
            data.addProperty("payment_method", external.method);
            if (!DBS.equals(external.method)) data.addProperty("url", stub.url() + "/gateway/order?order=" + o.orderNo);
            message = "Please complete the payment for order " + o.orderNo + ".";
        } else {
            paid(o);
            data.addProperty("isPaymentRequired", false);
            data.addProperty("payment_method", external != null ? external.method : o.payments.get(0).method);
            message = "Your order " + o.orderNo + " has been placed.";
        }
        JsonObject r = base(message);
        r.addProperty("can_display_promotion_popup", 0);
        JsonArray ids = new JsonArray();
        for (Sub s : subs) ids.add(s.orderId);
        r.add("orderIds", ids);
        r.add("data", data);
        return ok(r);
    }

    /** Reads the chosen options (option id -> value ids): all on the product, none over its max, the required ones there. */
    private static boolean readOptions(JsonObject p, JsonElement chosen, Line l) {
        JsonObject map = chosen != null && chosen.isJsonObject() ? chosen.getAsJsonObject() : new JsonObject();
        Map<String, JsonObject> options = new HashMap<>();
        for (JsonElement oe : p.getAsJsonArray("option")) options.put(str(oe.getAsJsonObject(), "optionId"), oe.getAsJsonObject());
        for (Map.Entry<String, JsonElement> e : map.entrySet()) {
            JsonObject option = options.get(e.getKey());
            if (option == null || !e.getValue().isJsonArray()) return false;
            List<String> values = new ArrayList<>();
            for (JsonElement v : e.getValue().getAsJsonArray()) {
                if (v.isJsonNull() || value(option, v.getAsString()) == null) return false;
                values.add(v.getAsString());
            }
            if (values.size() > CatalogEndpoints.intOr(str(option, "max"), Integer.MAX_VALUE)) return false;
            l.options.put(e.getKey(), values);
        }
        for (JsonObject option : options.values())
            if ("1".equals(str(option, "is_required"))
                    && l.options.getOrDefault(str(option, "optionId"), List.of()).size() < Math.max(1, CatalogEndpoints.intOr(str(option, "min"), 1)))
                return false;
        return true;
    }

    // ---- status changes ----

    /**
     * The app's report of an order paid by DBS Points / POSB Daily$ (amount: what the bank took, null if nothing):
     * paid when it covers the order's DBS part, failed otherwise.
     */
    void dbsReported(String orderNo, BigDecimal amount) {
        synchronized (st) {
            Order o = orders.get(orderNo);
            if (o != null && o.status == 1)
                for (Payment p : o.payments)
                    if (DBS.equals(p.method)) {
                        if (amount != null && amount.add(TOLERANCE).compareTo(p.amount) >= 0) paid(o);
                        else unpaid(o, 10, "3");
                    }
        }
    }

    /** The payment went through: the order waits for the stalls, the customer is told. */
    private void paid(Order o) {
        o.status = 2;
        o.paymentStatus = "2";
        if (o.requestId != null) requests.get(o.requestId).status = "2";
        notifyChange(o, "Order placed", "has been placed");
    }

    /** The order ends unpaid (status 10 failed, 6 cancelled): the stock, e-wallet and points go back. */
    private void unpaid(Order o, int status, String paymentStatus) {
        o.status = status;
        o.paymentStatus = paymentStatus;
        String outletName = str(cat.outlet(o.outletId), "title");
        for (Sub s : o.subs) for (Line l : s.lines) cat.addStock(l.productId, l.qty);
        for (Payment p : o.payments) {
            if (WALLET.equals(p.method)) st.changeWallet(o.customerId, p.amount, "Refund for order " + o.orderNo, outletName);
            if (POINTS.equals(p.method)) st.changePoints(o.customerId, p.points, null, "Refund for order " + o.orderNo, outletName);
        }
        if (status == 10) notifyChange(o, "Payment failed", "could not be paid");
        else notifyChange(o, "Order cancelled", "has been cancelled");
    }

    /** One notification per stall for dine-in and take-away, one per order for delivery. */
    private void notifyChange(Order o, String title, String what) {
        JsonObject outlet = cat.outlet(o.outletId);
        for (Sub s : o.subs) {
            JsonObject n = new JsonObject();
            n.addProperty("notification_type", 1);
            n.addProperty("title", title);
            n.addProperty("order_type", o.dining);
            n.addProperty("order_id", s.orderId);
            n.addProperty("order_no", o.orderNo);
            n.addProperty("outlet_name", str(outlet, "title"));
            n.addProperty("status", String.valueOf(o.status));
            if ("3".equals(o.dining)) {
                n.addProperty("message", "Your delivery order " + o.orderNo + " from " + str(outlet, "title") + " " + what + ".");
                cat.notify(o.customerId, n);
                return;
            }
            String stallName = str(cat.stall(s.storeId), "title");
            n.addProperty("store_name", stallName);
            n.addProperty("store_id", s.storeId);
            n.addProperty("token_number", s.token);
            n.addProperty("message", "Your order " + o.orderNo + " at " + stallName + " (token " + s.token + ") " + what + ".");
            cat.notify(o.customerId, n);
        }
    }

    // ---- answers ----

    /** TakeAwayOrderData: one stall's part of an order. */
    private JsonObject takeAway(Order o, Sub s) {
        JsonObject outlet = cat.outlet(o.outletId), stall = cat.stall(s.storeId);
        JsonObject r = new JsonObject();
        r.addProperty("order_id", s.orderId);
        r.addProperty("order_no", o.orderNo);
        r.addProperty("receipt_no", s.receiptNo);
        r.addProperty("order_date", o.created);
        r.addProperty("outlet_id", o.outletId);
        r.addProperty("outlet_name", str(outlet, "title"));
        r.addProperty("outlet_location", str(outlet, "location"));
        r.addProperty("is_favorite", cat.isFavourite(o.customerId, o.outletId) ? "1" : "2");
        r.addProperty("store_id", s.storeId);
        r.addProperty("store_name", str(stall, "title"));
        r.addProperty("location", str(stall, "location"));
        r.addProperty("token_number", s.token);
        r.addProperty("status", String.valueOf(o.status));
        r.addProperty("preparation_time", s.prep);
        r.addProperty("payment_method", paymentNames(o));
        r.addProperty("payment_mode", paymentMethods(o));
        r.addProperty("payment_status", o.paymentStatus);
        r.addProperty("coupon", s.coupon);
        r.addProperty("discount_amount", money(s.discount));
        r.addProperty("promotion_discount", money(s.discount));
        r.addProperty("stall_discount", money(s.stallDiscount));
        r.addProperty("discount_percent", stall.get("stall_discount").getAsInt());
        r.addProperty("gst", money(gst(s.total, stall)));
        r.addProperty("gst_percentage", str(stall, "tax_percentage"));
        r.addProperty("gst_registration_no", str(stall, "gst_registration_no"));
        r.addProperty("subtotal", money(s.subtotal));
        r.addProperty("total", money(s.total));
        r.addProperty("comment", "");
        r.addProperty("rating", "");
        r.addProperty("items", s.lines.size());
        r.add("item", items(o, s));
        r.add("store", new JsonArray());
        return r;
    }

    /** DeliveryOrderDetailsData: a delivery order with its stalls. */
    private JsonObject delivery(Order o) {
        JsonObject outlet = cat.outlet(o.outletId);
        JsonObject r = new JsonObject();
        r.addProperty("order_no", o.orderNo);
        r.addProperty("order_date", o.created);
        r.addProperty("order_status", o.status);
        r.addProperty("payment_status", o.paymentStatus);
        r.addProperty("payment_method", paymentNames(o));
        r.addProperty("captured_amount", money(paidTotal(o)));
        r.addProperty("delivery_charges", money(o.deliveryCharges));
        r.addProperty("delivery_charges_discount", money(o.deliveryDiscount));
        r.addProperty("small_basket_fee", money(o.smallBasketFee));
        r.addProperty("small_basket_fee_discount", money(o.basketDiscount));
        BigDecimal discount = o.feeCouponDiscount;
        for (Sub s : o.subs) discount = discount.add(s.discount);
        r.addProperty("discount_amount", money(discount));
        r.addProperty("discount_percent", 0);
        r.addProperty("coupon", o.coupon);
        r.addProperty("promotion_type", o.promotionType);
        r.addProperty("estimated_delivery_time", o.eta);
        r.addProperty("customer_address", o.address);
        r.addProperty("lat", o.lat);
        r.addProperty("long", o.lng);
        r.addProperty("remarks", o.remarks);
        r.addProperty("mobile", o.mobile);
        r.addProperty("country_code", o.countryCode);
        r.addProperty("outlet_code", o.outletId);
        r.addProperty("outlet_name", str(outlet, "title"));
        r.addProperty("outlet_location", str(outlet, "location"));
        r.addProperty("outlet_lat", str(outlet, "map_latitude"));
        r.addProperty("outlet_long", str(outlet, "map_longitude"));
        r.addProperty("wet_weather_message", str(st.seed.getAsJsonObject("delivery"), "wet_weather_message"));
        r.addProperty("zeek_order_id", "");
        JsonArray stores = new JsonArray();
        for (Sub s : o.subs) {
            JsonObject stall = cat.stall(s.storeId), x = new JsonObject();
            x.addProperty("order_id", s.orderId);
            x.addProperty("store_id", s.storeId);
            x.addProperty("store_name", str(stall, "title"));
            x.addProperty("status", String.valueOf(o.status));
            x.addProperty("preparation_time", s.prep);
            x.addProperty("coupon", s.coupon);
            x.addProperty("discount_amount", money(s.discount.add(s.stallDiscount)));
            x.addProperty("discount_percent", stall.get("stall_discount").getAsInt());
            x.addProperty("gst", money(gst(s.total, stall)));
            x.addProperty("gst_percentage", str(stall, "tax_percentage"));
            x.addProperty("gst_registration_no", str(stall, "gst_registration_no"));
            x.addProperty("items", s.lines.size());
            x.addProperty("total", money(s.total));
            x.add("item", items(o, s));
            stores.add(x);
        }
        r.add("store", stores);
        return r;
    }

    /** ItemX / ItemDetails: the lines of a stall order, the options chosen by name. */
    private JsonArray items(Order o, Sub s) {
        JsonArray list = new JsonArray();
        for (Line l : s.lines) {
            JsonObject i = new JsonObject();
            i.addProperty("item_id", l.productId);
            i.addProperty("item_name", l.name);
            i.addProperty("item_price", money(l.unit));
            i.addProperty("qty", String.valueOf(l.qty));
            i.addProperty("row_total", money(l.rowTotal));
            i.addProperty("instruction", l.instruction);
            i.addProperty("dining_choice", o.dining);
            JsonArray options = new JsonArray();
            JsonObject p = cat.product(l.productId);
            for (Map.Entry<String, List<String>> e : l.options.entrySet())
                for (String v : e.getValue()) {
                    JsonObject name = new JsonObject();
                    name.addProperty("name", str(value(option(p, e.getKey()), v), "value"));
                    options.add(name);
                }
            i.add("option", options);
            list.add(i);
        }
        return list;
    }

    /** CurrentOrderData: an order under way as the home screen's carousel shows it. */
    private JsonObject current(Order o, Sub s, String name, String image) {
        JsonObject r = new JsonObject();
        r.addProperty("order_id", Integer.parseInt(s.orderId));
        r.addProperty("order_type", Integer.parseInt(o.dining));
        r.addProperty("order_status", String.valueOf(o.status));
        r.addProperty("status", statusLabel(o.status));
        r.addProperty("token_number", "3".equals(o.dining) ? "" : s.token);
        r.addProperty("store_name", name);
        r.addProperty("store_image", image);
        return r;
    }

    /** OrderStatusOption: the delivery steps, with the order's times when there is one. */
    private static JsonArray statusOptions(Order o) {
        String placed = "", delivered = "";
        if (o != null) {
            placed = LocalDateTime.parse(o.created, CatalogEndpoints.DATE_TIME).atOffset(ZoneOffset.UTC)
                    .atZoneSameInstant(CatalogEndpoints.LOCAL).format(HH_MM);
            String[] window = o.eta.split(" - ");
            delivered = window[window.length - 1];
        }
        String[][] steps = {{"Order placed", placed}, {"Preparing", ""}, {"Out for delivery", ""}, {"Delivered", delivered}};
        JsonArray list = new JsonArray();
        for (String[] step : steps) {
            JsonObject s = new JsonObject();
            s.addProperty("status_label", step[0]);
            s.addProperty("est_label", step[1]);
            list.add(s);
        }
        return list;
    }

    /** A product as a cart line (ProductData with quantity, instruction, prices and the choices made). */
    private JsonObject cartProduct(JsonObject p, Line l) {
        JsonObject r = cat.productJson(p);
        BigDecimal unit = unitPrice(p, l.options);
        r.addProperty("quantity", l.qty);
        r.addProperty("instruction", l.instruction);
        r.addProperty("final_price", str(p, p.has("special_price") ? "special_price" : "price"));
        r.addProperty("row_total", money(unit.multiply(BigDecimal.valueOf(l.qty))));
        BigDecimal spUnit = unit.subtract(new BigDecimal(r.get("final_price").getAsString())).add(new BigDecimal(str(p, "price")));
        r.addProperty("sp_row_total", money(spUnit.multiply(BigDecimal.valueOf(l.qty))));
        JsonObject optionMap = new JsonObject(), checkOptionMap = new JsonObject();
        for (JsonElement oe : r.getAsJsonArray("option")) {
            JsonObject option = oe.getAsJsonObject();
            List<String> chosen = l.options.getOrDefault(str(option, "optionId"), List.of());
            boolean radio = "1".equals(str(option, "min")) && "1".equals(str(option, "max")) && "1".equals(str(option, "is_required"));
            JsonArray names = new JsonArray(), ids = new JsonArray();
            if (radio) {
                option.addProperty("selectedOption", chosen.isEmpty() ? -1 : Integer.parseInt(chosen.get(0)));
                if (!chosen.isEmpty()) optionMap.addProperty(str(option, "label"), str(value(option, chosen.get(0)), "value"));
            } else {
                option.addProperty("selectedOption", -1);
                for (String v : chosen) {
                    names.add(str(value(option, v), "value"));
                    ids.add(Integer.parseInt(v));
                }
                if (!chosen.isEmpty()) checkOptionMap.add(str(option, "optionId"), names.deepCopy());
            }
            option.add("selectedOptions", names);
            option.add("selectedOptionsID", ids);
        }
        r.add("optionMap", optionMap);
        r.add("checkOptionMap", checkOptionMap);
        return r;
    }

    private static JsonObject orderList(JsonArray data, String emptyMessage) {
        JsonObject r = base(data.size() == 0 ? emptyMessage : null);
        r.add("data", data);
        r.add("merchant_txn_ref", new JsonArray());
        return r;
    }

    // ---- lookups and sums ----

    /** The customer a call is for; refuses with 401 when there is none. */
    private String customer(BackendStub.Call c) {
        String cu = st.customerOf(c);
        if (cu == null) throw new Refusal(unauthenticated());
        return cu;
    }

    /** One of the customer's orders by order_no; refuses with 400 when there is none. */
    private Order own(String cu, String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null || !o.customerId.equals(cu)) throw new Refusal(bad("Order " + orderNo + " was not found."));
        return o;
    }

    /** The order and stall order with this stall order id, of this customer. */
    private Object[] sub(String cu, String orderId) {
        for (Order o : orders.values())
            if (o.customerId.equals(cu)) for (Sub s : o.subs) if (s.orderId.equals(orderId)) return new Object[]{o, s};
        throw new Refusal(bad("Order not found."));
    }

    private List<Order> newestFirst(String cu) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) if (o.customerId.equals(cu)) list.add(o);
        Collections.reverse(list);
        return list;
    }

    private JsonObject savedCard(String cu, String method, String cardId) {
        for (JsonObject card : st.savedCards.getOrDefault(cu, List.of()))
            if (method.equals(str(card, "method_id")) && (PAYLAH_EXPRESS.equals(method) || cardId.equals(str(card, "id")))) return card;
        return null;
    }

    /** The seed coupon with this code (running or not), or null. */
    private JsonObject findCoupon(String code) {
        if (st.seed.has("coupons"))
            for (JsonElement e : st.seed.getAsJsonArray("coupons"))
                if (code.equalsIgnoreCase(str(e.getAsJsonObject(), "promo_code"))) return e.getAsJsonObject();
        return null;
    }

    /** The seed coupon with this code, still running; refuses with 400 otherwise. */
    private JsonObject coupon(String code) {
        if (st.seed.has("coupons"))
            for (JsonElement e : st.seed.getAsJsonArray("coupons")) {
                JsonObject coupon = e.getAsJsonObject();
                if (!code.equalsIgnoreCase(str(coupon, "promo_code"))) continue;
                String now = gmtNow();
                if (str(coupon, "start_datetime").compareTo(now) > 0 || str(coupon, "end_datetime").compareTo(now) < 0)
                    throw new Refusal(bad("Coupon " + str(coupon, "promo_code") + " has expired."));
                return coupon;
            }
        throw new Refusal(bad("Coupon code " + code + " is not valid."));
    }

    /** The stalls among storeIds that the coupon applies to, for the dining choice; refuses when there is none. */
    private List<String> eligibleStores(JsonObject coupon, String dining, List<String> storeIds) {
        if (!has(coupon.getAsJsonArray("dining_choices"), dining))
            throw new Refusal(bad("Coupon " + str(coupon, "promo_code") + " can't be used for " + diningName(dining) + " orders."));
        JsonArray only = coupon.getAsJsonArray("store_ids");
        List<String> eligible = new ArrayList<>();
        for (String id : storeIds) if (only.size() == 0 || has(only, id)) eligible.add(id);
        if (eligible.isEmpty()) throw new Refusal(bad("Coupon " + str(coupon, "promo_code") + " does not apply to the stalls in your cart."));
        return eligible;
    }

    private static void checkMinimum(JsonObject coupon, BigDecimal spend) {
        BigDecimal min = new BigDecimal(str(coupon, "minimum_order_amount"));
        if (spend.compareTo(min) < 0)
            throw new Refusal(bad("Coupon " + str(coupon, "promo_code") + " needs a spend of S$" + money(min) + " at the stalls it applies to."));
    }

    /** The unit price (special price when there is one) plus the chosen options' prices. */
    private static BigDecimal unitPrice(JsonObject p, Map<String, List<String>> options) {
        BigDecimal unit = new BigDecimal(str(p, p.has("special_price") ? "special_price" : "price"));
        for (Map.Entry<String, List<String>> e : options.entrySet())
            for (String v : e.getValue()) unit = unit.add(new BigDecimal(str(value(option(p, e.getKey()), v), "price")));
        return unit;
    }

    private static JsonObject option(JsonObject p, String optionId) {
        for (JsonElement oe : p.getAsJsonArray("option")) if (optionId.equals(str(oe.getAsJsonObject(), "optionId"))) return oe.getAsJsonObject();
        return null;
    }

    private static JsonObject value(JsonObject option, String valueId) {
        if (option != null) for (JsonElement ve : option.getAsJsonArray("value")) if (valueId.equals(str(ve.getAsJsonObject(), "value_id"))) return ve.getAsJsonObject();
        return null;
    }

    /** The delivery fee for a distance: the base charge times the distance slab's factor, rounded up to 10 cents. */
    private BigDecimal deliveryFee(double metres) {
        JsonObject d = st.seed.getAsJsonObject("delivery");
        double km = metres / 1000;
        String factor = "0";
        for (JsonElement e : d.getAsJsonArray("distance")) {
            JsonObject slab = e.getAsJsonObject();
            if (Double.parseDouble(str(slab, "from")) <= km && Double.parseDouble(str(slab, "to")) > km) { factor = str(slab, "fee"); break; }
        }
        return new BigDecimal(str(d, "base_delivery_charges")).multiply(new BigDecimal(factor)).setScale(1, RoundingMode.CEILING);
    }

    /** The small basket fee for an order total: the base charge times the basket slab's factor, rounded up to 10 cents. */
    private BigDecimal basketFee(BigDecimal total) {
        JsonObject d = st.seed.getAsJsonObject("delivery");
        String factor = "0";
        for (JsonElement e : d.getAsJsonArray("slabs")) {
            JsonObject slab = e.getAsJsonObject();
            if (new BigDecimal(str(slab, "min")).compareTo(total) <= 0 && new BigDecimal(str(slab, "max")).compareTo(total) > 0) { factor = str(slab, "fee"); break; }
        }
        return new BigDecimal(str(d, "base_delivery_charges")).multiply(new BigDecimal(factor)).setScale(1, RoundingMode.CEILING);
    }

    /** "HH:mm - HH:mm" (Singapore time): the delivery window from now. */
    private String eta() {
        JsonObject d = st.seed.getAsJsonObject("delivery");
        LocalDateTime now = LocalDateTime.now(CatalogEndpoints.LOCAL);
        return now.plusMinutes(d.get("minutes_from").getAsInt()).format(HH_MM) + " - " + now.plusMinutes(d.get("minutes_to").getAsInt()).format(HH_MM);
    }

    private static double distanceTo(JsonObject outlet, double lat, double lng) {
        return CatalogEndpoints.distance(lat, lng, Double.parseDouble(str(outlet, "map_latitude")), Double.parseDouble(str(outlet, "map_longitude")));
    }

    /** The GST within a GST-inclusive amount. */
    private static BigDecimal gst(BigDecimal total, JsonObject stall) {
        BigDecimal pct = new BigDecimal(str(stall, "tax_percentage"));
        return total.multiply(pct).divide(HUNDRED.add(pct), 2, RoundingMode.HALF_UP);
    }

    private static BigDecimal total(ScanRequest q) {
        BigDecimal t = BigDecimal.ZERO;
        for (Line l : q.lines) t = t.add(l.rowTotal);
        return t;
    }

    private static BigDecimal paidTotal(Order o) {
        BigDecimal t = BigDecimal.ZERO;
        for (Payment p : o.payments) t = t.add(p.amount);
        return t;
    }

    private static BigDecimal cardAmount(Order o) {
        for (Payment p : o.payments) if (CARD.equals(p.method) || ENETS.equals(p.method)) return p.amount;
        return BigDecimal.ZERO;
    }

    private String methodName(String method) {
        if (WALLET.equals(method)) return "E-Wallet";
        if (POINTS.equals(method)) return "Reward Points";
        for (JsonElement m : st.seed.getAsJsonObject("payment").getAsJsonArray("methods"))
            if (method.equals(str(m.getAsJsonObject(), "method_id"))) return str(m.getAsJsonObject(), "name");
        return "";
    }

    private String paymentNames(Order o) {
        List<String> names = new ArrayList<>();
        for (Payment p : o.payments) names.add(methodName(p.method));
        return String.join(" + ", names);
    }

    private static String paymentMethods(Order o) {
        List<String> ids = new ArrayList<>();
        for (Payment p : o.payments) ids.add(p.method);
        return String.join(",", ids);
    }

    private static String statusLabel(int status) {
        return switch (status) {
            case 1, 8 -> "Payment in process";
            case 2 -> "Awaiting acknowledgement";
            case 3 -> "Acknowledged";
            case 4 -> "Ready for collection";
            case 9 -> "Unacknowledged";
            case 12 -> "Out for delivery";
            default -> "";
        };
    }

    private static String diningName(String dining) {
        return switch (dining) { case "1" -> "dine-in"; case "2" -> "take-away"; case "3" -> "delivery"; default -> dining; };
    }

    private static void problem(Map<String, Map<String, List<String>>> problems, String kind, String storeId, String productId) {
        problems.computeIfAbsent(kind, k -> new LinkedHashMap<>()).computeIfAbsent(storeId, k -> new ArrayList<>()).add(productId);
    }

    /** A product_price entry: the product's prices and its options' prices as they are now. */
    private static void priceChange(Map<String, JsonObject> changes, String storeId, JsonObject p) {
        JsonObject entry = changes.computeIfAbsent(storeId, k -> {
            JsonObject e = new JsonObject();
            e.addProperty("stall_id", k);
            e.add("products", new JsonArray());
            return e;
        });
        JsonObject product = new JsonObject();
        product.addProperty("product_id", str(p, "productId"));
        product.addProperty("price", str(p, "price"));
        if (p.has("special_price")) product.addProperty("special_price", str(p, "special_price"));
        JsonArray options = new JsonArray();
        for (JsonElement oe : p.getAsJsonArray("option")) {
            JsonObject o = new JsonObject();
            o.addProperty("option_id", str(oe.getAsJsonObject(), "optionId"));
            JsonArray values = new JsonArray();
            for (JsonElement ve : oe.getAsJsonObject().getAsJsonArray("value")) {
                JsonObject v = new JsonObject();
                v.addProperty("value_id", str(ve.getAsJsonObject(), "value_id"));
                v.addProperty("price", str(ve.getAsJsonObject(), "price"));
                values.add(v);
            }
            o.add("values", values);
            options.add(o);
        }
        product.add("options", options);
        entry.getAsJsonArray("products").add(product);
    }

    private static Refusal refuse417(JsonObject data) {
        JsonObject r = err(417, "Some items in your cart need your attention.");
        r.add("data", data);
        return new Refusal(json(417, r));
    }

    private static JsonArray array(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
    }

    /** A number the app sent as a number or as text ("$" and spaces dropped); null when missing or not a number. */
    private static BigDecimal decimal(JsonElement e) {
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : decimal(e.getAsString());
    }

    private static BigDecimal decimal(String s) {
        try { return s == null || s.isBlank() ? null : new BigDecimal(s.replace("$", "").trim()); } catch (NumberFormatException e) { return null; }
    }

    private static BigDecimal orZero(BigDecimal d) { return d == null ? BigDecimal.ZERO : d; }

    static String money(BigDecimal d) { return d.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    private static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }
}
