/*
 * Sets up the app process by storing the Application instance in a static field and initialising
 * xUtils, which must happen before getDbManager can open mydb.db.
 */
package com.pro.youyanshe;

import android.app.Application;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class MyApp extends Application {
    public static MyApp app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;

        x.Ext.init(this);
    }

    public DbManager getDbManager() {
        DbManager.DaoConfig config = new DbManager.DaoConfig();
        config.setDbName("mydb.db");
        DbManager db = null;
        try {
            db = x.getDb(config);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return db;
    }

}
