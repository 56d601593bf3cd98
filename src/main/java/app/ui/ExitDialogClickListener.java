package app.ui;

import android.content.DialogInterface;

public class ExitDialogClickListener implements DialogInterface.OnClickListener
{
    public final WelcomeResponseHandler owner;

    public ExitDialogClickListener(WelcomeResponseHandler owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.shareApp();
    }
}
