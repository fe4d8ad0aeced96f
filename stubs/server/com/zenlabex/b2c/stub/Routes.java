/* Stand-in for the backend's routing (interface.example / interface.app.example /tos-server/, voip-gateway.example:2018 /voip/): maps a method and path to a handler. */
package com.zenlabex.b2c.stub;

import java.util.HashMap;
import java.util.Map;

/**
 * The endpoints of the stand-in server. A path without a leading "/" lies under
 * "/tos-server/api/user/{id}/" (the {id} reaches the handler as Exchange.pathId()); a path with
 * a leading "/" lies directly under "/tos-server/". voipGet/voipPost take paths under "/voip/";
 * webGet/webPost take the paths of the plain-http hosts (port 80), any other path.
 * Each area registers its routes in its own class (UserApi, ...), listed in StubServer.AREAS.
 */
public final class Routes {

    /** One endpoint: reads the exchange and answers through its reply helpers. */
    public interface Handler {
        void handle(Exchange x) throws Exception;
    }

    private static final Map<String, Handler> ROUTES = new HashMap<>();

    private Routes() {
    }

    public static void get(String path, Handler handler) {
        ROUTES.put("GET tos:" + path, handler);
    }

    public static void post(String path, Handler handler) {
        ROUTES.put("POST tos:" + path, handler);
    }

    public static void voipGet(String path, Handler handler) {
        ROUTES.put("GET voip:" + path, handler);
    }

    public static void voipPost(String path, Handler handler) {
        ROUTES.put("POST voip:" + path, handler);
    }

    public static void webGet(String path, Handler handler) {
        ROUTES.put("GET web:" + path, handler);
    }

    public static void webPost(String path, Handler handler) {
        ROUTES.put("POST web:" + path, handler);
    }

    /**
     * The handler for a request path, setting the exchange's path id; null when none matches.
     */
    static Handler find(String method, String path, Exchange x) {
        String key;
        if (path.startsWith("/voip/")) {
            key = "voip:" + path.substring("/voip/".length());
        } else if (path.startsWith("/tos-server/api/user/")) {
            String rest = path.substring("/tos-server/api/user/".length());
            int slash = rest.indexOf('/');
            if (slash < 0) {
                return null;
            }
            x.setPathId(rest.substring(0, slash));
            key = "tos:" + rest.substring(slash + 1);
        } else if (path.startsWith("/tos-server/")) {
            key = "tos:" + path.substring("/tos-server".length());
        } else {
            key = "web:" + path;
        }
        return ROUTES.get(method + " " + key);
    }
}
