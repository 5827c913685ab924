/*
 * Inflates R.layout.fragment_game with attachToRoot false and returns it for the fragment manager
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
 * 游戏
 */
public class GameFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 生成该Fragment的组件树
        View gameView = inflater.inflate(R.layout.fragment_game, container, false);
        return gameView;
    }
}
