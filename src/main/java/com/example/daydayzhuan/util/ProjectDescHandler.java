/*
 * Receives ProjectDescThread's result on the thread of the Looper it was created on. It parses the
 * JSON object into a Project and opens ProjectDescActivity with that Project as the "project"
 * extra. Messages with any other what value, such as 1 from a failed fetch, are ignored. A parse
 * failure is only logged, so no screen opens.
 */
package com.example.daydayzhuan.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.daydayzhuan.activity.ProjectDescActivity;
import com.example.daydayzhuan.bean.Project;

import org.json.JSONObject;

public class ProjectDescHandler extends Handler {

    /**
     * Used both as the Intent's context and to start the detail screen.
     */
    private Activity activity;
    public static final int COMPLETED = 0;

    public ProjectDescHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == COMPLETED) {
            Bundle bundle = msg.getData();
            //解析JSON
            String json = bundle.getString("result");
            try {
                //解析单个Project对象
                JSONObject projectObj = new JSONObject(json);
                Project project = CommonUtils.parseProjectByObj(projectObj);
                Intent intent = new Intent(activity, ProjectDescActivity.class);
                intent.putExtra("project", project);
                activity.startActivity(intent);
            } catch (Exception e) {
                Log.d("解析请求结果出现异常", e.getMessage());
            }
        }
    }
}
