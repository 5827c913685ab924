/*
 * Fills a list with projects from a ShoumaThread and supports pull-to-refresh, load-more and a tap
 * on a title to fetch details. onActivityCreated sets up the list, which also fires the first
 * request, then the refresh control. The request's JSON reply returns through the handler field,
 * which parses it and refreshes the adapter. The first request and both listeners share one Page
 * object.
 */
package com.example.daydayzhuan.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.daydayzhuan.R;
import com.example.daydayzhuan.adapter.ProjectAdapter;
import com.example.daydayzhuan.bean.Page;
import com.example.daydayzhuan.bean.Project;
import com.example.daydayzhuan.listener.ShoumaLoadMoreListener;
import com.example.daydayzhuan.listener.ShoumaRefreshListener;
import com.example.daydayzhuan.thread.ProjectDescThread;
import com.example.daydayzhuan.thread.ShoumaThread;
import com.example.daydayzhuan.util.CommonUtils;
import com.example.daydayzhuan.util.ProjectDescHandler;
import com.example.daydayzhuan.util.RecycleViewDivider;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import org.json.JSONArray;

public class ShoumaFragment extends Fragment {

    private ProjectAdapter projectAdapter;
    private RefreshLayout refreshLayout;
    /**
     * Created as new Page(1,20) and passed by reference to both listeners, so any changes they
     * make to it are visible here.
     */
    private Page page = new Page(1,20);
    public static final int COMPLETED = 0;

    // 定义一个Handler
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == COMPLETED) {
                Bundle data = msg.getData();
                String result = data.getString("result");
                try {
                    JSONArray array = new JSONArray(result);
                    // Only a non-empty array reaches the adapter; an empty reply keeps the current
                    // items.
                    if(array.length()>0) {
                        List<Project> list = CommonUtils.parseProject(array);
                        projectAdapter.refresh(list);
                    }
                } catch (Exception e) {
                    // Parse and refresh failures are only logged, so the previous list stays on
                    // screen and nothing else is done.
                    Log.d("解析请求结果出现异常",e.getMessage());
                }
            }
        };
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 生成该Fragment的组件树
        View shoumaView = inflater.inflate(R.layout.fragment_shouma, container, false);
        return shoumaView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecycleView();
        initRefreshLayout();
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        // Searches the activity's whole view tree for the first view with this id. A same-id view
        // elsewhere in the activity would be found instead if it came first.
        refreshLayout = getActivity().findViewById(R.id.refreshLayout_shouma);
        refreshLayout.setOnRefreshListener(new ShoumaRefreshListener(projectAdapter, page));
        refreshLayout.setOnLoadMoreListener(new ShoumaLoadMoreListener(projectAdapter, page));
    }

    /**
     * The first request starts before the adapter exists. The reply is handled on the looper of
     * the thread that built the fragment, so on the UI thread it waits until this method returns.
     */
    private void initRecycleView() {
        // 去服务器请求数据
        new ShoumaThread(handler, page.getPage(), page.getLimit()).start();
        // 创建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView = getActivity().findViewById(R.id.recyclerView_shouma);
        projectAdapter = new ProjectAdapter(this);
        projectDescHandler = new ProjectDescHandler(getActivity());
        projectAdapter.setOnRecyclerViewListener(new ProjectAdapter.onRecyclerViewListener() {
            // 点击项目详情
            @Override
            public void clickTitle(Project project,Fragment fragment) {
                new ProjectDescThread(projectDescHandler,project.getId()).start();
            }
        });
        // 设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 0xFFDDDDDD));
        // 设置Adapter
        recyclerView.setAdapter(projectAdapter);
    }
    private Handler projectDescHandler = null;
    private RecyclerView recyclerView;

}
