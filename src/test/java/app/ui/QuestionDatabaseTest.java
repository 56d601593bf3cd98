/*
 * Robolectric tests of QuestionDatabase on the application context. Each test opens the database
 * fresh. The tests cover the copied file, bulk replacement of table data, rollback when a
 * statement fails, the category_list settings row, adding and removing bookmarks, and paging
 * questions by category.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuestionDatabaseTest
{
    private QuestionDatabase db;

    @Before
    public void open()
    {
        // openDatabase runs before every test, so each one starts from the copied database file
        // that the first test checks for.
        Context context = RuntimeEnvironment.getApplication();
        db = new QuestionDatabase(context);
        db.openDatabase();
    }

    /**
     * Builds a 14-value question_master insert. The last value, 100 plus the id, is what reads
     * back as questionNumber: id 2 gives 102.
     */
    private static String question(int id, int categoryId)
    {
        return "INSERT INTO question_master VALUES (" + id + "," + categoryId + ",'Q" + id
                + "','a','b','c','d','A','s',1,'t','1','2026-01-01'," + (100 + id) + ")";
    }

    @Test
    public void openDatabaseCopiesTheAssetWithItsTables()
    {
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("my_database.sqlite").exists());
        assertEquals(0, db.countAllQuestions());
        assertEquals("", db.getServerUrl());
    }

    @Test
    public void replaceAllDataRunsSingleAndSplitStatementsAndClearsOldRows()
    {
        // Statements are joined by the marker rkk111. Three questions counted afterwards show that
        // replaceAllData runs each piece.
        String questions = question(1, 5) + "rkk111" + question(2, 5) + "rkk111" + question(3, 6);
        db.replaceAllData("INSERT INTO projects VALUES (1,'P','parameter','2'),(2,'S','subject','')",
                "INSERT INTO category_master VALUES (5,'C',2)rkk111INSERT INTO category_master VALUES (6,'D',2)",
                questions, "", "", "", "", "", "");
        // The second call passes no category statements, and category_master ends up empty.
        // Projects keeps only its one new row, so each call clears the old rows before inserting.
        db.replaceAllData("INSERT INTO projects VALUES (3,'P','parameter','2')", "", questions, "", "", "", "", "", "");
        assertEquals(1, db.getReadableDatabase().rawQuery("SELECT * FROM projects", null).getCount());
        assertEquals(0, db.getReadableDatabase().rawQuery("SELECT * FROM category_master", null).getCount());
        assertEquals(3, db.countAllQuestions());
    }

    @Test
    public void replaceAllDataThatFailsKeepsTheOldRows()
    {
        db.replaceAllData("INSERT INTO projects VALUES (1,'P','parameter','2')", "", question(1, 5) + "rkk111" + question(2, 5), "", "", "", "", "", "");
        // The last insert has one value for a 14-column table and fails. The call returns false,
        // and the two earlier questions and the project row are still there.
        assertFalse(db.replaceAllData("", "", question(3, 5) + "rkk111INSERT INTO question_master VALUES (4)", "", "", "", "", "", ""));
        assertEquals(2, db.countAllQuestions());
        assertEquals(1, db.getReadableDatabase().rawQuery("SELECT * FROM projects", null).getCount());
    }

    @Test
    public void categoryListRowOneGivesTheCodeAndTheBaseUrl()
    {
        ContentValues row = new ContentValues();
        row.put("category_code", "gk");
        row.put("wu", "http://127.0.0.1:8080/");
        db.getWritableDatabase().insert("category_list", null, row);
        assertEquals("http://127.0.0.1:8080/", db.getServerUrl());
        assertEquals("gk", db.getCategoryCode());
    }

    @Test
    public void myQuestionsAreAddedAndRemovedById()
    {
        db.addMyQuestion("101");
        db.addMyQuestion("102");
        db.removeMyQuestion("101");
        assertEquals(Arrays.asList("102"), db.getMyQuestionNumbers());
    }

    @Test
    public void questionsAreCountedAndPagedNewestFirstWithinACategory()
    {
        StringBuilder all = new StringBuilder(question(1, 5));
        for (int id = 2; id <= 25; id++)
        {
            all.append("rkk111").append(question(id, id <= 22 ? 5 : 6));
        }
        // Ids 1 to 22 go to category 5 and ids 23 to 25 to category 6. Page 1 of size 20 in
        // category 5, newest first, holds the last two of 22: ids 2 and 1. Category 0 is not
        // limited to one category, since its first row is id 25.
        db.replaceAllData("", "", all.toString(), "", "", "", "", "", "");
        assertEquals(22, db.countQuestions(5));
        List<PracticeQuestion> second = db.getQuestions(5, 1, 20);
        assertEquals(2, second.size());
        assertEquals(2, second.get(0).id);
        assertEquals(102, second.get(0).questionNumber);
        assertEquals(25, db.getQuestions(0, 0, 20).get(0).id);
    }
}
