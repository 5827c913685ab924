/*
 * Backs a RecyclerView of projects from one ArrayList owned by the adapter, which refresh replaces
 * wholesale and loadMore extends at the end. Each row shows the shortened title, the creation
 * time, and read and comment counts formatted through string resources of the owning fragment. A
 * tap on a row's title goes to the listener, if one is set, with the bound project and that
 * fragment.
 */
package com.example.daydayzhuan.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.daydayzhuan.R;
import com.example.daydayzhuan.bean.Project;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目列表的Adapter
 */
public class ProjectAdapter extends RecyclerView.Adapter<ProjectAdapter.ViewHolder> {

    /**
     * 点击项目标题的回调
     */
    public interface onRecyclerViewListener {
        void clickTitle(Project project, Fragment fragment);
    }

    private List<Project> projects = new ArrayList<Project>();
    /**
     * Used for getString while binding and handed back to the listener; getString needs the
     * fragment attached, or it throws IllegalStateException.
     */
    private Fragment fragment;
    private onRecyclerViewListener onRecyclerViewListener;

    public ProjectAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setOnRecyclerViewListener(onRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    // 下拉刷新：替换全部数据
    public void refresh(List<Project> list) {
        projects.clear();
        // addAll copies the elements into this adapter's own list, so later changes to the
        // caller's list don't show here.
        projects.addAll(list);
        notifyDataSetChanged();
    }

    // 上拉加载：追加到末尾
    public void loadMore(List<Project> list) {
        // start is the old size, so the inserted range begins there. For example, 20 rows plus a
        // page of 5 notifies positions 20 to 24 only and leaves bound rows alone.
        int start = projects.size();
        projects.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Project project = projects.get(position);
        holder.title.setText(project.getShowTitle());
        holder.createTime.setText(project.getCreateTime());
        holder.readMount.setText(fragment.getString(R.string.read_mount, project.getReadMount()));
        holder.commented.setText(fragment.getString(R.string.commented, project.getCommented()));
        // The listener is set again on every bind because holders are reused; the closure captures
        // this row's project, so a recycled holder never reports the project it showed before.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap on the title does nothing.
                if (onRecyclerViewListener != null) {
                    onRecyclerViewListener.clickTitle(project, fragment);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return projects.size();
    }

    /**
     * Caches the four TextViews of one inflated item_project row, so binding does no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView createTime;
        TextView readMount;
        TextView commented;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            createTime = itemView.findViewById(R.id.createTime);
            readMount = itemView.findViewById(R.id.readMount);
            commented = itemView.findViewById(R.id.commented);
        }
    }
}
