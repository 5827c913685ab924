/*
 * Fetches one page of the list at /api/getBlockChainList on a background thread and reports back
 * through the Handler given to the constructor. run turns page and limit into query parameters and
 * calls HttpUtil.requestByGet. On success it sends a message with what 0 that carries the raw
 * response text under "result". Any exception sends an empty message with what 1 instead.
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
 * 区块链项目线程类
 */
public class BlockThread extends Thread {

    /**
     * Gets exactly one message per run, either what 0 or what 1, and processes it on its own
     * Looper's thread.
     */
    private Handler handler;
    private int page;
    private int limit;

    public BlockThread(Handler handler, int page, int limit) {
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
            String url = HttpUtil.apiAddress() + "/api/getBlockChainList";
            // Any network error or non-200 status throws; the catch then sends the handler what 1.
            String json = HttpUtil.requestByGet(url, "GET", params);
            Message message = new Message();
            message.what = 0;
            Bundle bundle = new Bundle();
            bundle.putCharSequence("result", json);
            message.setData(bundle);
            handler.sendMessage(message);
        } catch (Exception e) {
            handler.sendEmptyMessage(1);
            Log.d("获取区块链项目异常", e.getMessage());
        }
    }
}
