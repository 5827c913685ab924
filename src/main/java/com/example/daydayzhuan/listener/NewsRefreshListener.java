/*
 * Refreshes the list from page 1 on a pull-down: onRefresh resets the shared Page and starts a
 * NewsThread with the page and limit, and the Handler parses the JSON reply into Project objects
 * and replaces the adapter's rows through refresh. The handler never alters the page, so after any
 * reply it stays at 1.
 */
package com.example.daydayzhuan.listener;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;

import com.example.daydayzhuan.adapter.ProjectAdapter;
import com.example.daydayzhuan.bean.Page;
import com.example.daydayzhuan.bean.Project;
import com.example.daydayzhuan.thread.NewsThread;
import com.example.daydayzhuan.util.CommonUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.json.JSONArray;

// 新鲜事项目下拉刷新监听
public class NewsRefreshListener implements OnRefreshListener {
    private RefreshLayout refreshLayout;

    /**
     * Only a reply with this what value is parsed; any other value ends the refresh as failed.
     */
    private static final  int COMPLETED = 0;
    private ProjectAdapter projectAdapter;
    private Page page;

    public NewsRefreshListener(ProjectAdapter projectAdapter, Page page)
    {
        this.projectAdapter = projectAdapter;
        this.page = page;
    }

    //异步处理请求结果
    private Handler handler = new Handler(){
        // Runs on the thread whose Looper this no-argument Handler took at construction, keeping
        // adapter changes off the worker thread.
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==COMPLETED){
                //通过Bundle对象获取数据
                Bundle bundle = msg.getData();
                //通过Bundle的key获取到数据
                String result = bundle.getString("result").toString();
                //把JSON数据解析后传给projectAdapter
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    // With an empty array the current rows stay as they are, and the refresh still
                    // ends as a success.
                    if(jsonArray.length() > 0)
                    {
                        List<Project> moreProjectList = CommonUtils.parseProject(jsonArray);
                        projectAdapter.refresh(moreProjectList);
                    }
                    //完成刷新
                    refreshLayout.finishRefresh(true);

                } catch (Exception e) {
                    Log.d("解析请求结果出现异常", e.getMessage());
                    refreshLayout.finishRefresh(false);
                }
            }
            else
            {
                //完成刷新
                refreshLayout.finishRefresh(false);
            }
        }
    };
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        page.setPage(1);
        new NewsThread(handler, page.getPage(), page.getLimit()).start();
    }
}
