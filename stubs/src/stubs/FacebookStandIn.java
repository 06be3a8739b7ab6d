// Part of the backend stand-in (stubs/): Facebook's side of "Log in with Facebook", which the Facebook SDK
// (facebook-login 16.3) talks to: its sign-in dialog, which signs a Facebook user in to the app and hands the SDK an
// access token with the permissions granted, and the Graph API's /me (API version v16.0, the SDK's), which answers
// the fields asked for the user of that token. The Facebook users are the seed's "facebook_users". The host
// points the SDK's Graph host at this server (the app's code and the SDK stay as they are).
package stubs;

import static stubs.BackendStub.json;
import static stubs.BackendStub.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class FacebookStandIn {
    private static final Map<Store, FacebookStandIn> BY_STORE = Collections.synchronizedMap(new WeakHashMap<>());
    /** Seconds an access token lasts (Facebook's long-lived tokens: 60 days). */
    private static final long EXPIRES_IN = 60L * 24 * 3600;
    private static final String APP_SECRET = "stand-in app secret";

    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Access tokens issued: token -> Facebook user id. */
    private final Map<String, String> tokens = new LinkedHashMap<>();

    private FacebookStandIn(Store st) {
        if (st.seed.has("facebook_users"))
            for (JsonElement e : st.seed.getAsJsonArray("facebook_users"))
                users.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject().deepCopy());
    }

    static void register(BackendStub s) {
        FacebookStandIn f = new FacebookStandIn(s.store);
        BY_STORE.put(s.store, f);
        // Graph API /me: the fields asked for ("fields", comma-separated), of the user the access token stands for
        // (the graph path "/me" comes as v16.0//me, which Graph takes as v16.0/me).
        BackendStub.Handler me = c -> {
            JsonObject user;
            synchronized (f) { user = f.users.get(f.tokens.get(String.valueOf(c.q("access_token")))); }
            if (user == null) return json(400, graphError("Invalid OAuth access token.", 190));
            JsonObject o = new JsonObject();
            String fields = c.q("fields") == null ? "id,name" : c.q("fields");
            for (String k : fields.split(","))
                if (user.has(k.trim())) o.add(k.trim(), user.get(k.trim()));
            return ok(o);
        };
        s.on("GET v16.0/me", me);
        s.on("GET v16.0//me", me);
    }

    /** The Facebook side of a running stand-in. */
    public static FacebookStandIn of(BackendStub s) { return BY_STORE.get(s.store); }

    /**
     * The sign-in dialog: the Facebook user with this e-mail address signs in to the app and grants the permissions
     * asked. What the dialog hands back to the SDK (its redirect's parameters): access_token, expires_in (seconds),
     * granted_scopes (comma-separated) and signed_request (signature.payload, the payload holding the user_id);
     * null when no such user.
     */
    public synchronized Map<String, String> signIn(String email, Collection<String> permissions) {
        for (JsonObject u : users.values())
            if (email.equalsIgnoreCase(u.get("email").getAsString())) {
                String token = "EAA" + UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, u.get("id").getAsString());
                JsonObject signed = new JsonObject();
                signed.addProperty("algorithm", "HMAC-SHA256");
                signed.addProperty("issued_at", System.currentTimeMillis() / 1000);
                signed.addProperty("user_id", u.get("id").getAsString());
                String payload = Base64.getEncoder().encodeToString(signed.toString().getBytes(StandardCharsets.UTF_8));
                Map<String, String> answer = new LinkedHashMap<>();
                answer.put("access_token", token);
                answer.put("expires_in", String.valueOf(EXPIRES_IN));
                answer.put("granted_scopes", String.join(",", permissions));
                answer.put("signed_request", sign(payload) + "." + payload);
                return answer;
            }
        return null;
    }

    /** The signature of a signed_request: HMAC-SHA256 of the payload with the app's secret (here the stand-in's). */
    private static String sign(String payload) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(APP_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(payload.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject graphError(String message, int code) {
        JsonObject e = new JsonObject();
        e.addProperty("message", message);
        e.addProperty("type", "OAuthException");
        e.addProperty("code", code);
        JsonObject o = new JsonObject();
        o.add("error", e);
        return o;
    }
}
