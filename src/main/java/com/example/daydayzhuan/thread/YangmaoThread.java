/*
 * Loads a page from /api/getYangmaoList in the background and reports to a Handler. The page and
 * limit ints go in the query string. A success sends what 0 with the raw JSON string under
 * "result". Every exception becomes an empty what 1 message plus a debug log line, so the handler
 * sees exactly one outcome.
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
 * 羊毛大全线程类
 */
public class YangmaoThread extends Thread {

    /**
     * The only channel back to the caller; the thread keeps no result of its own.
     */
    private Handler handler;
    private int page;
    private int limit;

    public YangmaoThread(Handler handler, int page, int limit) {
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
            String url = HttpUtil.apiAddress() + "/api/getYangmaoList";
            // Any exception, including a non-200 status, skips this message; the catch sends what 1.
            String json = HttpUtil.requestByGet(url, "GET", params);
            Message message = new Message();
            message.what = 0;
            Bundle bundle = new Bundle();
            bundle.putCharSequence("result", json);
            message.setData(bundle);
            handler.sendMessage(message);
        } catch (Exception e) {
            handler.sendEmptyMessage(1);
            Log.d("获取羊毛大全异常", e.getMessage());
        }
    }
}
