package app.ui;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import rk.mpgkinhindi.MainActivity;

public class MainErrorListener2 implements Response.ErrorListener {
    public final MainActivity activity;

    public MainErrorListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(activity.loadingDialog != null){
            activity.loadingDialog.dismiss();
        }
        AlertDialog.Builder params = activity.dialogBuilder;
        params.setMessage("An error occurred while fetching data from the server.");
        params.setPositiveButton("Try Again",
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MainActivity.synchronizeData(activity);
            }
        });
        params.setNegativeButton("No",
                null);
        if (!activity.isFinishing()) {
            activity.dialogBuilder.show();
        }
    }
}
