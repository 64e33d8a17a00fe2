package com.rennero.felengaz.ui.planning;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.a0_2;
import androidx.fragment.app.f0_2;
import androidx.fragment.app.p_2;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rennero.felengaz.R;

import java.util.ArrayList;
import java.util.List;

import planning.PlanningFragment;
import planning.TodoFragment;

/**
 * <br>This fragment for managing the {@link PlanningFragment} and {@link TodoFragment}
 */

public class MainPlansFragment extends p_2 {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public PlanningFragment planningTab;
    public TodoFragment todoTab;
    public PlansPagerAdapter pagerAdapter;

    @Override
    public void J(int requestCode, int resultCode, Intent data) {
        super.J(requestCode, resultCode, data);
    }

    @Override
    public void L(Bundle savedInstanceState) {
        super.L(savedInstanceState);

        // Change the orientation to the portrait
        i().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    @Override
    public View N(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Binding the view
        View view = inflater.inflate(R.layout.fragment_main_plans, container, false);

        viewPager = view.findViewById(R.id.view_tabs);
        tabLayout = view.findViewById(R.id.tab_layout);

        // Each view creation builds fresh page fragments.
        planningTab = new PlanningFragment();
        todoTab = new TodoFragment();

        // The tabs are linked before the adapter exists; TabLayout rebuilds its tabs when the
        // pager later receives the adapter.
        tabLayout.setupWithViewPager(viewPager);
        // Preparing the pager adapter
        pagerAdapter = new PlansPagerAdapter(k(), 0);
        String planningTitle = z(R.string.title_planning);
        pagerAdapter.fragments.add(planningTab);
        pagerAdapter.titles.add(planningTitle);
        String todoTitle = z(R.string.todoList);
        pagerAdapter.fragments.add(todoTab);
        pagerAdapter.titles.add(todoTitle);

        // The adapter is set only after both lists are filled, because the page count is read from
        // fragments.size().
        viewPager.setAdapter(pagerAdapter);

        return view;

    }

    /**
     * Custom Adapter work on managing {@link PlanningFragment} and {@link TodoFragment}
     */
    public static class PlansPagerAdapter extends f0_2 {

        /**
         * fragments and titles are parallel lists: the title at index i labels the page at index
         * i, so entries must always be added in pairs.
         */
        public List<p_2> fragments = new ArrayList<>();
        public List<String> titles = new ArrayList<>();

        public PlansPagerAdapter(a0_2 fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int c() {
            return fragments.size();
        }

        @Override
        public CharSequence e(int position) {
            // Throws IndexOutOfBoundsException if titles is shorter than fragments.
            return titles.get(position);
        }

        @Override
        public p_2 l(int position) {
            return fragments.get(position);
        }
    }
}
