// Stands in for the app's backend, which can't be had: the room's audience list, POST {proxy}mobile/userlist/...
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.List;

/**
 * POST {proxy}mobile/userlist/{roomId}/{type}/{batchCount}/{random} with the page in the "page" header
 * (ApiFactory.fetchUserList): the users in the room, batchCount a page, as
 * {code: 0, totalnum, data: [{userId, nickName, avatar, sort, level, vip, richLevel}]}, most valued first.
 */
final class AudienceList implements HttpHandler {
    private final Store store;

    AudienceList(Store store) {
        this.store = store;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String[] path = ex.getRequestURI().getPath().split("/");
        // "", "proxy", "mobile", "userlist", roomId, type, batchCount, random
        String roomId = path.length > 4 ? path[4] : "";
        int batch = path.length > 6 ? Integer.parseInt(path[6]) : 40;
        int page = 0;
        try {
            page = Integer.parseInt(ex.getRequestHeaders().getFirst("page"));
        } catch (RuntimeException ignored) {
            // no page header: the first page
        }
        List<Store.User> all;
        synchronized (store) {
            all = store.roomAudience(roomId);
        }
        all.sort((a, b) -> Integer.compare(sort(b), sort(a)));
        JsonArray data = new JsonArray();
        for (Store.User u : all.subList(Math.min(all.size(), page * batch), Math.min(all.size(), (page + 1) * batch))) {
            JsonObject o = new JsonObject();
            o.addProperty("userId", u.uid);
            o.addProperty("nickName", u.nickName);
            o.addProperty("avatar", u.avatarUrl);
            o.addProperty("sort", sort(u));
            // the web room's audience tab (LiveAudienceFragment) reads the levels too
            o.addProperty("level", u.level);
            o.addProperty("vip", u.vip);
            o.addProperty("richLevel", u.richLevel);
            data.add(o);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("totalnum", all.size());
        reply.add("data", data);
        Http.send(ex, 200, reply);
    }

    /** The room's own ordering (LevelFormatter.calcSort): vip level, then wealth, registered users. */
    private static int sort(Store.User u) {
        return (Math.min(u.vip, 99) * 100 + Math.min(u.richLevel, 99)) * 100 + 1;
    }
}
