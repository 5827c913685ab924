package com.example.daydayzhuan;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.daydayzhuan.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app the way it runs here: Robolectric as its host, the API stand-in as its server.
 * Prints the tabs and the first tab's rows. Run by the README's start command, not by `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Destroyed in the finally block, even when a wait times out.
        Process server = TestHost.startApi();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            PagerAdapter tabs = ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter();
            for (int i = 0; i < tabs.getCount(); i++) {
                System.out.println("tab " + (i + 1) + ": " + tabs.getPageTitle(i));
            }
            final RecyclerView list = activity.findViewById(R.id.recyclerView);
            // Waits for items, not children, since the rows are bound by hand below.
            TestHost.waitFor(() -> list.getAdapter().getItemCount() > 0);
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                // One holder is built and bound per item, so every row prints, including those the
                // list never laid out.
                RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
                list.getAdapter().bindViewHolder(row, i);
                System.out.println(text(row.itemView, R.id.title) + " | " + text(row.itemView, R.id.createTime)
                        + " | " + text(row.itemView, R.id.readMount) + " | " + text(row.itemView, R.id.commented));
            }
        } finally {
            server.destroy();
        }
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }
}
