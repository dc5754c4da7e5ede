/*
 * Lazily wraps the DbManager created by MyApp.app in a synchronized singleton. save and update
 * print any DbException and swallow it, so callers get no sign that a write failed. MyApp.app must
 * already be set when getInstance is first called.
 */
package com.pro.youyanshe.utils;

import com.pro.youyanshe.MyApp;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

/**
 * The app's one DbManager; save and update print a DbException, as their callers do.
 */
public class DBUtils {
    private static DBUtils instance;
    /**
     * Captured once in the constructor and kept for the life of this instance.
     */
    private final DbManager dbManager;

    private DBUtils() {
        dbManager = MyApp.app.getDbManager();
    }

    public static synchronized DBUtils getInstance() {
        if (instance == null) {
            instance = new DBUtils();
        }
        return instance;
    }

    public DbManager getDbManager() {
        return dbManager;
    }

    public void save(Object entity) {
        try {
            dbManager.save(entity);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void update(Object entity) {
        try {
            dbManager.update(entity);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
