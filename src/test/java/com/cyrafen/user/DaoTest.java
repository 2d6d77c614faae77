/*
 * Exercises the Room DAOs from DataBaseRepository against the database that AppTestCase drops
 * after each test. The tests cover which field decides a replacing insert, updates, deletes by
 * key, and LiveData lists that follow writes. Writes run on the test thread, while LiveData
 * emissions arrive when await runs the main looper, so the tests wait on the latest emission.
 */
package com.cyrafen.user;

import android.arch.lifecycle.LiveData;

import com.cyrafen.user.Repository.DataBaseRepository;
import com.cyrafen.user.database.dao.SosContactDao;
import com.cyrafen.user.database.dao.SosMessageHistoryDao;
import com.cyrafen.user.database.dao.SubscriptionPlanListDao;
import com.cyrafen.user.database.dao.WomanSafetyDao;
import com.cyrafen.user.database.entitiy.SosContact;
import com.cyrafen.user.database.entitiy.SosMessageHistory;
import com.cyrafen.user.database.entitiy.SubscriptionPlan;
import com.cyrafen.user.database.entitiy.WomanSafetyModel;
import com.cyrafen.user.utilities.PreferenceManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DaoTest extends AppTestCase {

    /**
     * observeForever has no lifecycle, so the observer stays for the whole test. The list grows by
     * one element per emission, and its last element is the current table content.
     */
    private static <T> List<List<T>> watch(LiveData<List<T>> live) {
        List<List<T>> values = new ArrayList<>();
        live.observeForever(values::add);
        return values;
    }

    private static WomanSafetyModel article(String id, String title) {
        WomanSafetyModel article = new WomanSafetyModel();
        article.setArticleId(id);
        article.setTitle(title);
        return article;
    }

    @Test
    public void articlesAreKeptByIdAndTheListFollowsChanges() {
        WomanSafetyDao dao = DataBaseRepository.getWomanSafetyDao();
        List<List<WomanSafetyModel>> seen = watch(dao.getAllWomanSafetyModels());
        dao.insert(article("1", "First"), article("2", "Second"));
        await("the two articles", () -> !seen.isEmpty() && seen.get(seen.size() - 1).size() == 2);
        // Inserting id "1" again replaces the row, as the read-back title shows; update rewrites
        // article "2" in place.
        dao.insert(article("1", "First, revised"));
        dao.update(article("2", "Second, revised"));
        assertEquals("First, revised", dao.getWomanSafetyModel("1").get(0).getTitle());
        assertEquals("Second, revised", dao.getWomanSafetyModel("2").get(0).getTitle());
        // The delete passes only the id with a null title and still removes the row, so it matches
        // on the id.
        dao.delete(article("1", null));
        await("the deletion", () -> seen.get(seen.size() - 1).size() == 1);
        dao.clearData();
        await("the empty list", () -> seen.get(seen.size() - 1).isEmpty());
        assertTrue(dao.getAllWomanSafetyModelsNoObserver().isEmpty());
    }

    @Test
    public void contactsAreKeptByPhoneNumber() {
        SosContactDao dao = DataBaseRepository.getSosContactDao();
        List<List<SosContact>> seen = watch(dao.getAllSosContacts());
        // Contact A is given id 7 before insertion.
        SosContact contact = new SosContact("A", "", "9000000001", false);
        contact.setId(7);
        dao.insert(contact, new SosContact("B", "", "9000000002", true));
        // Same phone, new object: the row is replaced, and its id becomes 0 from the new object.
        // So the phone number, not the id, decides the conflict.
        dao.insert(new SosContact("A2", "", "9000000001", false));
        assertEquals("A2", dao.getSosContact("9000000001").get(0).getName());
        assertEquals(0, dao.getSosContact("9000000001").get(0).getId());
        contact.setCallUser(true);
        // Updating by the phone number restores id 7 and sets the caller flag on that row.
        dao.update(contact);
        assertEquals(7, dao.getSosContact("9000000001").get(0).getId());
        // Only the phone number is set, and contact B is removed.
        dao.delete(new SosContact(null, null, "9000000002", false));
        await("one contact", () -> !seen.isEmpty() && seen.get(seen.size() - 1).size() == 1);
        assertTrue(seen.get(seen.size() - 1).get(0).isCallUser());
    }

    @Test
    public void historyPlansAndUserRows() {
        SosMessageHistoryDao history = DataBaseRepository.getSosMessageHistory();
        SosMessageHistory first = new SosMessageHistory();
        first.setCreatedAt("2026-12-01 10:00:00");
        first.setMessage("first");
        SosMessageHistory same = new SosMessageHistory();
        same.setCreatedAt("2026-12-01 10:00:00");
        same.setMessage("replaced");
        // Both rows share createdAt, so the second replaces the first and one row, "replaced",
        // remains.
        history.insert(Arrays.asList(first, same));
        assertEquals("replaced", history.getAllSosMessageHistorysNoObserver().get(0).getMessage());
        assertEquals(1, history.getAllSosMessageHistorysNoObserver().size());

        SubscriptionPlanListDao plans = DataBaseRepository.getPlanListDao();
        SubscriptionPlan plan = new SubscriptionPlan();
        plan.setPlanId("2");
        plan.setPlanName("1 Year");
        plan.setPlanPrice("199");
        plans.insert(plan);
        // The plan stored with string id "2" is found by the int 2, and its subscription model
        // carries the same price, "199".
        assertEquals("1 Year", plans.getPlanList(2).get(0).getPlanName());
        assertEquals("199", plans.getPlanList(2).get(0).getSubscriptionModel().getPrice());

        String email = newEmail();
        // logIn saves the user, whose row is then found by the stored auth key; any other key
        // finds none.
        logIn(email, null);
        assertEquals(email, DataBaseRepository.getUserModelDao().getUserModel(PreferenceManager.getKeyAuthKey()).get(0).getEmail());
        assertTrue(DataBaseRepository.getUserModelDao().getUserModel("other key").isEmpty());
    }
}
