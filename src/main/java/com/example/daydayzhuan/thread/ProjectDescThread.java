/*
 * Fetches one project's details from /api/getProjectDesc by id and passes the raw JSON to a
 * Handler. It is built to feed ProjectDescHandler, which reads "result" when what equals its
 * COMPLETED constant. On any exception it sends what 1. That handler only reacts to COMPLETED, so
 * a failed fetch opens no screen and shows nothing.
 */
package com.example.daydayzhuan.thread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.daydayzhuan.util.HttpUtil;
import com.example.daydayzhuan.util.ProjectDescHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 项目详情线程类
 */
public class ProjectDescThread extends Thread {

    private Handler handler;
    /**
     * Boxed Integer, so it can be null; it is sent as the only query parameter.
     */
    private Integer projectId;

    public ProjectDescThread(Handler handler, Integer projectId) {
        this.handler = handler;
        this.projectId = projectId;
    }

    @Override
    public void run() {
        try {
            Map<String, String> params = new HashMap<String, String>();
            // A null projectId throws here and is caught below, which sends what 1.
            params.put("projectId", projectId.toString());
            String url = HttpUtil.apiAddress() + "/api/getProjectDesc";
            String json = HttpUtil.requestByGet(url, "GET", params);
            Message message = new Message();
            // ProjectDescHandler parses "result" as a single JSON object.
            message.what = ProjectDescHandler.COMPLETED;
            Bundle bundle = new Bundle();
            bundle.putCharSequence("result", json);
            message.setData(bundle);
            handler.sendMessage(message);
        } catch (Exception e) {
            // Differs from COMPLETED (0), so ProjectDescHandler takes no action for this message.
            handler.sendEmptyMessage(1);
            Log.d("获取项目详情异常", e.getMessage());
        }
    }
}
