/*
 * Performs blocking HTTP requests against the API server and returns response bodies as strings,
 * so callers must run it off the main thread. Both requestByGet overloads forward to
 * requestJsonArr with "GET". requestJsonArr appends any params as a query string and opens an
 * HttpURLConnection. On status 200 it reads the whole body through readStream; any other status
 * throws.
 */
package com.example.daydayzhuan.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

/**
 * HTTP工具类
 */
public class HttpUtil {

    /**
     * The API server's address; the system property daydayzhuan.api points it at another one.
     */
    public static String apiAddress() {
        return System.getProperty("daydayzhuan.api", "https://www.sample-site.example");
    }

    /**
     * Passes null params, so requestJsonArr uses the URL exactly as given.
     */
    public static String requestByGet(String url, String method) throws Exception {
        return requestJsonArr(url, "GET", null);
    }

    public static String requestByGet(String url, String method, Map<String, String> params) throws Exception {
        return requestJsonArr(url, "GET", params);
    }

    /**
     * 发送http请求
     *
     * @throws Exception 有异常往上抛
     */
    public static String requestJsonArr(String url, String method, Map<String, String> params) throws Exception {
        // Example: "/api/getNewsList" with page=1 and limit=10 becomes
        // "/api/getNewsList?page=1&limit=10". Pair order follows HashMap iteration, and a null or
        // empty map leaves the URL untouched.
        if (params != null && params.size() > 0) {
            url += "?";
            for (Iterator<String> it = params.keySet().iterator(); it.hasNext(); ) {
                String key = it.next();
                String val = params.get(key);
                url += key + "=" + val + "&";
            }
            // Removes the '&' that the loop leaves after the last pair.
            url = url.substring(0, url.length() - 1);
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setRequestMethod(method);
        // getResponseCode sends the request. Any status other than exactly 200, including other
        // 2xx codes, throws, and the calling threads report that as what 1.
        if (conn.getResponseCode() == 200) {
            InputStream is = conn.getInputStream();
            byte[] data = readStream(is);
            // Decodes with the platform default charset.
            String json = new String(data);
            return json;
        } else {
            throw new Exception("网络请求失败！");
        }
    }

    /**
     * Reads in 1024-byte chunks until read returns -1 at end of stream, holding the whole body in
     * memory, then closes the input stream.
     */
    private static byte[] readStream(InputStream is) throws Exception {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = is.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }
        baos.close();
        is.close();
        byte[] result = baos.toByteArray();
        return result;
    }
}
