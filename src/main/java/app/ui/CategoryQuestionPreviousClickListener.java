/*
 * Moves the category question list back one page by restarting CategoryQuestionListActivity with
 * startPage decreased by one, keeping the category name and id in the extras.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import rk.mpgkinhindi.CategoryQuestionListActivity;
import rk.mpgkinhindi.R;

public class CategoryQuestionPreviousClickListener implements View.OnClickListener
{
    public final CategoryQuestionListActivity activity;

    public CategoryQuestionPreviousClickListener(CategoryQuestionListActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in);
        activity.previousButton.startAnimation(activity.animation);

        // startPage 0 is the first page, so nothing opens there and startPage never goes negative.
        // A single page never navigates either, yet the fade-in still plays on every tap.
        if ((activity.pageLabels.size() != 1) && (activity.startPage!=0))
        {
            Intent quiz_intent = new Intent(activity, CategoryQuestionListActivity.class);
            Bundle quiz_bundle = new Bundle();
            quiz_bundle.putString("categoryName", activity.categoryName);
            quiz_bundle.putInt("startPage", activity.startPage - 1);
            quiz_bundle.putInt("categoryId", activity.categoryId);
            quiz_intent.putExtras(quiz_bundle);
            activity.finish();
            activity.startActivity(quiz_intent);
        }
    }
}
