/*
 * Fetches /api/getRecommend in the background and posts the raw response to a Handler. It sends
 * what 0 with the body under "result" on success and an empty what 1 on any exception. It takes no
 * paging input.
 */
package com.example.daydayzhuan.thread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.daydayzhuan.util.HttpUtil;

/**
 * 推荐项目线程类
 */
public class RecommendThread extends Thread {

    private Handler handler;

    public RecommendThread(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            String url = HttpUtil.apiAddress() + "/api/getRecommend";
            // The two-argument overload passes null params, so the URL is requested with no query
            // string.
            String json = HttpUtil.requestByGet(url, "GET");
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
