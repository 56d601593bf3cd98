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
        db.execSQL("DELETE FROM question_master");
    }

    public int countAllQuestions()
    {
        int tot_que = 0;
        SQLiteDatabase db = getReadableDatabase();
        String query = "SELECT * FROM question_master";
        Cursor ccc = db.rawQuery(query, null);
        if (ccc.moveToFirst())
        {
            do
            {
                tot_que++;
            }
            while (ccc.moveToNext());
        }
        if (ccc != null)
        {
            ccc.close();
        }
        return tot_que;
    }

    public List<String> getMyQuestionIds()
    {
        List<String> questions = new ArrayList<String>();
        String query = "SELECT  * FROM my_questions";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst())
        {
            do
            {
                questions.add((cursor.getString(1)));
            }
            while (cursor.moveToNext());
        }
        if (cursor != null)
            cursor.close();

        return questions;
    }


    public int countQuestions(int cat_id)
    {
        // Starts at one, so an empty result also gives one
        int tot_que = 1;
        SQLiteDatabase db = getReadableDatabase();
        String query;
        if (cat_id == 0)
        {
            query = "SELECT * FROM question_master";
        }
        else
        {
            query = "SELECT * FROM question_master WHERE category_id IN ( " + cat_id + " )";
        }
        Cursor ccc = db.rawQuery(query, null);
        if (ccc.moveToFirst())
        {
            while (ccc.moveToNext())
            {
                tot_que++;
            }
        }
        if (ccc != null)
        {
            ccc.close();
        }
        return tot_que;
    }

    public void addMyQuestion(String questionId)
    {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("question_id", questionId);
        // Inserting Row
        sqLiteDatabase.insert("my_questions", null, values);
        sqLiteDatabase.close();
    }

    public void removeMyQuestion(String questionId)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete("my_questions", "question_id = ?", new String[]{String.valueOf(questionId)});
        db.close();
    }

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

    public boolean replaceAllData(String query_1, String query_2, String query_3, String query_4, String pn_query_1, String pn_query_2, String pn_query_3, String pt_query_1, String pt_query_2)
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
            String split = "rkk111";

            if (!query_1.equals(""))
            {
                db.execSQL(query_1);
            }

            if (!query_2.equals(""))
            {
                String[] category_splitedQuery = query_2.split(split);
                for (String q : category_splitedQuery)
                {
                    db.execSQL(q);
                }
            }

            if (!pn_query_1.equals(""))
            {
                db.execSQL(pn_query_1);
            }

            if (!pn_query_2.equals(""))
            {
                db.execSQL(pn_query_2);
            }

            if (!pn_query_3.equals(""))
            {
                String[] practice_notes_subCategory_splitedQuery = pn_query_3.split(split);
                for (String q : practice_notes_subCategory_splitedQuery)
                {
                    db.execSQL(q);
                }
            }

            if (!pt_query_1.equals(""))
            {
                db.execSQL(pt_query_1);
            }

            if (!pt_query_2.equals(""))
            {
                String[] tricks_subCategory_splitedQuery = pt_query_2.split(split);
                for (String q : tricks_subCategory_splitedQuery)
                {
                    db.execSQL(q);
                }
            }

            if (!query_3.equals(""))
            {
                String[] question_splitedQuery = query_3.split(split);
                for (String q : question_splitedQuery)
                {
                    db.execSQL(q);
                }
            }

            if (!query_4.equals(""))
            {
                String[] split_query_4 = query_4.split(split);
                for (String q : split_query_4)
                {
                    db.execSQL(q);
                }
            }
            db.setTransactionSuccessful();
            return true;
        }
        catch (SQLException e)
        {
            Toast.makeText(context, "exception:" + e, Toast.LENGTH_SHORT).show();
            return false;
        }
        finally
        {
            db.endTransaction();
        }
    }

    public void copyDatabaseFromAssets() throws IOException
    {
        InputStream input = context.getAssets().open("my_database.sqlite");
        String outputFileName = context.getApplicationInfo().dataDir + "/databases/" + "my_database.sqlite";

        File f = new File(context.getApplicationInfo().dataDir + "/databases/");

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
        return SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.CREATE_IF_NECESSARY);
    }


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
                    PracticeQuestion qq = new PracticeQuestion();
                    qq.id = Integer.parseInt(cursor.getString(0));
                    qq.question = cursor.getString(2);
                    qq.optionA = cursor.getString(3);
                    qq.optionB = cursor.getString(4);
                    qq.optionC = cursor.getString(5);
                    qq.optionD = cursor.getString(6);
                    qq.answer = cursor.getString(7);
                    qq.solution = cursor.getString(8);
                    qq.questionNumber = cursor.getInt(13);
                    questionList.add(qq);
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }

        return questionList;
    }

}
