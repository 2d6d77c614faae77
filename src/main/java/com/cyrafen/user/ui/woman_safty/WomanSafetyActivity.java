/*
 * Looks up the article whose id came in the intent under EXTRA_ARTICLE_ID and shows its title,
 * date and text.
 */
package com.cyrafen.user.ui.woman_safty;

import android.os.Bundle;
import android.widget.TextView;

import com.cyrafen.user.R;
import com.cyrafen.user.Repository.DataBaseRepository;
import com.cyrafen.user.base.BaseActivity;
import com.cyrafen.user.database.entitiy.WomanSafetyModel;

import java.util.List;

/**
 * One safety article, read from the stored articles.
 */
public class WomanSafetyActivity extends BaseActivity {
    /**
     * The same key is used by ActivityHelper.startWomanSafetyActivity to pass the id.
     */
    public static final String EXTRA_ARTICLE_ID = "article_id";

    @Override
    public int getLayout() {
        return R.layout.activity_woman_safety;
    }

    @Override
    protected void createActivity(Bundle savedInstanceState) {
        setToolbarTitle(R.string.title_women_safty);
        setBackButton();
        List<WomanSafetyModel> articles = DataBaseRepository.getWomanSafetyDao()
                .getWomanSafetyModel(getIntent().getStringExtra(EXTRA_ARTICLE_ID));
        // With no stored article for the id, the views keep whatever the layout gives them.
        if (articles.isEmpty())
            return;
        // Only the first matching row is shown.
        WomanSafetyModel article = articles.get(0);
        ((TextView) findViewById(R.id.tv_title)).setText(article.getTitle());
        ((TextView) findViewById(R.id.tv_date)).setText(article.getCreatedAt());
        ((TextView) findViewById(R.id.tv_text)).setText(article.getText());
    }
}
