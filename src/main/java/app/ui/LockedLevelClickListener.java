/*
 * Click listener for a level that is still locked: it opens nothing and only shows a short toast
 * over the adapter's activity.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import rk.mpgkinhindi.QuizLevelActivity;

public class LockedLevelClickListener implements View.OnClickListener
{
    public final QuizLevelActivity.LevelAdapter owner;
    public LockedLevelClickListener(QuizLevelActivity.LevelAdapter owner)
    {
        this.owner=owner;
    }

    @Override
    public void onClick(View view)
    {
        Toast.makeText(owner.activity, "You have not unlocked this level.", Toast.LENGTH_SHORT).show();
    }
}
