package app.ui;

/**
 * One question row as the screens read it from question_master, single_question_master,
 * projects and practice_tricks.
 */
public class PracticeQuestion
{
    public int id;
    public int marks;
    public String question;
    public String optionA;
    public String optionB;
    public String optionC;
    public String optionD;
    public String answer;
    public String solution;
}
