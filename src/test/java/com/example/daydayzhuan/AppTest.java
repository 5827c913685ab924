/*
 * Robolectric tests that drive the app through MainActivity against a local API server process,
 * started once for the class by TestHost.startApi. Each test builds a fresh activity through open,
 * then switches tabs, scrolls lists or sends synthetic drags to SmartRefreshLayout. Before
 * asserting, it runs the main looper with TestHost.waitFor. A pull's result is the layout's last
 * finish flag: true for a successful refresh or load, false for a failed one. Two tests stop or
 * redirect the server and must restore it, since later tests share the static process and the
 * daydayzhuan.api system property.
 */
package com.example.daydayzhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.daydayzhuan.activity.MainActivity;
import com.example.daydayzhuan.activity.ProjectDescActivity;
import com.example.daydayzhuan.bean.Project;
import com.example.daydayzhuan.util.URLDrawable;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's jobs, from MainActivity as its users start it, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * These are the six list tabs in pager order, indices 0 to 5. Tabs 6 and 7 have no list, which
     * is why loops over these stop at 6.
     */
    private static final int[] LISTS = {R.id.recyclerView, R.id.recyclerView_recommend, R.id.recyclerView_news,
            R.id.recyclerView_shouma, R.id.recyclerView_yangmao, R.id.recyclerView_block};
    /**
     * These are in the same order as LISTS, so LISTS[i] and LAYOUTS[i] both belong to tab i.
     */
    private static final int[] LAYOUTS = {R.id.refreshLayout, R.id.refreshLayout_recommend, R.id.refreshLayout_news,
            R.id.refreshLayout_shouma, R.id.refreshLayout_yangmao, R.id.refreshLayout_block};

    /**
     * Shared by all tests; the stopped-server test replaces it, so stopServer destroys whichever
     * process is current.
     */
    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestHost.startApi();
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    @Test
    public void opensOnEightTitledTabs() throws Exception {
        // This is MainActivity's anonymous adapter, so getItem returns the very fragment instances
        // the activity built.
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager(open()).getAdapter();
        String[] titles = {"首页", "推荐", "新鲜事", "首码", "羊毛", "区块", "游戏", "音乐"};
        String[] fragments = {"HomePage", "Recommend", "News", "Shouma", "Yangmao", "Block", "Game", "Music"};
        assertEquals(8, tabs.getCount());
        for (int i = 0; i < 8; i++) {
            assertEquals(titles[i], tabs.getPageTitle(i));
            assertEquals(fragments[i] + "Fragment", tabs.getItem(i).getClass().getSimpleName());
        }
    }

    @Test
    public void homeListLoadsPageTwoAtItsEndAndRefreshesBackToPageOne() throws Exception {
        MainActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        SmartRefreshLayout layout = activity.findViewById(R.id.refreshLayout);
        // Page one of the home list holds 20 rows, and rows show the shortened showTitle, hence
        // the trailing " ...".
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("每天签到领现金，新用户首单立减十元的活动 ...", title(list, 0));

        scrollToEnd(list);
        // A drag from y 400 to 100 is upward at the list end, which starts a load: 20 rows plus
        // the next page gives 25.
        assertTrue(pull(layout, 400, 100));
        assertEquals(25, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        // The layout decides whether the list is at its top on the down event, so the list must
        // have settled there before the drag.
        TestHost.waitFor(() -> !list.canScrollVertically(-1));
        assertTrue(pull(layout, 100, 400));
        // A refresh replaces the rows, so the count drops back to page one's 20 instead of
        // growing.
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("每天签到领现金，新用户首单立减十元的活动 ...", title(list, 0));
    }

    @Test
    public void eachRowHasALineUnderIt() throws Exception {
        RecyclerView list = open().findViewById(R.id.recyclerView);
        View first = list.getChildAt(0);
        // A gap between the first row's bottom and the second row's top shows the list has a
        // bottom item decoration.
        assertTrue(list.getChildAt(1).getTop() > first.getBottom());
    }

    @Test
    public void recommendListFillsAndRefreshesWithoutPaging() throws Exception {
        MainActivity activity = open();
        RecyclerView list = showList(activity, 1, R.id.recyclerView_recommend);
        SmartRefreshLayout layout = activity.findViewById(R.id.refreshLayout_recommend);
        // The recommend tab gets 3 rows, and no load is pulled here; after a refresh the count is
        // still 3.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("编辑推荐：本周最值得参与的三个高收益低门 ...", title(list, 0));
        assertTrue(pull(layout, 100, 400));
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void newsShoumaYangmaoAndBlockListsFillLoadMoreAndRefresh() throws Exception {
        MainActivity activity = open();
        String[] firstTitles = {"新鲜事：某平台上线新玩法", "首码发布：全新阅读平台今日上线，首批用户 ...", "羊毛：银行活动领立减金",
                "区块链项目：挖矿应用的风险提示与收益分析 ..."};
        for (int i = 2; i < 6; i++) {
            RecyclerView list = showList(activity, i, LISTS[i]);
            SmartRefreshLayout layout = activity.findViewById(LAYOUTS[i]);
            assertEquals(3, list.getAdapter().getItemCount());
            assertEquals(firstTitles[i - 2], title(list, 0));
            // The first drag goes up, a load, and the second goes down, a refresh; the count stays
            // 3 after both, so a load brings no extra rows from this server.
            for (float[] move : new float[][]{{400, 100}, {100, 400}}) {
                assertTrue(pull(layout, move[0], move[1]));
                assertEquals(3, list.getAdapter().getItemCount());
            }
        }
    }

    @Test
    public void gameAndMusicTabsShowTheirScreens() throws Exception {
        MainActivity activity = open();
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager(activity).getAdapter();
        for (int tab : new int[]{6, 7}) {
            pager(activity).setCurrentItem(tab);
            // The fragment's view exists only after the looper has run the pager's transaction, so
            // the test waits until the fragment is resumed.
            TestHost.waitFor(() -> tabs.getItem(tab).isResumed());
            // These two fragments' views are a single TextView whose text equals the tab title.
            assertEquals(tabs.getPageTitle(tab), ((TextView) tabs.getItem(tab).getView()).getText());
        }
    }

    @Test
    public void tappingATitleOpensThatProjectWithItsContent() throws Exception {
        MainActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The tap goes through ProjectAdapter's title listener. The started intent shows up in
        // Robolectric's shadow once the looper has run.
        list.getChildAt(0).findViewById(R.id.title).performClick();
        Intent[] started = new Intent[1];
        // The assignment inside the lambda keeps the intent, because getNextStartedActivity
        // removes it from the queue.
        TestHost.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(ProjectDescActivity.class.getName(), started[0].getComponent().getClassName());
        Project project = (Project) started[0].getSerializableExtra("project");
        assertEquals(1, project.getId());

        // Builds the detail screen from the same intent the click produced.
        ProjectDescActivity desc = Robolectric.buildActivity(ProjectDescActivity.class, started[0]).setup().get();
        assertEquals("每天签到领现金，新用户首单立减十元的活动详细攻略", text(desc, R.id.desc_title));
        assertEquals("2026-12-01 09:01", text(desc, R.id.desc_time));
        // The read_mount resource formats the project's read count, 100 here.
        assertEquals("阅读 100", text(desc, R.id.desc_readMount));
        Spanned content = (Spanned) ((TextView) desc.findViewById(R.id.desc_content)).getText();
        assertTrue(content.toString().contains("活动详细攻略的详细介绍。"));
        ImageSpan[] images = content.getSpans(0, content.length(), ImageSpan.class);
        // The content has one img, which gives one ImageSpan whose drawable comes from the
        // activity's ImageGetter.
        assertEquals(1, images.length);
        assertTrue(images[0].getDrawable() instanceof URLDrawable);
    }

    @Test
    public void aPullWhileTheServerIsStoppedEndsAsFailed() throws Exception {
        MainActivity activity = open();
        SmartRefreshLayout layout = activity.findViewById(R.id.refreshLayout);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // waitFor makes sure the process has exited, so the pulls fail rather than race the
        // shutdown.
        server.destroy();
        server.waitFor();
        try {
            assertFalse(pull(layout, 100, 400));
            scrollToEnd(list);
            assertFalse(pull(layout, 400, 100));
            // Both pulls failed, so the 20 rows from before stay.
            assertEquals(20, list.getAdapter().getItemCount());
        } finally {
            // Restarts on a new port and repoints daydayzhuan.api, so later tests and stopServer
            // see a running server.
            server = TestHost.startApi();
        }
    }

    @Test
    public void aReplyThatIsNoJsonArrayEndsEachListsPullAsFailed() throws Exception {
        // Port 0 picks a free port. Every path answers 200 with HTML, so requests succeed as HTTP
        // and only reading the reply as a JSON array can fail.
        HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        busy.createContext("/", exchange -> {
            byte[] body = "<html>busy</html>".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        busy.start();
        MainActivity activity = open();
        // Keeps the test API address to restore after each tab. Each tab's first load still
        // reaches that server, because showList runs before the property is switched.
        String api = System.getProperty("daydayzhuan.api");
        try {
            for (int i = 0; i < 6; i++) {
                RecyclerView list = showList(activity, i, LISTS[i]);
                SmartRefreshLayout layout = activity.findViewById(LAYOUTS[i]);
                System.setProperty("daydayzhuan.api", "http://127.0.0.1:" + busy.getAddress().getPort());
                assertFalse(pull(layout, 100, 400));
                // Tab 1, recommend, has no load on pull up, so only its refresh is tried.
                if (i != 1) {
                    scrollToEnd(list);
                    assertFalse(pull(layout, 400, 100));
                }
                // Restored before the next showList so the next tab's first load still gets valid
                // data.
                System.setProperty("daydayzhuan.api", api);
            }
        } finally {
            System.setProperty("daydayzhuan.api", api);
            busy.stop(0);
        }
    }

    private static MainActivity open() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // More than one child means rows are laid out, which the title helper and row lookups
        // need.
        TestHost.waitFor(() -> list.getChildCount() > 1);
        return activity;
    }

    private static ViewPager pager(MainActivity activity) {
        return activity.findViewById(R.id.viewPager);
    }

    private static RecyclerView showList(MainActivity activity, int tab, int listId) throws Exception {
        pager(activity).setCurrentItem(tab);
        TestHost.waitFor(() -> {
            RecyclerView list = activity.findViewById(listId);
            // The list is null until the pager has created that tab's fragment view.
            return list != null && list.getChildCount() > 0;
        });
        return activity.findViewById(listId);
    }

    private static void scrollToEnd(RecyclerView list) throws Exception {
        // scrollToPosition acts on the next layout pass, so the wait runs the looper until the
        // list can't scroll further down.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestHost.waitFor(() -> !list.canScrollVertically(1));
    }

    /** Drags on the layout and waits until the refresh or load it starts has ended; returns how. */
    private static boolean pull(SmartRefreshLayout layout, float fromY, float toY) throws Exception {
        // The layout acts on the up event, using the distance from the down y. For example, 100 to
        // 400 is +300, a refresh. A drag that starts nothing leaves the previous result, and the
        // wait returns it at once.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, toY, 0));
        TestHost.waitFor(() -> layout.getLastFinishSuccess() != null);
        return layout.getLastFinishSuccess();
    }

    private static CharSequence title(RecyclerView list, int position) {
        // The row must be laid out at that position; otherwise findViewHolderForAdapterPosition
        // returns null and this throws.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title)).getText();
    }

    private static CharSequence text(ProjectDescActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
