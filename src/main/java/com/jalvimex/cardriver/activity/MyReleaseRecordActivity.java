/*
 * Shows the user's published posts in three tabs, and each tab is a ViewPager page backed by its
 * own fragment. The titles list and the fragment list are parallel: the title at index i labels
 * fragment i, so both lists must be kept in the same order. The TabLayout is linked to the pager
 * first, and only then is each tab's text set from the titles.
 */
package com.jalvimex.cardriver.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.adapter.ViewPageAdapter;
import com.jalvimex.cardriver.base.BaseActivity;
import com.jalvimex.cardriver.fragment.MyFaBuCarFragment;
import com.jalvimex.cardriver.fragment.MyFaBuJobFragment;
import com.jalvimex.cardriver.fragment.MyFaBuPointFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no network work; everything happens once in setContentView.
 */
public class MyReleaseRecordActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    List<Fragment> mFragments = new ArrayList<>();


    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_release_record);
        ButterKnife.bind(this);
        TextView textView = findViewById(R.id.appTitle);
        textView.setText("我的发布");
        // Reassigns the field that ButterKnife.bind already set, and both refer to the same view.
        tabLayout = findViewById(R.id.tabLayout);
        List<String> mTitle = new ArrayList<>();
        mTitle.add("二手车");
        mTitle.add("我要招聘");
        mTitle.add("我要求职");
        mFragments.add(new MyFaBuCarFragment());
        mFragments.add(new MyFaBuPointFragment());
        mFragments.add(new MyFaBuJobFragment());
        //给TabLayout添加标签
        for (int i = 0; i < mTitle.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        // The pager's page order follows mFragments: used cars first, then the point fragment,
        // then the job fragment.
        ViewPageAdapter viewPageAdapter = new ViewPageAdapter(mFragments, getSupportFragmentManager());
        viewPager.setAdapter(viewPageAdapter);
        //获取ViewPager和TabLayout之间的关联性
        tabLayout.setupWithViewPager(viewPager);
        //关联后，给每个标签设置标题
        for (int i = 0; i < mTitle.size(); i++) {
            // getTabAt returns null for an index past the last tab, so the pager must provide at
            // least as many pages as there are titles.
            tabLayout.getTabAt(i).setText(mTitle.get(i));
        }
    }
}
