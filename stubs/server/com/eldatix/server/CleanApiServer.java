/*
 * Runs a JDK HttpServer on loopback whose one root handler passes each request to answer. answer
 * sends POSTs to post, returns a copy of the kept map for Kept/List, and otherwise looks the path
 * up in the data file. The kept map is touched only under the instance lock, because handler
 * threads and test threads both reach it.
 */
package com.eldatix.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;

/**
 * Stands in for the maker's API server, on a loopback port. GET paths answer with the entry of the
 * data file under that path (an "id" parameter picks the entry's member of that name; an entry with
 * "file" sends that file, relative to the data file); the data file is read on every request.
 * POSTs to Report/* and User/UpdateData are kept and listed back by GET Kept/List.
 * Start: java -cp gson.jar CleanApiServer.java PORT [DATA_FILE]
 */
public class CleanApiServer {
    private final Gson gson = new Gson();
    private final JsonObject kept = new JsonObject();
    private final File dataFile;
    private final HttpServer server;

    public CleanApiServer(int port, File dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public String getBase() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * What was posted to path and kept, oldest first.
     */
    public synchronized JsonArray kept(String path) {
        return kept.has(path) ? kept.getAsJsonArray(path).deepCopy() : new JsonArray();
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        JsonElement reply;
        if ("POST".equals(exchange.getRequestMethod())) {
            reply = post(path, gson.fromJson(new InputStreamReader(exchange.getRequestBody(), "UTF-8"), JsonElement.class));
        } else if ("Kept/List".equals(path)) {
            synchronized (this) {
                reply = kept.deepCopy();
            }
        } else {
            reply = gson.fromJson(new String(Files.readAllBytes(dataFile.toPath()), "UTF-8"), JsonObject.class).get(path);
            String id = param(exchange.getRequestURI().getRawQuery(), "id");
            if (reply != null && id != null) {
                reply = reply.getAsJsonObject().get(id);
            }
            if (reply != null && reply.isJsonObject() && reply.getAsJsonObject().has("file")) {
                send(exchange, 200, Files.readAllBytes(dataFile.toPath().resolveSibling(reply.getAsJsonObject().get("file").getAsString())));
                return;
            }
        }
        if (reply == null) {
            send(exchange, 404, gson.toJson(status(404, "no such data: " + path)).getBytes("UTF-8"));
        } else {
            send(exchange, 200, gson.toJson(reply).getBytes("UTF-8"));
        }
    }

    private synchronized JsonElement post(String path, JsonElement body) {
        if ("User/UpdateData".equals(path)) {
            JsonObject data = body.getAsJsonObject();
            if (!data.has("key") || data.get("key").isJsonNull() || data.get("key").getAsString().isEmpty()) {
                return status(400, "missing key");
            }
            if (!data.has("value") || data.get("value").isJsonNull() || data.get("value").getAsString().trim().isEmpty()) {
                return status(400, "empty value for " + data.get("key").getAsString());
            }
        } else if (!path.startsWith("Report/")) {
            return null;
        }
        if (!kept.has(path)) {
            kept.add(path, new JsonArray());
        }
        kept.getAsJsonArray(path).add(body);
        return status(200, "ok");
    }

    private static JsonObject status(int status, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static String param(String query, String name) throws IOException {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
                }
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        CleanApiServer server = new CleanApiServer(Integer.parseInt(args[0]),
                new File(args.length > 1 ? args[1] : "stubs/server/data.json"));
        System.out.println("CleanApiServer on " + server.getBase());
    }
}
