package com.tordadex.findn.data;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.tordadex.findn.data.dao.DeviceDao;
import com.tordadex.findn.data.entity.SpotDevice;

/**
 * The app's Room database, "appData.db", holding the SpotDevice table.
 */
public abstract class AppDatabase extends RoomDatabase {
    /**
     * volatile makes the instance set in initDataBase visible to other threads. getInstance
     * returns null until that call.
     */
    private static volatile AppDatabase instance;

    /**
     * Opened once from MyApp; DAO calls come from the main thread, so main-thread queries are
     * allowed.
     */
    public static void initDataBase(Context context) {
        // The application context keeps the database from holding on to an activity.
        instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "appData.db")
                .allowMainThreadQueries()
                .build();
    }

    public static AppDatabase getInstance() {
        return instance;
    }

    public abstract DeviceDao deviceDao();

    /**
     * Stores one device through the DAO; the device-list callback saves its devices this way.
     */
    public void insertDevice(SpotDevice device) {
        deviceDao().insertDevice(device);
    }
}
