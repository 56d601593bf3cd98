package app.ui;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

import c.a.b.o.a_2;
import c.a.b.s;

import rk.mpgkinhindi.MainActivity;

public class MainErrorListener2 implements a_2 {
    public final MainActivity activity;

    public MainErrorListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(s error) {
        if(activity.loadingDialog != null){
            activity.loadingDialog.dismiss();
        }
        AlertController.b_2 params = activity.dialogBuilder.a;
        params.f = "An error occurred while fetching data from the server.";
        params.g = "Try Again";
        params.h = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MainActivity.startSync(activity);
            }
        };
        params.i = "No";
        params.j = null;
        if (!activity.isFinishing()) {
            activity.dialogBuilder.d();
        }
    }
}
