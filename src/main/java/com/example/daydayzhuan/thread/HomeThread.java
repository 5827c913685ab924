/*
 * Loads one page from /api/getNewsProject off the main thread and hands the outcome to a Handler.
 * page and limit are sent as query parameters. A success posts what 0 with the unparsed response
 * string in the Bundle under "result". A failure of any kind posts an empty what 1, so the
 * receiver must check what before reading the Bundle.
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
 * 推荐项目线程类
 */
public class HomeThread extends Thread {

    /**
     * Receives the result message; the thread itself never parses the JSON, which is left to this
     * handler.
     */
    private Handler handler;
    private int page;
    private int limit;

    public HomeThread(Handler handler, int page, int limit) {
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
            String url = HttpUtil.apiAddress() + "/api/getNewsProject";
            // A failed request throws, and the catch sends the handler what 1 in that case.
            String json = HttpUtil.requestByGet(url, "GET", params);
            Message message = new Message();
            message.what = 0;
            Bundle bundle = new Bundle();
            bundle.putCharSequence("result", json);
            message.setData(bundle);
            handler.sendMessage(message);
        } catch (Exception e) {
            handler.sendEmptyMessage(1);
            Log.d("获取推荐项目异常", e.getMessage());
        }
    }
}
