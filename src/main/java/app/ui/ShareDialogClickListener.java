/*
 * Dialog button handler that calls shareApp on the activity held by its WelcomeResponseHandler
 * owner, whichever button fired.
 */
package app.ui;

import android.content.DialogInterface;

public class ShareDialogClickListener implements DialogInterface.OnClickListener
{
    public final WelcomeResponseHandler owner;

    public ShareDialogClickListener(WelcomeResponseHandler owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.shareApp();
    }
}
