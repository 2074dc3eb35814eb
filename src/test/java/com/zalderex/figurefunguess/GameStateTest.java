/*
 * Tests GameState's title lookups and problem loading, and how DatabaseHelper copies, versions,
 * keeps and deletes the bundled problem database, all under Robolectric. Every test first prepares
 * the app's data folder, then initializes GameState with the test application.
 */
package com.zalderex.figurefunguess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.zalderex.figurefunguess.data.DatabaseHelper;
import com.zalderex.figurefunguess.data.GameState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameStateTest {
    @Before
    public void setUp() {
        // TestHost.prepare makes the data folder once per run and deletes a database copied by an
        // earlier run. It has to come before GameState.initialize so that the folder exists.
        TestHost.prepare();
        GameState.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void rankTitlesFollowTheScoreBands() {
        // The asserted bands are: up to 99, 100 to 499, from 500, up to 1228099, and from 1228100
        // up. A score of -1 gets the top title, not the lowest one.
        assertEquals("呆头呆脑", GameState.getRankTitle(99));
        assertEquals("反应迟钝", GameState.getRankTitle(100));
        assertEquals("反应迟钝", GameState.getRankTitle(499));
        assertEquals("手忙脚乱", GameState.getRankTitle(500));
        assertEquals("无人能及", GameState.getRankTitle(1228099));
        assertEquals("神人", GameState.getRankTitle(1228100));
        assertEquals("神人", GameState.getRankTitle(-1));
    }

    @Test
    public void levelTitlesFallAsTheTimeUsedGrows() {
        // Level titles go the other way, by seconds used: 5 or less gets the top title, 6 gets the
        // next, and 59 is still above the lowest. 60 and above, and also -1, get the lowest title.
        assertEquals("神人", GameState.getLevelTitle(5));
        assertEquals("无人能及", GameState.getLevelTitle(6));
        assertEquals("反应迟钝", GameState.getLevelTitle(59));
        assertEquals("呆头呆脑", GameState.getLevelTitle(60));
        assertEquals("呆头呆脑", GameState.getLevelTitle(-1));
    }

    @Test
    public void missingProblemLeavesTheLoadedOneInPlace() {
        assertTrue(GameState.loadProblem(1));
        // After problem 1 is loaded, a load of 5 that returns false must leave answer and
        // answerHint at problem 1's values. A caller can therefore ignore the false result and go
        // on showing the current problem.
        assertFalse(GameState.loadProblem(5));
        assertEquals("龙凤胎", GameState.answer);
        assertEquals("LFT", GameState.answerHint);
    }

    /**
     * Row count of the problem table, the baseline used to tell a replaced copy from a kept one.
     */
    static int problems(SQLiteDatabase db) {
        return (int) DatabaseUtils.queryNumEntries(db, "problem");
    }

    @Test
    public void outdatedDatabaseCopyIsReplacedAndAnExistingOneKept() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase copy = helper.openDatabase("ffg.ogg");
        int count = problems(copy);
        // Removing problem 0 and setting version 5 makes this copy look older and incomplete. The
        // helper is closed afterwards so that GameState opens the file afresh.
        copy.execSQL("delete from problem where id = ?", new Object[] {0});
        copy.setVersion(5);
        helper.close();
        // Opening through GameState must see the old version and replace the copy. Problem 0 then
        // loads again and the stored version reads 6.
        GameState.openDatabase();
        assertTrue(GameState.loadProblem(0));
        assertEquals(6, helper.openDatabase("ffg.ogg").getVersion());
        helper.close();

        // The first call finds no kept.ogg and copies the raw resource. The second call at the
        // count check finds the edited file and keeps it, which is why exactly one row is missing.
        copy = helper.copyAndOpenDatabase("kept.ogg", R.raw.ffg);
        copy.execSQL("delete from problem where id = ?", new Object[] {0});
        helper.close();
        assertEquals(count - 1, problems(helper.copyAndOpenDatabase("kept.ogg", R.raw.ffg)));
        // deleteDatabase returns true only when a file was removed, so repeating it gives false.
        assertTrue(helper.deleteDatabase("kept.ogg"));
        assertFalse(helper.deleteDatabase("kept.ogg"));
    }
}
