/*
 * Turns the shared model list into pager pages. The page count is the list size, and each position
 * gets a new WalkThroughFragmentViewPager carrying that position's model as a Parcelable argument.
 */
package com.cyrafen.user.ui.walk_through;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyrafen.user.base.BaseFragment;
import com.cyrafen.user.model.WalkThroughModel;

import java.util.ArrayList;
import java.util.List;

public class WalkThroughPagerAdapter extends FragmentPagerAdapter {
    /**
     * The constructor replaces this empty list with the caller's list object, so the adapter and
     * the activity read the same list.
     */
    private List<WalkThroughModel> walkThroughModels = new ArrayList<>();

    public WalkThroughPagerAdapter(FragmentManager supportFragmentManager, List<WalkThroughModel> walkThroughModels) {
        super(supportFragmentManager);
        this.walkThroughModels = walkThroughModels;
    }

    @Override
    public int getCount() {
        return walkThroughModels.size();
    }

    /**
     * FragmentPagerAdapter calls this only when the FragmentManager does not already hold a
     * fragment for the position, so creating a new fragment on each call is expected.
     */
    @Override
    public BaseFragment getItem(int position) {
        WalkThroughFragmentViewPager walkThroughFragmentViewPager = new WalkThroughFragmentViewPager();
        Bundle bundle = new Bundle();
        bundle.putParcelable(WalkThroughFragmentViewPager.ARGUMENT_WALK_THROUGH_DATA, walkThroughModels.get(position));
        walkThroughFragmentViewPager.setArguments(bundle);
        return walkThroughFragmentViewPager;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are zero-based: the first page is "Page 0".
        return "Page " + position;
    }


}
