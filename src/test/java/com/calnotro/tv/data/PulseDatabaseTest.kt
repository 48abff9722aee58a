/*
 * Checks the database schema check. The first open creates the tables and stores an identity hash,
 * and a second PulseDatabase_Impl on the same file opens. Files built with
 * ProfileDbHelper.createSchema and then altered are refused with an IllegalStateException whose
 * message names the mismatch.
 */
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

    /**
     * A fresh PulseDatabase_Impl on the named file, opened writable here so the schema check runs
     * during open().
     */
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
        // Closed before a second instance opens the same pulse.db and must accept the stored hash.
        db.close()

        assertTrue(open("pulse.db").isOpen())
    }

    @Test
    fun aDatabaseOfAnotherSchemaFailsToOpen() {
        fun assertOpenFails(name: String, message: String, change: (SQLiteDatabase) -> Unit) {
            SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(name).apply { parentFile!!.mkdirs() }, null).use {
                ProfileDbHelper.createSchema(DbConnection(it))
                change(it)
                // A non-zero version makes the open helper treat the file as existing, so open()
                // validates it rather than creating tables.
                it.version = 1
            }
            try {
                open(name)
                fail("$name opened")
            } catch (e: IllegalStateException) {
                assertTrue(e.message, e.message!!.contains(message))
            }
        }
        // A changed identity hash is reported with the found value, and a dropped column is
        // reported by naming the resume entity.
        assertOpenFails("other.db", "found: 0123") { it.execSQL("UPDATE room_master_table SET identity_hash = '0123'") }
        assertOpenFails("old.db", "resume(com.calnotro.tv.data.db.ResumeEntity)") { it.execSQL("ALTER TABLE resume DROP COLUMN durationMs") }
    }
}
