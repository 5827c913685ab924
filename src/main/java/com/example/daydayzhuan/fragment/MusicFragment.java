/*
 * Inflates R.layout.fragment_music with attachToRoot false and returns it for the fragment manager
 * to place; the fragment loads no data and keeps no state.
 */
package com.example.daydayzhuan.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.daydayzhuan.R;

/**
 * 音乐
 */
public class MusicFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 生成该Fragment的组件树
        View musicView = inflater.inflate(R.layout.fragment_music, container, false);
        return musicView;
    }
}
