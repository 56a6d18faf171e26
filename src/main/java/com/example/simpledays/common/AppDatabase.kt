/*
 * Process-wide database whose companion builds one instance on first use, under a lock; each
 * instance hands out its two DAOs, each made on first request. AppDatabase_Impl supplies the open
 * helper that creates or drops the Day and Group tables, the invalidation tracker over both, and a
 * clear of their rows.
 */
package com.example.simpledays.common

import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.main.list.dao.DayDao
import app.main.list.dao.DayDaoImpl
import app.main.list.dao.GroupDao
import app.main.list.dao.GroupDaoImpl
import c.r.g

/**
 * The app's database, one per process: the tables Day and Group, read and written by the DAOs.
 */
abstract class AppDatabase : g() {
    /**
     * lazy is synchronized by default, so callers on several threads share one DAO per database.
     */
    private val dayDao by lazy { DayDaoImpl(this) }
    private val groupDao by lazy { GroupDaoImpl(this) }

    fun dayDao(): DayDao = dayDao

    fun groupDao(): GroupDao = groupDao

    companion object {
        /**
         * Volatile lets the unlocked first read see an instance published by another thread, and
         * the second read inside synchronized stops two threads from building two databases.
         */
        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                // The application context keeps the singleton from holding on to whatever screen
                // asked first.
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "simple_days.db")
                    .build().also { instance = it }
            }
    }
}

/**
 * The implementation Room's annotation processor would generate; Room.databaseBuilder loads it by
 * this name.
 */
class AppDatabase_Impl : AppDatabase() {
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // RoomOpenHelper stores version 1 and this identity string in the database and compares
        // them on every later open.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `Day` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `countType` INTEGER NOT NULL, `date` TEXT NOT NULL, `groupId` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `repeatType` INTEGER NOT NULL, `isUseWidget` INTEGER NOT NULL, `widgetName` TEXT NOT NULL, `bgColor` TEXT NOT NULL, `icon` TEXT NOT NULL)")
                // Backticks quote the names; GROUP is an SQL keyword, so this table cannot be
                // named bare.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Group` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `Day`")
                db.execSQL("DROP TABLE IF EXISTS `Group`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Keeping the open database and starting the invalidation tracker on it is what
                // lets observers of Day and Group hear of changes.
                mDatabase = db
                internalInitInvalidationTracker(db)
            }
        }, "simple-days-schema-1")
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    override fun createInvalidationTracker() = InvalidationTracker(this, "Day", "Group")

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        // DELETE empties the tables but keeps their AUTOINCREMENT counters, so after a clear the
        // next Day id continues past the largest id ever used.
        db.execSQL("DELETE FROM `Day`")
        db.execSQL("DELETE FROM `Group`")
    }
}
