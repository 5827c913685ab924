/*
 * Checks HttpUtil.requestByGet against a local HttpServer on a free port. The handler records the
 * raw query and answers "[]" with 200 on /ok and 404 on any other path.
 */
package com.example.daydayzhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.example.daydayzhuan.util.HttpUtil;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class HttpUtilTest {

    @Test
    public void sendsParamsAsAQueryStringAndThrowsOnAnyStatusButTwoHundred() throws Exception {
        // A one-element array lets the handler lambda hand back the last request's raw query.
        final String[] query = new String[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            query[0] = exchange.getRequestURI().getRawQuery();
            byte[] body = "[]".getBytes("UTF-8");
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ok") ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String address = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            // LinkedHashMap keeps insertion order, so the expected query string page=2&limit=20 is
            // deterministic.
            Map<String, String> params = new LinkedHashMap<String, String>();
            params.put("page", "2");
            params.put("limit", "20");
            assertEquals("[]", HttpUtil.requestByGet(address + "/ok", "GET", params));
            assertEquals("page=2&limit=20", query[0]);
            try {
                HttpUtil.requestByGet(address + "/missing", "GET", params);
                fail("a 404 must throw");
            } catch (Exception expected) {
                assertEquals("网络请求失败！", expected.getMessage());
            }
        } finally {
            // Stopped in finally so a failed assertion does not leave the port bound.
            server.stop(0);
        }
    }
}
