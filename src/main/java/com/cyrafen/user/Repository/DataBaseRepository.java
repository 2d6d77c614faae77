/*
 * Static shortcuts to the RakshahakDatabase returned by RakshahakDatabase.getInstance() and to its
 * data access objects. Every DAO getter calls getRakshahakDatabase(), which fetches the database
 * again on each call, and then returns the matching DAO from it. Callers never hold or build a
 * database reference themselves.
 */
package com.cyrafen.user.Repository;

import com.cyrafen.user.database.RakshahakDatabase;
import com.cyrafen.user.database.dao.SosContactDao;
import com.cyrafen.user.database.dao.SosMessageHistoryDao;
import com.cyrafen.user.database.dao.SubscriptionPlanListDao;
import com.cyrafen.user.database.dao.UserModelDao;
import com.cyrafen.user.database.dao.WomanSafetyDao;

public class DataBaseRepository {

    public static RakshahakDatabase getRakshahakDatabase() {
        return RakshahakDatabase.getInstance();
    }

    public static SosContactDao getSosContactDao() {
        return getRakshahakDatabase().getSosContactDao();
    }

   public static SosMessageHistoryDao getSosMessageHistory(){
       return getRakshahakDatabase().getSosMessageHistory();
   }

    public static WomanSafetyDao getWomanSafetyDao(){
        return getRakshahakDatabase().getWomanSafetyDao();
    }

    public static UserModelDao getUserModelDao(){
        return getRakshahakDatabase().getUserModelDao();
    }

    public static SubscriptionPlanListDao getPlanListDao(){
       return getRakshahakDatabase().getPlanListDao();
    }


}
