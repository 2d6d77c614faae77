/*
 * Shows one walkthrough page. It reads a WalkThroughModel from its arguments under
 * ARGUMENT_WALK_THROUGH_DATA and copies the model's color, images and texts into the bound views.
 * If that argument is absent, the views stay as the layout defines them.
 */
package com.cyrafen.user.ui.walk_through;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.cyrafen.user.R;
import com.cyrafen.user.base.BaseFragment;
import com.cyrafen.user.custome_view.CustomText;
import com.cyrafen.user.model.WalkThroughModel;

public class WalkThroughFragmentViewPager extends BaseFragment {
    /**
     * The same key WalkThroughPagerAdapter uses when it stores the model.
     */
    public static final String ARGUMENT_WALK_THROUGH_DATA = "walk_through_data";
    @BindView(R.id.background_image)
    ImageView backgroundImage;
    @BindView(R.id.img_content_icon)
    ImageView imgContentIcon;
    @BindView(R.id.tv_content_title)
    CustomText tvContentTitle;
    @BindView(R.id.content_text)
    CustomText contentText;
    @BindView(R.id.img_round_bg)
    ImageView imgRoundBg;
    private WalkThroughModel mWalkThroughModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_view_pager_walk_through;
    }

    @Override
    public void createView(View inflatedView, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Both checks cover a fragment created without arguments. The cast assumes the stored
        // value is a WalkThroughModel.
        if (bundle != null && bundle.containsKey(ARGUMENT_WALK_THROUGH_DATA)) {
            mWalkThroughModel = (WalkThroughModel) bundle.get(ARGUMENT_WALK_THROUGH_DATA);
            setupUi();
        }
    }

    private void setupUi() {
        // The color resource is resolved to a color value and applied as a tint over the
        // background image, not as the view's background.
        backgroundImage.setColorFilter(getContext().getResources().getColor(mWalkThroughModel.getColorBackground()));
        imgRoundBg.setImageResource(mWalkThroughModel.getImgRoundedBackground());
        imgContentIcon.setImageResource(mWalkThroughModel.getImgContentIcon());
        tvContentTitle.setText(mWalkThroughModel.getContentTitle());
        contentText.setText(mWalkThroughModel.getContentData());
    }
}
