/*
 * Requests one page from /api/getShoumaList on a worker thread and reports to a Handler. page and
 * limit become query parameters. The unparsed response body goes out as "result" in a what 0
 * message. Any exception is reported instead as an empty what 1 message, and the message text is
 * logged.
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
 * 首码线程类
 */
public class ShoumaThread extends Thread {

    /**
     * Receives the single result message of this run and parses the JSON on its own thread.
     */
    private Handler handler;
    private int page;
    private int limit;

    public ShoumaThread(Handler handler, int page, int limit) {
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
            String url = HttpUtil.apiAddress() + "/api/getShoumaList";
            // A failed request throws, and the catch sends the handler what 1.
            String json = HttpUtil.requestByGet(url, "GET", params);
            Message message = new Message();
            message.what = 0;
            Bundle bundle = new Bundle();
            bundle.putCharSequence("result", json);
            message.setData(bundle);
            handler.sendMessage(message);
        } catch (Exception e) {
            handler.sendEmptyMessage(1);
            Log.d("获取首码项目异常", e.getMessage());
        }
    }
}
