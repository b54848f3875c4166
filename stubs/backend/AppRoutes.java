// Part of the backend stand-in (BackendServer): the app update check. Each client (clientName) has its latest release in
// update.json (put under data "releases", so tests may change it); the answer is that release with its apk link made
// absolute (the apk is served from img/apk/). The client compares the version itself.
package com.welrozo.stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


final class AppRoutes {

    static void register(BackendServer s) {
        s.data.add("releases", BackendServer.read("update.json"));
        s.routes.put("common/checkVersion", req -> {
            String client = req.str("clientName", "");
            JsonElement release = s.data.getAsJsonObject("releases").get(client);
            if (release == null) throw new BackendServer.ApiError("404", "未知客户端: " + client);
            JsonObject out = release.getAsJsonObject().deepCopy();
            out.addProperty("clientName", client);
            out.addProperty("downloadLink", req.baseUrl + out.get("downloadLink").getAsString());
            return out;
        });
    }
}
