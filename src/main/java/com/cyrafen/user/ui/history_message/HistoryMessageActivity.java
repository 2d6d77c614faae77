/*
 * Shows the stored history of emergency SOS messages as a list. createActivity gets the view
 * model, sets up the toolbar and the list with its observer, and then sends the history request.
 * The reply goes through successResponse into storage, and only the observer redraws the rows, so
 * data moves from API reply to storage to LiveData to adapter.
 */
package com.cyrafen.user.ui.history_message;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cyrafen.user.R;
import com.cyrafen.user.base.BaseActivity;
import com.cyrafen.user.custome_view.CustomText;
import com.cyrafen.user.database.entitiy.SosMessageHistory;
import com.cyrafen.user.network.ApiHelper;
import com.cyrafen.user.utilities.SimpleDividerItemDecoration;

import java.util.List;

public class HistoryMessageActivity extends BaseActivity {

    @BindView(R.id.rv_message_history_list)
    RecyclerView rvMessageHistoryList;
    @BindView(R.id.tv_empty_list)
    CustomText tvEmptyList;
    private HistoryMessageAdapter mHistoryMessageAdapter;
    private HistoryMessageViewModel mHistoryMessageViewModel;

    @Override
    protected void createActivity(Bundle savedInstanceState) {
        // This must run before setAdapter and before any reply, since both use the view model.
        // Scoping it to mActivity returns the same instance to a recreated activity.
        mHistoryMessageViewModel = ViewModelProviders.of(mActivity).get(HistoryMessageViewModel.class);
        setToolbarTitle(getString(R.string.title_emergency_history));
        setBackButton();
        // setAdapter runs before the request, so the adapter exists and the observer is registered
        // before any rows are delivered.
        setAdapter();
        getHistoryList();
    }

    private void getHistoryList() {
        mApiHelper.callGetEmergencyMessageHistoryApi();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_message_history;
    }

    @Override
    public void successResponse(int requestCode, Object data, String status, String message) {
        super.successResponse(requestCode, data, status, message);
        if (requestCode == ApiHelper.API_CODE_EMERGENCY_SOS_MESSAGE) {
            // This branch only stores the response. The list on screen changes through the
            // observer in setAdapter, not here. The cast assumes this request always carries a
            // List<SosMessageHistory>.
            List<SosMessageHistory> listHistory = (List<SosMessageHistory>) data;
            mHistoryMessageViewModel.addAllSosMessageHistory(listHistory);
        }
    }

    private void setAdapter() {
        mHistoryMessageAdapter = new HistoryMessageAdapter(mActivity);
        rvMessageHistoryList.setAdapter(mHistoryMessageAdapter);
        rvMessageHistoryList.addItemDecoration(new SimpleDividerItemDecoration(mActivity));
        // With this activity as owner, updates arrive only while it is active, and the observer is
        // removed when it is destroyed.
        mHistoryMessageViewModel.getMessagesList().observe(this, new Observer<List<SosMessageHistory>>() {
            @Override
            public void onChanged(@Nullable List<SosMessageHistory> sosContactList) {
                // Clearing first makes each delivery replace the rows rather than add to them: a
                // list of 3 arriving after a list of 5 leaves 3 rows.
                mHistoryMessageAdapter.clear();
                mHistoryMessageAdapter.add(sosContactList);
                // A null delivery and an empty list both show the empty label, and any non-empty
                // list hides it again.
                if (sosContactList == null || sosContactList.size() == 0) {
                    tvEmptyList.setVisibility(View.VISIBLE);
                } else {
                    tvEmptyList.setVisibility(View.GONE);
                }
            }
        });
    }
}
