/*
 * Backs the home screen. The constructor fetches observable SOS contacts, woman-safety models and
 * the user model for the stored auth key from DAOs. Four boolean flags hold selection state that
 * the screen sets and observes. Contact changes go straight to the SOS contact DAO, and each
 * method first reads a fresh non-observing list, so the observable list is never written here.
 * addContact and setEmergencyContactCaller keep the caller flag across contacts.
 */
package com.cyrafen.user.ui.home;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.cyrafen.user.Repository.DataBaseRepository;
import com.cyrafen.user.base.BaseActivity;
import com.cyrafen.user.database.dao.SosContactDao;
import com.cyrafen.user.database.entitiy.SosContact;
import com.cyrafen.user.database.entitiy.UserModel;
import com.cyrafen.user.database.entitiy.WomanSafetyModel;
import com.cyrafen.user.utilities.AppUtils;
import com.cyrafen.user.utilities.PreferenceManager;

import java.util.List;

public class HomeViewModel extends ViewModel {

    private LiveData<List<WomanSafetyModel>> mWomanSafetyModelList;
    private LiveData<String> imageUrl;

    public LiveData<List<UserModel>> getmUserModel() {
        return mUserModel;
    }

    /**
     * Looked up once in the constructor with the auth key stored at that moment, so a later change
     * of key is not followed by this LiveData.
     */
    private final LiveData<List<UserModel>> mUserModel;

    public LiveData<String> getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(LiveData<String> imageUrl) {
        this.imageUrl = imageUrl;
    }

    public LiveData<List<WomanSafetyModel>> getmWomanSafetyModelList() {
        return mWomanSafetyModelList;
    }

    public void setmWomanSafetyModelList(LiveData<List<WomanSafetyModel>> mWomanSafetyModelList) {
        this.mWomanSafetyModelList = mWomanSafetyModelList;
    }

    /**
     * Deletes through the DAO only, so a caller flag this contact held does not move to another
     * contact.
     */
    void contactRemove(SosContact contact) {
        mSosContactsDao.delete(contact);
    }
    /**
     * Numbers are compared ignoring case. A duplicate shows a toast, nothing is inserted and false
     * is returned. Stored contacts must have a non-null phone number.
     */
    boolean addContact(BaseActivity activity, SosContact contact) {
        List<SosContact> contactList = mSosContactsDao.getAllSosContactsNoObserver();
        for (SosContact dbContact : contactList) {
            if (dbContact.getPhoneNumber().equalsIgnoreCase(contact.getPhoneNumber())) {
                AppUtils.showToast(activity, "Allready selected for emergency contact");
                return false;
            }
        }
        // The first emergency contact becomes the one to call
        if(contactList.size()==0)
            contact.setCallUser(true);
        mSosContactsDao.insert(contact);
        return true;
    }

    /**
     * Makes phoneNumber the one contact to call, or turns it off if it already is. Every other
     * contact holding the flag is cleared and the matching one flips. Example: A is the caller and
     * B is not; a call with B's number clears A and sets B, and a second call with B's number
     * leaves no caller. A null or unknown number clears all callers.
     */
    void setEmergencyContactCaller(String phoneNumber) {
        List<SosContact> contactList = mSosContactsDao.getAllSosContactsNoObserver();
        if(contactList.size()==0)
            return;
        for (SosContact contact : contactList) {
            // Only contacts whose flag actually changes are written back through update.
            if (!contact.getPhoneNumber().equalsIgnoreCase(phoneNumber) && contact.isCallUser()) {
                contact.setCallUser(false);
                mSosContactsDao.update(contact);
            }
            if (contact.getPhoneNumber().equalsIgnoreCase(phoneNumber)) {
                contact.setCallUser(!contact.isCallUser());
                mSosContactsDao.update(contact);
            }
        }
    }

    /**
     * Each flag starts with no value, so getValue() is null until its setter runs. The setters use
     * setValue, which must be called on the main thread.
     */
    private MutableLiveData<Boolean> isHospitalSelected = new MutableLiveData<>();
    private MutableLiveData<Boolean> isPetrolSelected = new MutableLiveData<>();
    private MutableLiveData<Boolean> isPoliceSelected = new MutableLiveData<>();
    private MutableLiveData<Boolean> isMapStyleSelected = new MutableLiveData<>();

    private final SosContactDao mSosContactsDao;

    private LiveData<List<SosContact>> mSosContactsList;

    public HomeViewModel() {
        mSosContactsDao = DataBaseRepository.getSosContactDao();
        mSosContactsList = mSosContactsDao.getAllSosContacts();
        mWomanSafetyModelList = DataBaseRepository.getWomanSafetyDao().getAllWomanSafetyModels();

        mUserModel = DataBaseRepository.getUserModelDao().getUserModelLiveData(PreferenceManager.getKeyAuthKey());
    }

    LiveData<List<SosContact>> getmSosContactsList() {
        return mSosContactsList;
    }

    MutableLiveData<Boolean> getIsHospitalSelected() {
        return isHospitalSelected;
    }

    void setIsHospitalSelected(boolean select) {
        this.isHospitalSelected.setValue(select);
    }

    MutableLiveData<Boolean> getIsPetrolSelected() {
        return isPetrolSelected;
    }

    void setIsPetrolSelected(boolean select) {
        this.isPetrolSelected.setValue(select);
    }

    MutableLiveData<Boolean> getIsPoliceSelected() {
        return isPoliceSelected;
    }

    void setIsPoliceSelected(boolean select) {
        this.isPoliceSelected.setValue(select);
    }

    MutableLiveData<Boolean> getIsMapStyleSelected() {
        return isMapStyleSelected;
    }

    void setIsMapStyleSelected(boolean select) {
        this.isMapStyleSelected.setValue(select);
    }
}
