/*
 * Checks HomeViewModel's emergency-contact rules against the stored SosContact rows, and checks
 * which contact a tapped ContactAdapter row reports, each inside an activity started by
 * AppTestCase. The first test is one sequence whose steps build on each other: two adds, a refused
 * duplicate, caller changes, then a removal. The second lays contacts out in a RecyclerView,
 * shifts them with an insert, then taps a row.
 */
package com.cyrafen.user.ui.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyrafen.user.AppTestCase;
import com.cyrafen.user.TestRows;
import com.cyrafen.user.Repository.DataBaseRepository;
import com.cyrafen.user.base.BaseActivity;
import com.cyrafen.user.database.dao.SosContactDao;
import com.cyrafen.user.database.entitiy.SosContact;
import com.cyrafen.user.ui.about_us.AboutUsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeViewModelTest extends AppTestCase {

    /**
     * Reads the first stored row for the phone, so a phone with no row makes get(0) throw rather
     * than give false.
     */
    private static boolean isCaller(String phone) {
        return DataBaseRepository.getSosContactDao().getSosContact(phone).get(0).isCallUser();
    }

    @Test
    public void firstContactCallsDuplicatesAreRefusedAndOneCallerAtATime() {
        // Any BaseActivity serves as the host for addContact and its toast; nothing specific to
        // AboutUsActivity is used.
        BaseActivity activity = start(AboutUsActivity.class);
        HomeViewModel model = new HomeViewModel();
        SosContactDao dao = DataBaseRepository.getSosContactDao();
        model.addContact(activity, new SosContact("A", "", "9000000001", false));
        model.addContact(activity, new SosContact("B", "", "9000000002", false));
        // Both contacts were made with false as the last argument, yet the first one added reads
        // back as caller, so addContact marks the first contact itself.
        assertTrue(isCaller("9000000001"));
        assertFalse(isCaller("9000000002"));

        assertFalse(model.addContact(activity, new SosContact("A again", "", "9000000001", false)));
        assertEquals("Allready selected for emergency contact", ShadowToast.getTextOfLatestToast());
        assertEquals("A", dao.getSosContact("9000000001").get(0).getName());

        model.setEmergencyContactCaller("9000000002");
        assertFalse(isCaller("9000000001"));
        assertTrue(isCaller("9000000002"));
        // Repeating the call for the current caller turns it off rather than keeping it.
        model.setEmergencyContactCaller("9000000002");
        assertFalse(isCaller("9000000002"));

        model.contactRemove(dao.getSosContact("9000000001").get(0));
        assertEquals(1, dao.getAllSosContactsNoObserver().size());
    }

    @Test
    public void aTappedContactRowGivesItsContactAfterTheRowsShift() {
        BaseActivity activity = start(AboutUsActivity.class);
        List<SosContact> tapped = new ArrayList<>();
        ContactAdapter adapter = new ContactAdapter(activity) {
            @Override
            public void onItemClickListiner(int position, SosContact item) {
                tapped.add(item);
            }
        };
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        SosContact last = new SosContact("B", "", "9000000002", false);
        adapter.add(new SosContact("A", "", "9000000001", false));
        adapter.add(last);
        TestRows.item(list, 1);
        adapter.insert(new SosContact("C", "", "9000000003", false), 0);
        // After C goes in at 0 the rows are C, A, B: a click still tied to position 1, asked for
        // above, would report A, so only B passes.
        TestRows.item(list, 2).performClick();
        assertEquals(Collections.singletonList(last), tapped);
    }
}
