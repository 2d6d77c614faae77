/*
 * Links the history screen to the SosMessageHistory DAO. Reads come back as LiveData to observe,
 * and a fetched list is written one row at a time.
 */
package com.cyrafen.user.ui.history_message;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.cyrafen.user.Repository.DataBaseRepository;
import com.cyrafen.user.database.dao.SosMessageHistoryDao;
import com.cyrafen.user.database.entitiy.SosMessageHistory;

import java.util.List;

public class HistoryMessageViewModel extends ViewModel {

    private final SosMessageHistoryDao mSosMessageHistoryDao;

    public HistoryMessageViewModel() {
        mSosMessageHistoryDao = DataBaseRepository.getSosMessageHistory();
    }

    public LiveData<List<SosMessageHistory>> getMessagesList() {
        return mSosMessageHistoryDao.getAllSosMessageHistorys();
    }

    public void addAllSosMessageHistory(List<SosMessageHistory> listHistory) {
        // Rows are inserted in list order, one DAO call per row. An empty list writes nothing, and
        // a null list throws NullPointerException.
        for (SosMessageHistory sosMessageHistory : listHistory) {
            mSosMessageHistoryDao.insert(sosMessageHistory);
        }
    }

}
