package app.ui;

import rk.mpgkinhindi.QuizPageActivity;

public class QuizPageHandler extends c.b.b.a.a.b0.b_2 {

    public final QuizPageActivity activity;

    public QuizPageHandler(QuizPageActivity activity) {
        this.activity = activity;
    }


}
