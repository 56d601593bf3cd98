package app.ui;

/**
 * One row as the screens read it from question_master, single_question_master, projects and
 * practice_tricks. Each screen fills and reads its own fields.
 */
public class PracticeQuestion
{
    public int id;
    /** question_id (column 13): the bookmark key, and the number a report mail gives. */
    public int questionNumber;
    public String question;
    public String optionA;
    public String optionB;
    public String optionC;
    public String optionD;
    public String answer;
    public String solution;
    public String title;
    public String trick;
    public String description;
    public String subjectId;
    public String categoryCode;
}
