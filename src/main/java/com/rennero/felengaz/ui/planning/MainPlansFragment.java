package com.rennero.felengaz.ui.planning;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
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

public class MainPlansFragment extends Fragment {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public PlanningFragment planningTab;
    public TodoFragment todoTab;
    public PlansPagerAdapter pagerAdapter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Change the orientation to the portrait
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Binding the view
        View view = inflater.inflate(R.layout.fragment_main_plans, container, false);

        viewPager = view.findViewById(R.id.view_tabs);
        tabLayout = view.findViewById(R.id.tab_layout);

        planningTab = new PlanningFragment();
        todoTab = new TodoFragment();

        // Linking before the adapter exists still works, because setupWithViewPager listens for
        // adapter changes and fills the tabs when setAdapter runs below.
        tabLayout.setupWithViewPager(viewPager);
        // Preparing the pager adapter
        pagerAdapter = new PlansPagerAdapter(getChildFragmentManager(), 0);
        // Each fragment and its title are added as a pair, so index 0 is the planning tab and
        // index 1 the to-do tab; adding one without the other would misalign tabs and titles.
        String planningTitle = getString(R.string.title_planning);
        pagerAdapter.fragments.add(planningTab);
        pagerAdapter.titles.add(planningTitle);
        String todoTitle = getString(R.string.todoList);
        pagerAdapter.fragments.add(todoTab);
        pagerAdapter.titles.add(todoTitle);

        viewPager.setAdapter(pagerAdapter);

        return view;

    }

    /**
     * Custom Adapter work on managing {@link PlanningFragment} and {@link TodoFragment}
     */
    public static class PlansPagerAdapter extends FragmentPagerAdapter {

        /**
         * Parallel lists indexed by page position; getCount follows fragments, so titles must be
         * at least as long or getPageTitle throws IndexOutOfBoundsException.
         */
        public List<Fragment> fragments = new ArrayList<>();
        public List<String> titles = new ArrayList<>();

        /**
         * A behavior of 0 is FragmentPagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT mode.
         */
        public PlansPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in onCreateView; the base adapter calls this only when
            // the child manager holds no fragment for that position yet.
            return fragments.get(position);
        }
    }
}
