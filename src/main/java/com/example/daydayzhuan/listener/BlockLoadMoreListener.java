/*
 * Loads the next page of a list when the user pulls up: onLoadMore steps the shared Page forward
 * and starts a BlockThread, and the Handler turns the JSON reply into Project objects and appends
 * them through the adapter. Each outcome handled in handleMessage ends the loading animation, and
 * the failed or empty ones step the page back.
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
import com.example.daydayzhuan.thread.BlockThread;
import com.example.daydayzhuan.util.CommonUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import org.json.JSONArray;

// Block项目上拉加载监听
public class BlockLoadMoreListener implements OnLoadMoreListener {
    /**
     * Stored by onLoadMore before the worker starts, so the Handler finishes the same layout that
     * asked to load.
     */
    private RefreshLayout refreshLayout;
    /**
     * Any message whose what differs from this value is handled as a failed load.
     */
    private static final  int COMPLETED = 0;
    private ProjectAdapter projectAdapter;
    private Page page;

    public BlockLoadMoreListener(ProjectAdapter projectAdapter, Page page)
    {
        this.projectAdapter = projectAdapter;
        this.page = page;
    }

    //异步处理请求结果
    private Handler handler = new Handler(){
        // Runs on the thread whose Looper the no-argument Handler took when this listener was
        // built, not on the worker thread.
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
                    // An empty array still counts as a successful load: if page 3 was asked for,
                    // the number drops back to 2, so the next pull asks for page 3 again.
                    if(jsonArray.length() > 0)
                    {
                        List<Project> moreProjectList = CommonUtils.parseProject(jsonArray);
                        projectAdapter.loadMore(moreProjectList);
                    }
                    else
                    {
                        page.setPage(page.getPage() - 1);
                    }
                    //完成加载
                    refreshLayout.finishLoadMore(true);
                } catch (Exception e) {
                    Log.d("解析请求结果出现异常", e.getMessage());
                    page.setPage(page.getPage() - 1);
                    refreshLayout.finishLoadMore(false);
                }
            }
            else
            {
                page.setPage(page.getPage() - 1);
                //完成加载
                refreshLayout.finishLoadMore(false);
            }
        }
    };
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        // The page number advances before the request, for example from 1 to 2, and it is
        // changed back when the load fails or brings nothing, so no page is skipped.
        page.setPage(page.getPage() + 1);
        new BlockThread(handler, page.getPage(), page.getLimit()).start();
    }
}
