// Part of the backend stand-in (stubs/): the accounts group. Log-in (mobile or e-mail + password, or Facebook),
// sign-up with an SMS OTP, forgotten and changed passwords, mobile verification, the profile and its image,
// delivery addresses, log-out and account deletion, and the address search (OneMap's api/common/elastic/search,
// over the seed's "addresses_search"). Customers live in Store.customers (seed key "customers"). No SMS goes
// out: each OTP issued is printed as "OTP <code> for <mobile>" and can be read with
// AccountEndpoints.of(stub).latestOtp(mobile).
package stubs;

import static stubs.BackendStub.err;
import static stubs.BackendStub.json;
import static stubs.BackendStub.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.WeakHashMap;

public final class AccountEndpoints {
    private static final Map<Store, AccountEndpoints> BY_STORE = Collections.synchronizedMap(new WeakHashMap<>());
    /** Seconds the app waits before it offers to send an OTP again. */
    private static final String RESEND_AFTER = "30";
    /** The ProfileData keys, as the app reads them. */
    private static final String[] PROFILE = {"birthdate", "country_code", "email", "facebook_id", "firstname",
            "gender", "device_token", "id", "is_mobile_verified", "mobile", "referrer_code", "newsSubscription",
            "notification_flag", "profile_image", "registered_with"};
    private static final String[] ADDRESS = {"name", "address", "lat", "long", "pincode", "street_name", "unit_number"};
    private static final int SEARCH_PAGE_SIZE = 10;

    /** An OTP issued: what it is for ("register", "forgot" or "mobile"), to which number, for whom. */
    private static final class Otp {
        String id, code, purpose, mobile, countryCode, customerId;
        JsonObject signUp;
        boolean validated;
    }

    private final BackendStub stub;
    private final Store st;
    private final Map<String, Otp> otps = new LinkedHashMap<>();
    /** Sign-ups waiting for their OTP, by country code + mobile. */
    private final Map<String, JsonObject> pendingSignUps = new LinkedHashMap<>();
    private final Map<String, String> latestCodes = new LinkedHashMap<>();
    private final Random random = new SecureRandom();
    private int nextCustomer, nextAddress, nextOtp, nextFile;

    private AccountEndpoints(BackendStub s) {
        stub = s;
        st = s.store;
        for (JsonObject cu : st.customers.values()) {
            nextCustomer = Math.max(nextCustomer, number(str(cu, "id")));
            if (cu.has("addresses"))
                for (JsonElement a : cu.getAsJsonArray("addresses"))
                    nextAddress = Math.max(nextAddress, number(str(a.getAsJsonObject(), "id")));
        }
    }

    static void register(BackendStub s) {
        AccountEndpoints a = new AccountEndpoints(s);
        BY_STORE.put(s.store, a);
        a.routes();
    }

    /** The accounts group of a running stand-in. */
    public static AccountEndpoints of(BackendStub s) { return BY_STORE.get(s.store); }

    /** The code of the last OTP issued for a mobile number (any purpose), or null if none was. */
    public String latestOtp(String mobile) {
        synchronized (st) { return latestCodes.get(digits(mobile)); }
    }

    private void on(String key, BackendStub.Handler h) {
        stub.on(key, c -> { synchronized (st) { return h.handle(c); } });
    }

    private void routes() {
        // LoginResponse: the credentials against the stored customer, or a Facebook id (a new one signs up).
        on("POST customer/login", c -> {
            String facebookId = v(c, "facebook_id");
            JsonObject cu;
            if (facebookId != null) {
                cu = find("facebook_id", facebookId);
                String email = v(c, "email");
                if (cu == null && email != null && (cu = findEmail(email)) != null)
                    cu.addProperty("facebook_id", facebookId);
                if (cu == null) {
                    cu = newCustomer(v(c, "firstname"), "", "", email, "");
                    cu.addProperty("facebook_id", facebookId);
                    cu.addProperty("registered_with", "facebook");
                    cu.addProperty("profile_image", orEmpty(v(c, "profile_image_url")));
                    cu.addProperty("newsSubscription", "subscribed".equals(v(c, "newsSubscription")) ? "subscribed" : "unsubscribed");
                }
            } else {
                String user = v(c, "username"), password = v(c, "password");
                if (user == null || password == null)
                    return bad("Please enter your mobile number or e-mail address and your password.");
                cu = user.contains("@") ? findEmail(user) : findMobile(user, v(c, "country_code"));
                if (cu == null || !password.equals(str(cu, "password")))
                    return bad("The mobile number, e-mail address or password is incorrect.");
            }
            if (v(c, "fcm_token") != null) cu.addProperty("device_token", v(c, "fcm_token"));
            return ok(login(cu));
        });

        // SignUpResponse: the sign-up waits for the OTP sent to the mobile (both the direct and the OTP request).
        BackendStub.Handler signUp = c -> {
            String mobile = v(c, "mobile"), cc = orEmpty(v(c, "country_code"));
            if (mobile == null) return bad("Please enter your mobile number.");
            if (findMobile(mobile, cc) != null) return bad("This mobile number is already registered.");
            String key = cc + digits(mobile);
            JsonObject p = pendingSignUps.containsKey(key) ? pendingSignUps.get(key) : new JsonObject();
            for (String k : new String[] {"name", "email", "password", "newsSubscription", "referrer_code", "fcm_token"})
                if (v(c, k) != null) p.addProperty(k, v(c, k));
            p.addProperty("mobile", mobile);
            p.addProperty("country_code", cc);
            if (!p.has("name") || !p.has("password")) return bad("Please enter your name and a password.");
            if (p.has("email") && findEmail(str(p, "email")) != null)
                return bad("This e-mail address is already registered.");
            if (p.has("referrer_code") && find("referrer_code", str(p, "referrer_code").trim()) == null)
                return bad("The referrer code is not valid.");
            pendingSignUps.put(key, p);
            Otp o = issue("register", mobile, cc, null);
            o.signUp = p;
            return ok(otpReply(o, "An OTP has been sent to your mobile number.", false));
        };
        on("POST customer/profile", signUp);
        on("POST customer/profile/sendRegistrationOtp", signUp);

        // LoginResponse: the account is created once the sign-up's OTP is given.
        on("POST customer/profile/register", c -> {
            Otp o = otps.get(orEmpty(v(c, "otp_id")));
            if (o == null || !"register".equals(o.purpose)) return bad("This OTP is no longer valid. Please request a new one.");
            if (!o.code.equals(v(c, "otp_code"))) return bad("The OTP you entered is incorrect.");
            otps.remove(o.id);
            pendingSignUps.remove(o.countryCode + digits(o.mobile));
            if (findMobile(o.mobile, o.countryCode) != null) return bad("This mobile number is already registered.");
            JsonObject p = o.signUp;
            JsonObject cu = newCustomer(str(p, "name"), o.mobile, o.countryCode, str(p, "email"), str(p, "password"));
            cu.addProperty("is_mobile_verified", "1");
            cu.addProperty("device_token", str(p, "fcm_token"));
            cu.addProperty("newsSubscription", "unsubscribed".equals(str(p, "newsSubscription")) ? "unsubscribed" : "subscribed");
            if (p.has("referrer_code"))
                cu.addProperty("referred_by", str(find("referrer_code", str(p, "referrer_code").trim()), "id"));
            return ok(login(cu));
        });

        // ForgotPasswordResponse: an OTP to the registered mobile.
        on("POST customer/profile/forgotPassword", c -> {
            String mobile = v(c, "mobile");
            JsonObject cu = mobile == null ? null : findMobile(mobile, v(c, "country_code"));
            if (cu == null) return bad("This mobile number is not registered.");
            Otp o = issue("forgot", mobile, str(cu, "country_code"), str(cu, "id"));
            return ok(otpReply(o, "An OTP has been sent to your mobile number.", false));
        });

        // VerifyOtpData: checks a code; a forgotten-password OTP then allows one reset, a mobile OTP sets the
        // customer's verified number.
        BackendStub.Handler checkOtp = c -> {
            Otp o = otps.get(orEmpty(v(c, "otp_id")));
            if (o == null || "register".equals(o.purpose)) return bad("This OTP is no longer valid. Please request a new one.");
            if (!o.code.equals(v(c, "otp_code"))) return bad("The OTP you entered is incorrect.");
            if ("forgot".equals(o.purpose)) {
                o.validated = true;
                return ok(otpReply(o, "Your mobile number has been verified. Please set a new password.", true));
            }
            JsonObject cu = st.customer(c);
            if (cu == null || !str(cu, "id").equals(o.customerId)) return unauthenticated();
            if (takenByOther(o.mobile, o.countryCode, cu)) return bad("This mobile number is already registered.");
            otps.remove(o.id);
            cu.addProperty("mobile", o.mobile);
            cu.addProperty("country_code", o.countryCode);
            cu.addProperty("is_mobile_verified", "1");
            return ok(otpReply(o, "Your mobile number has been verified.", true));
        };
        on("POST customer/profile/validateOtp", checkOtp);
        on("POST customer/profile/verifyOtp", checkOtp);

        // VerifyOtpData: an OTP to the number the logged-in customer wants to verify.
        on("POST customer/profile/sendOtp", c -> {
            JsonObject cu = st.customer(c);
            if (cu == null) return unauthenticated();
            String mobile = v(c, "mobile"), cc = orEmpty(v(c, "country_code"));
            if (mobile == null) return bad("Please enter your mobile number.");
            if (takenByOther(mobile, cc, cu)) return bad("This mobile number is already registered.");
            Otp o = issue("mobile", mobile, cc, str(cu, "id"));
            return ok(otpReply(o, "An OTP has been sent to your mobile number.", true));
        });

        // BaseResponse: a new password, once the forgotten-password OTP has been validated.
        on("POST customer/profile/resetPassword", c -> {
            String id = orEmpty(v(c, "customer_id")), password = v(c, "new_password");
            Otp o = null;
            for (Otp x : otps.values())
                if ("forgot".equals(x.purpose) && x.validated && id.equals(x.customerId)) o = x;
            JsonObject cu = st.customers.get(id);
            if (o == null || cu == null) return bad("Please verify the OTP sent to your mobile number first.");
            if (password == null) return bad("Please enter a new password.");
            otps.remove(o.id);
            cu.addProperty("password", password);
            return ok(base("Your password has been reset."));
        });

        // BaseResponse: the old password must match.
        on("PUT customer/changePassword", c -> {
            JsonObject cu = st.customer(c);
            if (cu == null) return unauthenticated();
            String old = v(c, "old_password"), password = v(c, "new_password");
            if (old == null || !old.equals(str(cu, "password"))) return bad("Your old password is incorrect.");
            if (password == null) return bad("Please enter a new password.");
            cu.addProperty("password", password);
            return ok(base("Your password has been changed."));
        });

        // ProfileResponse
        on("GET customer/profile", c -> {
            JsonObject cu = st.customer(c);
            return cu == null ? unauthenticated() : ok(profile(cu, null));
        });

        // ProfileResponse: name and e-mail, the two opt-ins, removing the image, or (multipart) a new image,
        // kept here and served at files/<name>.
        on("POST customer/updateProfile", c -> {
            JsonObject cu = st.customer(c);
            if (cu == null) return unauthenticated();
            String message;
            if (c.files.containsKey("profile_image")) {
                byte[] image = c.files.get("profile_image");
                String type = v(c, "image_type") == null ? "image/jpeg" : v(c, "image_type");
                String name = "profile_" + str(cu, "id") + "_" + (++nextFile) + (type.endsWith("png") ? ".png" : ".jpg");
                stub.on("GET files/" + name, x -> BackendStub.file(image, type));
                cu.addProperty("profile_image", stub.url() + "/files/" + name);
                message = "Your profile picture has been updated.";
            } else if ("true".equals(v(c, "remove_image"))) {
                cu.addProperty("profile_image", "");
                message = "Your profile picture has been removed.";
            } else {
                if (c.f("firstname") != null) {
                    if (v(c, "firstname") == null) return bad("Please enter your name.");
                    cu.addProperty("firstname", v(c, "firstname"));
                }
                if (c.f("email") != null) {
                    String email = orEmpty(v(c, "email"));
                    JsonObject other = email.isEmpty() ? null : findEmail(email);
                    if (other != null && other != cu) return bad("This e-mail address is already registered.");
                    cu.addProperty("email", email);
                }
                if (v(c, "notification_flag") != null) cu.addProperty("notification_flag", v(c, "notification_flag"));
                if (v(c, "newsSubscription") != null) cu.addProperty("newsSubscription", v(c, "newsSubscription"));
                message = "Your profile has been updated.";
            }
            return ok(profile(cu, message));
        });

        // AddressListResponse
        on("GET customer/address", c -> {
            JsonObject cu = st.customer(c);
            if (cu == null) return unauthenticated();
            JsonObject o = new JsonObject();
            o.addProperty("code", 200);
            o.add("data", addresses(cu).deepCopy());
            return ok(o);
        });

        // BaseResponse: a new address; the first one, or one sent with is_default "1", is the default.
        on("POST customer/address", c -> {
            JsonObject cu = st.customer(c);
            if (cu == null) return unauthenticated();
            if (v(c, "address") == null) return bad("Please select an address.");
            JsonObject a = new JsonObject();
            a.addProperty("id", String.valueOf(++nextAddress));
            for (String k : ADDRESS) a.addProperty(k, orEmpty(v(c, k)));
            boolean isDefault = "1".equals(v(c, "is_default")) || addresses(cu).size() == 0;
            a.addProperty("is_default", "2");
            addresses(cu).add(a);
            if (isDefault) makeDefault(cu, a);
            return ok(base("Your address has been added."));
        });

        // BaseResponse: the fields sent replace the address's; is_default "1" makes it the default.
        on("PUT customer/address", c -> {
            JsonObject cu = st.customer(c);
            if (cu == null) return unauthenticated();
            JsonObject a = address(cu, v(c, "address_id"));
            if (a == null) return json(404, err(404, "This address was not found."));
            for (String k : ADDRESS) if (c.f(k) != null) a.addProperty(k, c.f(k).trim());
            if ("1".equals(v(c, "is_default"))) makeDefault(cu, a);
            else if ("2".equals(v(c, "is_default"))) a.addProperty("is_default", "2");
            return ok(base("Your address has been updated."));
        });

        // BaseResponse
        on("DELETE customer/address", c -> {
            JsonObject cu = st.customer(c);
            if (cu == null) return unauthenticated();
            JsonObject a = address(cu, v(c, "address_id"));
            if (a == null) return json(404, err(404, "This address was not found."));
            addresses(cu).remove(a);
            return ok(base("Your address has been deleted."));
        });

        // BaseResponse: the token used is revoked (and the device no longer gets the customer's pushes).
        on("POST customer/logout", c -> {
            JsonObject cu = st.customer(c);
            if (cu == null) return unauthenticated();
            String device = v(c, "device_token");
            if (device != null && device.equals(str(cu, "device_token"))) cu.addProperty("device_token", "");
            st.tokens.remove(c.token);
            return ok(base("You have been logged out."));
        });

        // BaseResponse: the customer and every token of theirs are gone.
        on("DELETE customer/deleteCustomer", c -> {
            JsonObject cu = st.customer(c);
            if (cu == null) return unauthenticated();
            String id = str(cu, "id");
            st.customers.remove(id);
            st.tokens.values().removeIf(id::equals);
            otps.values().removeIf(o -> id.equals(o.customerId));
            return ok(base("Your account has been deleted."));
        });

        // AddressResponse (OneMap): the seed's addresses holding every word searched, ten to a page.
        on("GET api/common/elastic/search", c -> {
            String q = c.q("searchVal") == null ? "" : c.q("searchVal").trim().toUpperCase();
            boolean geometry = "Y".equalsIgnoreCase(c.q("returnGeom")), details = "Y".equalsIgnoreCase(c.q("getAddrDetails"));
            int page = Math.max(1, number(c.q("pageNum")));
            List<JsonObject> found = new ArrayList<>();
            JsonArray all = st.seed.has("addresses_search") ? st.seed.getAsJsonArray("addresses_search") : new JsonArray();
            for (JsonElement e : all) {
                JsonObject r = e.getAsJsonObject();
                String text = (str(r, "SEARCHVAL") + " " + str(r, "ADDRESS") + " " + str(r, "POSTAL")).toUpperCase();
                boolean match = !q.isEmpty();
                for (String w : q.split("\\s+")) match &= text.contains(w);
                if (match) found.add(r);
            }
            JsonArray results = new JsonArray();
            for (int i = (page - 1) * SEARCH_PAGE_SIZE; i < Math.min(found.size(), page * SEARCH_PAGE_SIZE); i++) {
                JsonObject r = found.get(i).deepCopy();
                if (!geometry) for (String k : new String[] {"X", "Y", "LATITUDE", "LONGITUDE"}) r.remove(k);
                if (!details) for (String k : new String[] {"BLK_NO", "ROAD_NAME", "BUILDING", "ADDRESS", "POSTAL"}) r.remove(k);
                results.add(r);
            }
            JsonObject o = new JsonObject();
            o.addProperty("found", found.size());
            o.addProperty("totalNumPages", (found.size() + SEARCH_PAGE_SIZE - 1) / SEARCH_PAGE_SIZE);
            o.addProperty("pageNum", page);
            o.add("results", results);
            return ok(o);
        });
    }

    // ---- customers

    private JsonObject newCustomer(String firstname, String mobile, String countryCode, String email, String password) {
        String id = String.valueOf(++nextCustomer);
        JsonObject cu = new JsonObject();
        for (String k : PROFILE) cu.addProperty(k, "");
        cu.addProperty("id", id);
        cu.addProperty("firstname", orEmpty(firstname));
        cu.addProperty("mobile", orEmpty(mobile));
        cu.addProperty("country_code", orEmpty(countryCode));
        cu.addProperty("email", orEmpty(email));
        cu.addProperty("password", orEmpty(password));
        cu.addProperty("is_mobile_verified", "0");
        cu.addProperty("notification_flag", "1");
        cu.addProperty("newsSubscription", "subscribed");
        cu.addProperty("registered_with", "mobile");
        String letters = orEmpty(firstname).toUpperCase().replaceAll("[^A-Z]", "");
        cu.addProperty("referrer_code", (letters.isEmpty() ? "KF" : letters.substring(0, Math.min(4, letters.length()))) + id);
        cu.add("addresses", new JsonArray());
        st.customers.put(id, cu);
        return cu;
    }

    private JsonObject find(String key, String value) {
        for (JsonObject cu : st.customers.values()) if (value.equals(str(cu, key))) return cu;
        return null;
    }

    private JsonObject findEmail(String email) {
        for (JsonObject cu : st.customers.values()) if (email.trim().equalsIgnoreCase(str(cu, "email"))) return cu;
        return null;
    }

    /** The customer with this mobile number (and calling code, when one is given). */
    private JsonObject findMobile(String mobile, String countryCode) {
        for (JsonObject cu : st.customers.values())
            if (!digits(mobile).isEmpty() && digits(mobile).equals(digits(str(cu, "mobile")))
                    && (countryCode == null || countryCode.isEmpty() || countryCode.equals(str(cu, "country_code"))))
                return cu;
        return null;
    }

    private boolean takenByOther(String mobile, String countryCode, JsonObject cu) {
        JsonObject other = findMobile(mobile, countryCode);
        return other != null && other != cu;
    }

    // ---- OTPs

    /** A new 4-digit code for the number; it replaces any earlier one for the same purpose and number. */
    private Otp issue(String purpose, String mobile, String countryCode, String customerId) {
        otps.values().removeIf(o -> o.purpose.equals(purpose) && digits(o.mobile).equals(digits(mobile)));
        Otp o = new Otp();
        o.id = String.valueOf(++nextOtp);
        o.code = String.format("%04d", random.nextInt(10000));
        o.purpose = purpose;
        o.mobile = mobile;
        o.countryCode = countryCode;
        o.customerId = customerId;
        otps.put(o.id, o);
        latestCodes.put(digits(mobile), o.code);
        System.out.println("OTP " + o.code + " for " + mobile);
        return o;
    }

    /** SignUpResponse / ForgotPasswordResponse (data: otp_id, resend_after) or VerifyOtpData (+ customer_id). */
    private static JsonObject otpReply(Otp o, String message, boolean withCustomer) {
        JsonObject d = new JsonObject();
        if (withCustomer) d.addProperty("customer_id", o.customerId);
        d.addProperty("otp_id", o.id);
        d.addProperty("resend_after", RESEND_AFTER);
        JsonObject r = new JsonObject();
        r.addProperty("code", 200);
        r.addProperty("message", message);
        r.add("data", d);
        return r;
    }

    // ---- replies

    /** LoginResponse: a new customer token, the profile and the default delivery address. */
    private JsonObject login(JsonObject cu) {
        JsonObject d = new JsonObject();
        d.addProperty("token_type", "Bearer");
        d.addProperty("expires_in", "31536000");
        d.addProperty("access_token", st.issueToken(str(cu, "id")));
        d.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        d.addProperty("oauth_token", "");
        d.addProperty("oauth_token_secret", "");
        for (String k : new String[] {"id", "firstname", "email", "mobile", "country_code", "facebook_id",
                "is_mobile_verified", "notification_flag", "registered_with", "referrer_code", "profile_image"})
            d.addProperty(k, str(cu, k));
        JsonObject a = null;
        for (JsonElement e : addresses(cu)) if ("1".equals(str(e.getAsJsonObject(), "is_default"))) a = e.getAsJsonObject();
        d.addProperty("address_id", a == null ? "" : str(a, "id"));
        d.addProperty("address_name", a == null ? "" : str(a, "name"));
        d.addProperty("delivery_address", a == null ? "" : str(a, "address"));
        d.addProperty("lat", a == null ? "" : str(a, "lat"));
        d.addProperty("lng", a == null ? "" : str(a, "long"));
        d.addProperty("pincode", a == null ? "" : str(a, "pincode"));
        d.addProperty("street_name", a == null ? "" : str(a, "street_name"));
        d.addProperty("unit_number", a == null ? "" : str(a, "unit_number"));
        d.addProperty("address_mobile", str(cu, "mobile"));
        d.addProperty("address_country_code", str(cu, "country_code"));
        d.addProperty("remarks", "");
        JsonObject r = new JsonObject();
        r.addProperty("code", 200);
        r.add("data", d);
        return r;
    }

    /** ProfileResponse */
    private static JsonObject profile(JsonObject cu, String message) {
        JsonObject d = new JsonObject();
        for (String k : PROFILE) d.addProperty(k, str(cu, k));
        JsonObject r = new JsonObject();
        r.addProperty("code", 200);
        if (message != null) r.addProperty("message", message);
        r.add("data", d);
        return r;
    }

    private static JsonObject base(String message) { return err(200, message); }

    private static BackendStub.Reply bad(String message) { return json(400, err(400, message)); }

    private static BackendStub.Reply unauthenticated() { return json(401, err(401, "Unauthenticated.")); }

    // ---- addresses

    private static JsonArray addresses(JsonObject cu) {
        if (!cu.has("addresses")) cu.add("addresses", new JsonArray());
        return cu.getAsJsonArray("addresses");
    }

    private static JsonObject address(JsonObject cu, String id) {
        for (JsonElement e : addresses(cu)) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private static void makeDefault(JsonObject cu, JsonObject a) {
        for (JsonElement e : addresses(cu)) e.getAsJsonObject().addProperty("is_default", e == a ? "1" : "2");
    }

    // ---- values

    /** A request field, trimmed; null when absent, empty or "null" (the app sends unset fields as "null"). */
    private static String v(BackendStub.Call c, String k) {
        String x = c.f(k);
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

    private static int number(String s) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return 0; }
    }
}
