// Part of the backend stand-in (stubs/): the session endpoints (guest token, version check), and the list of
// the other groups of endpoints, each in its own class. Every endpoint answers from the stand-in's state in
// the JSON shape of the app's model class named beside it.
package stubs;

import static stubs.BackendStub.err;
import static stubs.BackendStub.json;
import static stubs.BackendStub.ok;

import com.google.gson.JsonObject;

final class Endpoints {
    private Endpoints() {}

    static void register(BackendStub s) {
        Store st = s.store;
        registerGroups(s);

        // ClientCredentialsResponse: a guest token for the client credentials grant.
        s.on("POST laravel/oauth/token", c -> {
            if (!"client_credentials".equals(c.f("grant_type")))
                return json(400, err(400, "Unsupported grant type"));
            JsonObject o = new JsonObject();
            o.addProperty("code", 200);
            o.addProperty("token_type", "Bearer");
            o.addProperty("expires_in", "31536000");
            o.addProperty("access_token", st.issueToken(""));
            return ok(o);
        });

        // SplashResponse: the update check against the seed's version rules, plus the app's switches.
        s.on("GET version/info", c -> {
            if (!st.knows(c.token)) return json(401, err(401, "Unauthenticated."));
            JsonObject app = st.seed.getAsJsonObject("app");
            String version = c.q("app_version") == null ? "0" : c.q("app_version");
            JsonObject data = new JsonObject();
            if (Store.compareVersions(version, app.get("min_version").getAsString()) < 0) {
                data.addProperty("status", 2);
                data.addProperty("message", app.get("force_update_message").getAsString());
            } else if (Store.compareVersions(version, app.get("latest_version").getAsString()) < 0) {
                data.addProperty("status", 1);
                data.addProperty("message", app.get("update_message").getAsString());
            } else {
                data.addProperty("status", 0);
                data.addProperty("message", "");
            }
            JsonObject o = app.getAsJsonObject("switches").deepCopy();
            o.addProperty("code", 200);
            o.add("data", data);
            o.add("dining_choice_options", st.seed.get("dining_choice_options"));
            return ok(o);
        });
    }

    /** The other groups of endpoints. */
    private static void registerGroups(BackendStub s) {
        AccountEndpoints.register(s);
        CatalogEndpoints.register(s);
        OrderEndpoints.register(s);
        RewardEndpoints.register(s);
        BankEndpoints.register(s);
        HelpEndpoints.register(s);
        FacebookStandIn.register(s);
    }
}
