/*
 * Runs a four-page introductory pager. It builds the page models and hands them to a
 * WalkThroughPagerAdapter, which turns each model into a fragment. It keeps the dot indicators,
 * screen color and button labels in step with the selected page. Pages change by swiping or
 * through the Next and Previous labels, and either way onPageSelected relabels the buttons and
 * calls changeCirPos. Moving past either end of the pager calls openNextActivity instead. The
 * model list is shared with the adapter and indexed by the current item, so its order is the page
 * order.
 */
package com.cyrafen.user.ui.walk_through;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrafen.user.R;
import com.cyrafen.user.base.BaseActivity;
import com.cyrafen.user.custome_view.CustomText;
import com.cyrafen.user.model.WalkThroughModel;
import com.cyrafen.user.utilities.ActivityHelper;
import com.cyrafen.user.utilities.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class WalkThroughActivity extends BaseActivity {

    /**
     * The adapter holds this same list object, and changeCirPos reads the current page's
     * background color from it.
     */
    private List<WalkThroughModel> mWalkThroughModels;
    private WalkThroughPagerAdapter mWalkThroughPagerAdapter;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tv_previous)
    CustomText tvPrevious;
    @BindView(R.id.img_selected_round_1)
    ImageView imgSelectedRound1;
    @BindView(R.id.img_selected_round_2)
    ImageView imgSelectedRound2;
    @BindView(R.id.img_selected_round_3)
    ImageView imgSelectedRound3;
    @BindView(R.id.img_selected_round_4)
    ImageView imgSelectedRound4;
    @BindView(R.id.tv_next)
    CustomText tvNext;

    @Override
    public int getLayout() {
        return R.layout.activity_walk_through;
    }

    @Override
    protected void createActivity(Bundle savedInstance) {
        // Called on every creation, before any page is shown, so it runs even if the user skips at
        // once.
        PreferenceManager.setWalkThroughWatch(true);
        mWalkThroughModels = addWalkThrough();
        mWalkThroughPagerAdapter = new WalkThroughPagerAdapter(getSupportFragmentManager(), mWalkThroughModels);
        vpContent.setAdapter(mWalkThroughPagerAdapter);

        // Label rule for four pages: position 0 shows skip on the left, position 3 shows start on
        // the right, and a middle page shows previous and next.
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both labels are reset first; otherwise the end-page texts would stay after
                // moving back toward the middle.
                tvNext.setText(getString(R.string.title_next)); // set initially
                tvPrevious.setText(getString(R.string.title_previous));

                if (position == 0) {
                    tvPrevious.setText(getString(R.string.title_skip));
                }
                if (position == mWalkThroughPagerAdapter.getCount() - 1) {
                    tvNext.setText(getString(R.string.title_start));
                }
                changeCirPos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The listener is attached after setAdapter, so this direct call applies the first page's
        // dots and color rather than onPageSelected.
        changeCirPos();
    }


    /**
     * List order sets the page order and which dot lights up. Each entry gives title and content
     * strings, a color resource and two drawable resources.
     */
    private List<WalkThroughModel> addWalkThrough() {
        List<WalkThroughModel> walkThroughModels = new ArrayList<>();
        walkThroughModels.add(new WalkThroughModel(getString(R.string.title_up_coming_plan),
                getString(R.string.content_up_coming_plan), R.color.walk_through_green,
                R.drawable.img_walk_through_bg_1, R.drawable.img_walk_through_icon_1));

        walkThroughModels.add(new WalkThroughModel(getString(R.string.title_women_safty),
                getString(R.string.content_women_safty), R.color.walk_through_blue,
                R.drawable.img_walk_through_bg_2, R.drawable.img_walk_through_icon_2));

        walkThroughModels.add(new WalkThroughModel(getString(R.string.title_near_by),
                getString(R.string.content_near_by), R.color.walk_through_pink,
                R.drawable.img_walk_through_bg_3, R.drawable.img_walk_through_icon_3));

        walkThroughModels.add(new WalkThroughModel(getString(R.string.title_help_msg),
                getString(R.string.content_help), R.color.walk_through_red,
                R.drawable.img_walk_through_bg_4, R.drawable.img_walk_through_icon_4));

        return walkThroughModels;
    }

    /**
     * Clears all four dots, then fills the one at the current index. Only indices 0 to 3 have a
     * dot, so a fifth page would light none. Finally passes the current page's color resource to
     * setFullScreenColor.
     */
    private void changeCirPos() {
        imgSelectedRound1.setImageResource(R.drawable.img_drawable_circle_trans_white);
        imgSelectedRound2.setImageResource(R.drawable.img_drawable_circle_trans_white);
        imgSelectedRound3.setImageResource(R.drawable.img_drawable_circle_trans_white);
        imgSelectedRound4.setImageResource(R.drawable.img_drawable_circle_trans_white);

        switch (vpContent.getCurrentItem()) {
            case 0:
                imgSelectedRound1.setImageResource(R.drawable.img_drawable_circle_white);
                break;
            case 1:
                imgSelectedRound2.setImageResource(R.drawable.img_drawable_circle_white);
                break;
            case 2:
                imgSelectedRound3.setImageResource(R.drawable.img_drawable_circle_white);
                break;
            case 3:
                imgSelectedRound4.setImageResource(R.drawable.img_drawable_circle_white);
                break;
        }

        setFullScreenColor(mWalkThroughModels.get(vpContent.getCurrentItem()).getColorBackground(), false);
    }

    private void openNextActivity() {
        ActivityHelper.startDisclosureActivity(mActivity);
    }

    @OnClick({R.id.tv_next, R.id.tv_previous})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // With four pages, Next on index 3 tests 4 < 4, which is false, so it leaves the
                // pager instead of moving.
                if (vpContent.getCurrentItem() + 1 < mWalkThroughPagerAdapter.getCount()) { // swipe next
                    vpContent.setCurrentItem(vpContent.getCurrentItem() + 1);
                } else {
                    openNextActivity();
                }
                break;
            case R.id.tv_previous:
                // Previous on the first page acts as skip and leaves without visiting the other
                // pages.
                if (vpContent.getCurrentItem() == 0) {// skip to the disclosure screen
                    openNextActivity();
                } else {//previous
                    vpContent.setCurrentItem(vpContent.getCurrentItem() - 1);
                }
                break;
        }
    }
}
