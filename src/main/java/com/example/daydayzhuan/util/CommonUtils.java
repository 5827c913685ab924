/*
 * Converts server JSON into Project beans and tests whether a moment falls within the last day.
 * parseProject maps every element of an array, and parseProjectByObj maps a single object with the
 * same field rules except "commented". Both keep the full title and also store a display title cut
 * to 20 characters. in24Hour works on raw millisecond timestamps.
 */
package com.example.daydayzhuan.util;

import com.example.daydayzhuan.bean.Project;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonUtils {

    /**
     * 从JSONArray中解析对象列表
     */
    public static List<Project> parseProject(JSONArray array) throws Exception {
        List<Project> projects = new ArrayList<Project>();
        // getInt and getString throw on a missing key, so one malformed element aborts the whole
        // list rather than being skipped.
        for (int i = 0; i < array.length(); i++) {
            Project project = new Project();
            JSONObject obj = array.getJSONObject(i);
            project.setId(obj.getInt("id"));
            project.setCreateTime(obj.getString("showCreateTime"));
            String title = obj.getString("title");
            project.setTitle(title);
            // A 25-character title keeps its first 20 characters plus " ...", giving 24
            // characters; a title of exactly 20 characters is shown unchanged. Length counts
            // UTF-16 chars.
            if (title != null && title.length() > 20) {
                String shortTitle = title.substring(0, 20);
                shortTitle += " ...";
                project.setShowTitle(shortTitle);
            } else {
                project.setShowTitle(title);
            }
            project.setCommented(obj.getString("commented"));
            project.setIsToday(obj.getString("isToday"));
            project.setContent(obj.getString("content"));
            project.setReadMount(obj.getString("readMount"));
            projects.add(project);
        }
        return projects;
    }

    /**
     * 判断日期在不在24小时内
     */
    public static boolean in24Hour(Date nowDate, Date oldDate) {
        boolean result = false;
        // Milliseconds from oldDate to nowDate; a negative value means oldDate lies in the future
        // and yields false.
        long longDiff = nowDate.getTime() - oldDate.getTime();
        if (longDiff < 0) {
            result = false;
        } else {
            double doubleDiff = longDiff;
            // Converts to fractional hours in double so nothing truncates: 86,400,000 ms is
            // exactly 24.0 hours and passes the inclusive check. 86,400,001 ms is just over 24 and
            // fails; whole-number long division would have rounded it down to 24.
            doubleDiff = doubleDiff / 1000 / 60 / 60;
            if (doubleDiff <= 24) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * 从JSON中解析单独一个项目对象
     */
    public static Project parseProjectByObj(JSONObject obj) throws Exception {
        Project project = new Project();
        project.setId(obj.getInt("id"));
        project.setCreateTime(obj.getString("showCreateTime"));
        String title = obj.getString("title");
        project.setTitle(title);
        if (title != null && title.length() > 20) {
            String shortTitle = title.substring(0, 20);
            shortTitle += " ...";
            project.setShowTitle(shortTitle);
        } else {
            project.setShowTitle(title);
        }
        // "commented" is not read here, so a Project built by this method has no commented value
        // set.
        project.setIsToday(obj.getString("isToday"));
        project.setContent(obj.getString("content"));
        project.setReadMount(obj.getString("readMount"));
        return project;
    }
}
