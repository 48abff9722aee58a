package com.calnotro.tv.data

import android.database.sqlite.SQLiteDatabase
import com.calnotro.tv.PulseApp
import com.calnotro.tv.data.db.PulseDatabase_Impl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.DatabaseConfiguration
import unnamed.DbConnection
import unnamed.ProfileDbHelper

@RunWith(RobolectricTestRunner::class)
class PulseDatabaseTest {
    private val app = PulseApp.instance

    private fun open(name: String) = PulseDatabase_Impl().apply {
        internalOpenHelper = createOpenHelper(DatabaseConfiguration(app, name))
        getOpenHelper().getWritableDatabase()
    }

    @Test
    fun firstOpenCreatesTheTablesAndTheNextValidatesThem() {
        val db = app.db.getOpenHelper().getWritableDatabase().db
        assertTrue(app.db.isOpen())
        val tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null).use {
            generateSequence { if (it.moveToNext()) it.getString(0) else null }.toSet()
        }
        assertTrue(tables.toString(), tables.containsAll(listOf("profiles", "favorites", "resume", "catalog", "room_master_table")))
        db.rawQuery("SELECT identity_hash FROM room_master_table WHERE id = 42", null).use {
            assertTrue(it.moveToFirst())
            assertEquals("9a8891410c3c7b9f7ac617f7857503b6", it.getString(0))
        }

        assertTrue(open("pulse.db").isOpen())
    }

    @Test
    fun openingATableThatDiffersFromItsEntityFails() {
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("old.db").apply { parentFile!!.mkdirs() }, null).use {
            ProfileDbHelper.createSchema(DbConnection(it))
            it.execSQL("ALTER TABLE resume DROP COLUMN durationMs")
            it.version = 1
        }
        try {
            open("old.db")
            fail("an invalid schema opened")
        } catch (e: IllegalStateException) {
            assertTrue(e.message, e.message!!.contains("resume(com.calnotro.tv.data.db.ResumeEntity)"))
        }
    }
}
