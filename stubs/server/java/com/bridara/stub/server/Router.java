// Stand-in for the app's backend server (com.bridara.worker). Test/dev use only; not the real service.
package com.bridara.stub.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Route table: "METHOD /path/with/{params}" -> handler. Literal routes win over templated ones.
 * A handler returns the value for the envelope's "data" (never null) or throws {@link ApiError}.
 */
final class Router {

    interface Handler {
        Object handle(Req req);
    }

    static final class Route {
        final String method;
        final String[] parts;
        final boolean open;
        final Handler handler;

        Route(String method, String template, boolean open, Handler handler) {
            this.method = method;
            this.parts = template.substring(1).split("/");
            this.open = open;
            this.handler = handler;
        }

        Map<String, String> match(String[] path) {
            if (path.length != parts.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                String p = parts[i];
                if (p.startsWith("{") && p.endsWith("}")) {
                    if (path[i].isEmpty()) return null;
                    params.put(p.substring(1, p.length() - 1), Req.decode(path[i]));
                } else if (!p.equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    static final class Match {
        final Route route;
        final Map<String, String> params;

        Match(Route route, Map<String, String> params) {
            this.route = route;
            this.params = params;
        }
    }

    private final Map<String, Route> literal = new LinkedHashMap<>();
    private final List<Route> templated = new ArrayList<>();

    /** POST that needs a valid login token in Authorization. */
    Router post(String template, Handler h) {
        return add("POST", template, false, h);
    }

    /** GET that needs a valid login token in Authorization. */
    Router get(String template, Handler h) {
        return add("GET", template, false, h);
    }

    /** GET exempt from the token check (files of the stand-in's file service). */
    Router openGet(String template, Handler h) {
        return add("GET", template, true, h);
    }

    /** POST exempt from the token check (login, register, SMS sends, ...). */
    Router openPost(String template, Handler h) {
        return add("POST", template, true, h);
    }

    private Router add(String method, String template, boolean open, Handler h) {
        Route r = new Route(method, template, open, h);
        if (template.contains("{")) templated.add(r);
        else if (literal.put(method + " " + template, r) != null) throw new IllegalStateException("duplicate " + template);
        return this;
    }

    Match find(String method, String rawPath) {
        String path = rawPath.length() > 1 && rawPath.endsWith("/") ? rawPath.substring(0, rawPath.length() - 1) : rawPath;
        Route r = literal.get(method + " " + path);
        if (r != null) return new Match(r, Map.of());
        String[] parts = path.substring(1).split("/", -1);
        for (Route t : templated) {
            if (!t.method.equals(method)) continue;
            Map<String, String> params = t.match(parts);
            if (params != null) return new Match(t, params);
        }
        return null;
    }
}
