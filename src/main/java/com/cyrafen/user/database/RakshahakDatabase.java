/*
 * Declares the Room database over five entity tables and keeps one shared instance of it, built on
 * the first getInstance call and reused after; RakshahakDatabase_Impl supplies the DAO getters.
 */
package com.cyrafen.user.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.cyrafen.user.base.BaseApplication;
import com.cyrafen.user.database.dao.SosContactDao;
import com.cyrafen.user.database.dao.SosMessageHistoryDao;
import com.cyrafen.user.database.dao.SubscriptionPlanListDao;
import com.cyrafen.user.database.dao.UserModelDao;
import com.cyrafen.user.database.dao.WomanSafetyDao;
import com.cyrafen.user.database.entitiy.SosContact;
import com.cyrafen.user.database.entitiy.SosMessageHistory;
import com.cyrafen.user.database.entitiy.SubscriptionPlan;
import com.cyrafen.user.database.entitiy.UserModel;
import com.cyrafen.user.database.entitiy.WomanSafetyModel;

/**
 * Raising the version above 3 without a migration wipes every table, because create enables
 * destructive fallback.
 */
@Database(entities = {SosContact.class, UserModel.class, WomanSafetyModel.class,SosMessageHistory.class,SubscriptionPlan.class},
        version = 3,
        exportSchema = false)
public abstract class RakshahakDatabase extends RoomDatabase {

    private static volatile RakshahakDatabase instance;
    private static final String DB_NAME = "rakshak_database.db";

    public abstract SosContactDao getSosContactDao();

    public abstract UserModelDao getUserModelDao();

    public abstract WomanSafetyDao getWomanSafetyDao();

    public abstract SosMessageHistoryDao getSosMessageHistory();

     public abstract SubscriptionPlanListDao getPlanListDao();




    // Takes the application context from BaseApplication, so callers need no Context.
    public static synchronized RakshahakDatabase getInstance() {
        return getInstance(BaseApplication.getApplication());
    }

    // The context matters only on the first call; later calls ignore it. synchronized makes two
    // racing first calls build a single database.
    public static synchronized RakshahakDatabase getInstance(Context context) {
        if (instance == null) {
            instance = create(context);
        }
        return instance;
    }


    // allowMainThreadQueries lets DAO calls run on the UI thread; fallbackToDestructiveMigration
    // drops and recreates the tables when no migration covers a version change, losing their rows.
    private static RakshahakDatabase create(Context context) {
        return Room
                .databaseBuilder(context, RakshahakDatabase.class, DB_NAME)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

}
