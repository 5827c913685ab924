/*
 * Requests a page from /api/getNewsList in the background and relays the result to a Handler. The
 * int page and limit are stringified into query parameters. The response body reaches the handler
 * unparsed, under the key "result" of a what 0 message. Any exception turns into an empty what 1
 * message and a debug log entry.
 */
package com.example.daydayzhuan.thread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.daydayzhuan.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 闲谈线程类
 */
public class NewsThread extends Thread {

    /**
     * Receives exactly one message per run, with what 0 on success and 1 on failure.
     */
    private Handler handler;
    private int page;
    private int limit;

    public NewsThread(Handler handler, int page, int limit) {
        this.handler = handler;
        this.page = page;
        this.limit = limit;
    }

    @Override
    public void run() {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("page", page + "");
            params.put("limit", limit + "");
            String url = HttpUtil.apiAddress() + "/api/getNewsList";
            // A failed request throws before this message is built; the catch sends what 1.
            String json = HttpUtil.requestByGet(url, "GET", params);
            Message message = new Message();
            message.what = 0;
            Bundle bundle = new Bundle();
            bundle.putCharSequence("result", json);
            message.setData(bundle);
            handler.sendMessage(message);
        } catch (Exception e) {
            handler.sendEmptyMessage(1);
            Log.d("获取闲谈异常", e.getMessage());
        }
    }
}
