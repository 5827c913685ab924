/*
 * Builds the main screen as a ViewPager of eight fragments, all created up front in a fixed order.
 * The tab titles come from the tab_titles string array at the same positions. The anonymous
 * FragmentPagerAdapter only indexes these two arrays, so position i always pairs fragments[i] with
 * titles[i].
 */
package com.example.daydayzhuan.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.example.daydayzhuan.R;
import com.example.daydayzhuan.fragment.BlockFragment;
import com.example.daydayzhuan.fragment.GameFragment;
import com.example.daydayzhuan.fragment.HomePageFragment;
import com.example.daydayzhuan.fragment.MusicFragment;
import com.example.daydayzhuan.fragment.NewsFragment;
import com.example.daydayzhuan.fragment.RecommendFragment;
import com.example.daydayzhuan.fragment.ShoumaFragment;
import com.example.daydayzhuan.fragment.YangmaoFragment;

/**
 * 主界面：八个标签页
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The array order is the tab order. Adding or reordering a fragment needs the same change
        // in tab_titles, or titles go to the wrong pages.
        final Fragment[] fragments = new Fragment[]{
                new HomePageFragment(), new RecommendFragment(), new NewsFragment(), new ShoumaFragment(),
                new YangmaoFragment(), new BlockFragment(), new GameFragment(), new MusicFragment()
        };
        // getPageTitle indexes this array by pager position, so it needs at least as many entries
        // as fragments; fewer throws ArrayIndexOutOfBoundsException for the last tabs.
        final String[] titles = getResources().getStringArray(R.array.tab_titles);
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                // The tab count comes from the fragment array, not from titles.
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }
}
