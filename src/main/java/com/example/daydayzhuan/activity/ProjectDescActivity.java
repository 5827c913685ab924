/*
 * Shows one project's detail. It reads the Project passed as the serializable "project" intent
 * extra and fills in the title, the creation time and a read count formatted through read_mount.
 * The HTML content is rendered with every img given a new URLDrawable.
 */
package com.example.daydayzhuan.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.example.daydayzhuan.R;
import com.example.daydayzhuan.bean.Project;
import com.example.daydayzhuan.util.URLDrawable;

/**
 * 项目详情
 */
public class ProjectDescActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_desc);
        // The starting intent must carry a Project under "project"; without it project is null and
        // the next line throws NullPointerException.
        Project project = (Project) getIntent().getSerializableExtra("project");
        ((TextView) findViewById(R.id.desc_title)).setText(project.getTitle());
        ((TextView) findViewById(R.id.desc_time)).setText(project.getCreateTime());
        ((TextView) findViewById(R.id.desc_readMount)).setText(getString(R.string.read_mount, project.getReadMount()));
        // 内容是HTML，img标签用URLDrawable替换
        ((TextView) findViewById(R.id.desc_content)).setText(Html.fromHtml(project.getContent(), new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // source, the img src, is not read here; each image gets a fresh URLDrawable bound
                // to this activity.
                return new URLDrawable(ProjectDescActivity.this);
            }
        }, null));
    }
}
