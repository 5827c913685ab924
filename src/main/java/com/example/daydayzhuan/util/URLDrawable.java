/*
 * Placeholder drawable for images in article HTML, sized to the screen width with a 4:3 height.
 * The constructor gives itself and an inner icon drawable the same bounds. draw paints only the
 * inner drawable, so replacing the protected field from a subclass or the same package changes
 * what appears.
 */
package com.example.daydayzhuan.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.example.daydayzhuan.R;

/**
 * Html资源类，用于替换文章中的img标签
 */
public class URLDrawable extends BitmapDrawable {

    protected Drawable drawable;

    public URLDrawable(Context context) {
        setBounds(getDefaultImageBounds(context));
        drawable = context.getResources().getDrawable(R.drawable.ic_launch_white_24dp);
        drawable.setBounds(getDefaultImageBounds(context));
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }

    /*获取默认的图片样式(分辨率,大小)*/
    public Rect getDefaultImageBounds(Context context) {
        // Precondition: the context must be an Activity, or this cast throws ClassCastException.
        int w = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        // A width of 1080 px gives a height of 810 px; integer math drops any fraction.
        int h = w * 3 / 4;
        return new Rect(0, 0, w, h);
    }
}
