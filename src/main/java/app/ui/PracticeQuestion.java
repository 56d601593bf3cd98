package app.ui;

/**
 * One row as the screens read it from question_master, single_question_master, projects and
 * practice_tricks. Each screen fills and reads its own fields.
 */
public class PracticeQuestion
{
    public int id;
    public int questionId;
    public int marks;
    public int questionNumber;
    public int questionKey;
    public int questionType;
    public int bookmarkId;
    public int levelId;
    public String question;
    public String questionText;
    public String text;
    public String optionA;
    public String optionB;
    public String optionC;
    public String optionD;
    public String answer;
    public String correctAnswer;
    public String solution;
    public String explanation;
    public String title;
    public String trick;
    public String description;
    public String subjectId;
    public String categoryCode;
}
