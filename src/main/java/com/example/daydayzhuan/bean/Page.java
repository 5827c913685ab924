/*
 * Holds the paging parameters of a list request: a page number that can be changed and a limit
 * fixed at construction.
 */
package com.example.daydayzhuan.bean;

/**
 * 分页参数
 */
public class Page {

    private int page;
    private int limit;

    public Page(int page, int limit) {
        this.page = page;
        this.limit = limit;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit() {
        return limit;
    }
}
