/*
 * Wraps the single SQLite file my_database.sqlite, which is shipped in the assets and copied into
 * the app's databases directory, since onCreate builds no tables. openDatabase, or
 * copyDatabaseFromAssets, therefore has to run before the other methods; otherwise
 * getReadableDatabase would open a fresh file with none of the tables they query. Readers run raw
 * SQL through the helper's connection and map rows by column position, so they depend on the
 * column order of the shipped tables. replaceAllData swaps the content of nine tables in one
 * transaction and never touches my_questions, my_tricks or the two play tables.
 */
package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class QuestionDatabase extends SQLiteOpenHelper
{
    public final Context context;

    public QuestionDatabase(Context context)
    {
        // Version 7: a file with a lower stored version runs onUpgrade on the next open.
        super(context, "my_database.sqlite", null, 7);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Only empties question_master; the schema and every other table stay as they were.
        db.execSQL("DELETE FROM question_master");
    }

    /**
     * Counts by walking the cursor row by row, so an empty table gives 0, unlike countQuestions.
     */
    public int countAllQuestions()
    {
        int count = 0;
        SQLiteDatabase db = getReadableDatabase();
        String query = "SELECT * FROM question_master";
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst())
        {
            do
            {
                count++;
            }
            while (cursor.moveToNext());
        }
        if (cursor != null)
        {
            cursor.close();
        }
        return count;
    }

    /**
     * Returns column 1 of every my_questions row as a string, in cursor order; an empty table
     * gives an empty list.
     */
    public List<String> getMyQuestionNumbers()
    {
        List<String> questionNumbers = new ArrayList<String>();
        String query = "SELECT  * FROM my_questions";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst())
        {
            do
            {
                questionNumbers.add((cursor.getString(1)));
            }
            while (cursor.moveToNext());
        }
        if (cursor != null)
            cursor.close();

        return questionNumbers;
    }


    /**
     * categoryId 0 counts all questions, and any other value filters on that category. The first
     * row is taken by moveToFirst and each moveToNext adds one, so three rows give 1 + 2 = 3.
     */
    public int countQuestions(int categoryId)
    {
        // Starts at one, so an empty result also gives one
        int count = 1;
        SQLiteDatabase db = getReadableDatabase();
        String query;
        if (categoryId == 0)
        {
            query = "SELECT * FROM question_master";
        }
        else
        {
            query = "SELECT * FROM question_master WHERE category_id IN ( " + categoryId + " )";
        }
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst())
        {
            while (cursor.moveToNext())
            {
                count++;
            }
        }
        if (cursor != null)
        {
            cursor.close();
        }
        return count;
    }

    /**
     * Inserts one my_questions row with no check for an existing one, then closes the database;
     * the helper's next get call opens it again.
     */
    public void addMyQuestion(String questionNumber)
    {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("question_id", questionNumber);
        // Inserting Row
        sqLiteDatabase.insert("my_questions", null, values);
        sqLiteDatabase.close();
    }

    public void removeMyQuestion(String questionNumber)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        // Removes every row with this question_id, so repeated adds of one number are all removed
        // together.
        db.delete("my_questions", "question_id = ?", new String[]{String.valueOf(questionNumber)});
        db.close();
    }

    /**
     * Reads column 2 of the category_list row with id 1; with no such row the result is an empty
     * string.
     */
    public String getServerUrl()
    {
        String serverUrl = "";

        String query = "SELECT * FROM category_list WHERE id=1";
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(query, null);

        if (cursor != null)
        {
            if (cursor.getCount() > 0)
            {
                if (cursor.moveToFirst())
                {
                    serverUrl = cursor.getString(2);
                }
            }

            cursor.close();
        }

        return serverUrl;
    }


    /**
     * Same row as getServerUrl, but column 1; empty string when the row is missing.
     */
    public String getCategoryCode()
    {
        String categoryCode = "";

        String query = "SELECT * FROM category_list WHERE id=1";
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(query, null);

        if (cursor != null)
        {
            if (cursor.getCount() > 0)
            {
                if (cursor.moveToFirst())
                {
                    categoryCode = cursor.getString(1);
                }
            }

            cursor.close();
        }

        return categoryCode;
    }

    /**
     * Every argument must be non-null, since each is compared with equals. An empty string leaves
     * that table empty after the deletes. Returns true once committed, or false after showing a
     * toast on an SQLException.
     */
    public boolean replaceAllData(String projectsQuery, String categoriesQuery, String questionsQuery, String oneLinerQuery, String notesSubjectsQuery, String notesCategoriesQuery, String notesSubCategoriesQuery, String trickSubjectsQuery, String tricksQuery)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // One transaction, so a failed statement also rolls back the deletes before it
        db.beginTransaction();
        try
        {
            db.execSQL("DELETE FROM projects;");
            db.execSQL("DELETE FROM category_master;");
            db.execSQL("DELETE FROM question_master;");
            db.execSQL("DELETE FROM single_question_master;");
            db.execSQL("DELETE FROM practice_notes_subjects;");
            db.execSQL("DELETE FROM practice_notes_category;");
            db.execSQL("DELETE FROM practice_notes_sub_category;");
            db.execSQL("DELETE FROM practice_trick_subjects;");
            db.execSQL("DELETE FROM practice_tricks;");
            // Separator between statements packed into one string
            String separator = "rkk111";

            if (!projectsQuery.equals(""))
            {
                // The projects, notes subjects, notes categories and trick subjects texts are each
                // run as one statement, without splitting.
                db.execSQL(projectsQuery);
            }

            if (!categoriesQuery.equals(""))
            {
                // String.split treats the separator as a regex and drops trailing empty pieces, so
                // a text holding two statements joined by it runs as two execSQL calls.
                String[] categoryQueries = categoriesQuery.split(separator);
                for (String q : categoryQueries)
                {
                    db.execSQL(q);
                }
            }

            if (!notesSubjectsQuery.equals(""))
            {
                db.execSQL(notesSubjectsQuery);
            }

            if (!notesCategoriesQuery.equals(""))
            {
                db.execSQL(notesCategoriesQuery);
            }

            if (!notesSubCategoriesQuery.equals(""))
            {
                String[] notesSubCategoryQueries = notesSubCategoriesQuery.split(separator);
                for (String q : notesSubCategoryQueries)
                {
                    db.execSQL(q);
                }
            }

            if (!trickSubjectsQuery.equals(""))
            {
                db.execSQL(trickSubjectsQuery);
            }

            if (!tricksQuery.equals(""))
            {
                String[] trickQueries = tricksQuery.split(separator);
                for (String q : trickQueries)
                {
                    db.execSQL(q);
                }
            }

            if (!questionsQuery.equals(""))
            {
                String[] questionQueries = questionsQuery.split(separator);
                for (String q : questionQueries)
                {
                    db.execSQL(q);
                }
            }

            if (!oneLinerQuery.equals(""))
            {
                String[] oneLinerQueries = oneLinerQuery.split(separator);
                for (String q : oneLinerQueries)
                {
                    db.execSQL(q);
                }
            }
            db.setTransactionSuccessful();
            // The finally block still runs, and endTransaction commits here because
            // setTransactionSuccessful was reached.
            return true;
        }
        catch (SQLException e)
        {
            // Other exception types, such as a NullPointerException from a null argument, skip
            // this catch and leave the method, still rolled back by the finally block.
            Toast.makeText(context, "exception:" + e, Toast.LENGTH_SHORT).show();
            return false;
        }
        finally
        {
            db.endTransaction();
        }
    }

    /**
     * Overwrites dataDir/databases/my_database.sqlite with the asset of the same name, copying
     * 1024 bytes at a time.
     */
    public void copyDatabaseFromAssets() throws IOException
    {
        InputStream input = context.getAssets().open("my_database.sqlite");
        String outputFileName = context.getApplicationInfo().dataDir + "/databases/" + "my_database.sqlite";

        File f = new File(context.getApplicationInfo().dataDir + "/databases/");

        // mkdir creates only the last directory level. If it fails, nothing is copied, no error is
        // raised and only the input stream is closed.
        if (!f.exists())
        {
            boolean result = f.mkdir();
            if (result)
            {
                OutputStream output = new FileOutputStream(outputFileName);

                byte[] buffer = new byte[1024];
                int length;
                while ((length = input.read(buffer)) > 0)
                {
                    output.write(buffer, 0, length);
                }

                output.flush();
                output.close();
            }
        }
        else
        {
            OutputStream output = new FileOutputStream(outputFileName);

            byte[] buffer = new byte[1024];
            int length;
            while ((length = input.read(buffer)) > 0)
            {
                output.write(buffer, 0, length);
            }

            output.flush();
            output.close();
        }
        input.close();
    }

    public SQLiteDatabase openDatabase()
    {
        // The asset is copied only when the file is missing, so an existing file is kept along
        // with any changes made to it.
        File dbFile = context.getDatabasePath("my_database.sqlite");
        if (!dbFile.exists())
        {
            try
            {
                copyDatabaseFromAssets();
            }
            catch (IOException e)
            {
                throw new RuntimeException("Error creating source database", e);
            }
        }
        // Returns a connection of its own, separate from the helper's, which the caller has to
        // close.
        return SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.CREATE_IF_NECESSARY);
    }


    /**
     * True when at least one current_affairs_play row has this ca_id; the id is written straight
     * into the SQL text.
     */
    public boolean isCurrentAffairsPlayed(int id)
    {
        String selectQuery = "SELECT * FROM current_affairs_play WHERE ca_id=" + id;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        boolean played = cursor != null && cursor.getCount() > 0;
        if (cursor != null)
            cursor.close();
        return played;
    }

    /**
     * Same test against daily_quiz_play by quiz_id.
     */
    public boolean isDailyQuizPlayed(int id)
    {
        String selectQuery = "SELECT * FROM daily_quiz_play WHERE quiz_id=" + id;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        boolean played = cursor != null && cursor.getCount() > 0;
        if (cursor != null)
            cursor.close();
        return played;
    }

    /**
     * Same test against my_tricks by trick_id.
     */
    public boolean isTrickSaved(int id)
    {
        String selectQuery = "SELECT * FROM my_tricks WHERE trick_id=" + id;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        boolean saved = cursor != null && cursor.getCount() > 0;
        if (cursor != null)
            cursor.close();
        return saved;
    }

    /**
     * pageNumber is zero-based, and LIMIT takes the offset and then the count. pageSize 20 and
     * pageNumber 2 give LIMIT 40,20, which is questions 41 to 60 counting down from the highest
     * id. An id of 0 pages through every category.
     */
    public List<PracticeQuestion> getQuestions(int id, int pageNumber, int pageSize)
    {
        int end = pageSize;
        int start;

        if (pageNumber == 0)
            start = 0;
        else
            start = pageSize * pageNumber;

        List<PracticeQuestion> questionList = new ArrayList<>();
        String selectQuery = "SELECT * FROM question_master ORDER BY id DESC LIMIT " + start + "," + end;

        if (id != 0)
            selectQuery = "SELECT * FROM question_master WHERE category_id IN ( " + id + " ) ORDER BY id DESC LIMIT " + start + "," + end;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor != null)
        {
            if (cursor.moveToFirst())
            {
                do
                {
                    PracticeQuestion question = new PracticeQuestion();
                    // Column 0 is parsed as an int, so a non-numeric id throws
                    // NumberFormatException; columns 2 to 8 and 13 fill the rest by position.
                    question.id = Integer.parseInt(cursor.getString(0));
                    question.question = cursor.getString(2);
                    question.optionA = cursor.getString(3);
                    question.optionB = cursor.getString(4);
                    question.optionC = cursor.getString(5);
                    question.optionD = cursor.getString(6);
                    question.answer = cursor.getString(7);
                    question.solution = cursor.getString(8);
                    question.questionNumber = cursor.getInt(13);
                    questionList.add(question);
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }

        return questionList;
    }

}
