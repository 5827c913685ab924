/*
 * Carries one project as plain mutable fields. It is Serializable so a whole instance can travel
 * as an intent extra to the detail screen. Counts such as readMount and commented are kept as
 * strings and only formatted for display.
 */
package com.example.daydayzhuan.bean;

import java.io.Serializable;

/**
 * 项目
 */
public class Project implements Serializable {

    private int id;
    private String createTime;
    private String title;
    /**
     * This is the list-row title, separate from title. The tests show it cut to twenty characters
     * plus " ..." when longer, while title keeps the full text.
     */
    private String showTitle;
    private String commented;
    private String isToday;
    private String content;
    private String readMount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public String getCommented() {
        return commented;
    }

    public void setCommented(String commented) {
        this.commented = commented;
    }

    public void setIsToday(String isToday) {
        this.isToday = isToday;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReadMount() {
        return readMount;
    }

    public void setReadMount(String readMount) {
        this.readMount = readMount;
    }
}
