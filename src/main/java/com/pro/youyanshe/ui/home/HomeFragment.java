/*
 * Builds a two-tab header that switches between HomeChild1Fragment and HomeChild2Fragment, stacked
 * in one container. Both children are added once, with the second hidden. select then restyles the
 * tab labels and indicators, and show toggles which child is visible. Neither child is ever
 * removed, so each keeps its state across switches. When the view is recreated, the active tab is
 * worked out again from the restored second child's hidden flag.
 */
package com.pro.youyanshe.ui.home;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.pro.youyanshe.R;
import com.pro.youyanshe.base.BaseFragment;

public class HomeFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * The label of the selected tab is set bold, and only its indicator view is visible.
     */
    TextView tab1_tv, tab2_tv;
    View tab1_v, tab2_v;
    HomeChild1Fragment homeChild1;
    HomeChild2Fragment homeChild2;

    @Override
    public void initView() {
        tab1_tv = findViewById(R.id.tab1_tv);
        tab1_v = findViewById(R.id.tab1_v);
        tab2_tv = findViewById(R.id.tab2_tv);
        tab2_v = findViewById(R.id.tab2_v);
        // A recreated view finds both children restored by the manager; only a new one adds them.
        homeChild1 = (HomeChild1Fragment) getChildFragmentManager().findFragmentByTag("child1");
        homeChild2 = (HomeChild2Fragment) getChildFragmentManager().findFragmentByTag("child2");
        // Both children are added in the same transaction, so checking the first tag alone tells
        // whether the pair already exists.
        if (homeChild1 == null) {
            homeChild1 = new HomeChild1Fragment();
            homeChild2 = new HomeChild2Fragment();
            FragmentTransaction transaction = getChildFragmentManager()
                    .beginTransaction();
            transaction.add(R.id.container_layout, homeChild1, "child1");
            // Hidden in the same commit, so only the first child shows after a fresh add. select
            // is not called on this path.
            transaction.add(R.id.container_layout, homeChild2, "child2").hide(homeChild2);
            transaction.commit();
        } else {
            // A hidden second child means tab 0 was showing. For example, if the second tab was
            // active when the view was rebuilt, isHidden is false and select(1) restores it.
            select(homeChild2.isHidden() ? 0 : 1);
        }

        findViewById(R.id.tab1_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select(0);
            }
        });
        findViewById(R.id.tab2_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select(1);
            }
        });
    }

    /**
     * Index 0 picks the first tab and any other value picks the second. The styles change first,
     * then the fragments switch.
     */
    private void select(int index) {
        if (index == 0) {
            tab1_v.setVisibility(View.VISIBLE);
            tab2_v.setVisibility(View.INVISIBLE);
            tab1_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tab2_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            tab1_v.setVisibility(View.INVISIBLE);
            tab2_v.setVisibility(View.VISIBLE);
            tab1_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tab2_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        show(index);
    }

    /**
     * Showing one child and hiding the other in a single commit keeps the two from ever being
     * visible together.
     */
    private void show(int index) {
        FragmentTransaction transaction = getChildFragmentManager()
                .beginTransaction();
        if (index == 0) {
            transaction.show(homeChild1);
            transaction.hide(homeChild2);
        } else {
            transaction.show(homeChild2);
            transaction.hide(homeChild1);
        }
        transaction.commit();
    }
}
