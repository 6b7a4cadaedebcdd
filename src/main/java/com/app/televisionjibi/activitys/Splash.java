/*
 * Launch screen that opens MainActivity only when a network connection is active. With a
 * connection it waits 3000 ms, checks again and opens it. Without one it shows a dialog whose exit
 * button finishes the activity and whose retry button checks again.
 */
package com.app.televisionjibi.activitys;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.app.televisionjibi.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Splash extends AppCompatActivity {

    /**
     * Created during activity construction on the main thread, so the delayed runnable runs on the
     * UI thread.
     */
    private final Handler handler = new Handler();

    //check internet available
    private boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // No active network yields null, which counts as offline, so both null and a disconnected
        // network return false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    //no internet dilaog
    private void showNoInternetDialog()
    {
        // setCancelable(false) keeps back and outside taps from closing the dialog, so the user
        // must pick exit or retry.
        new AlertDialog.Builder(this)
                .setMessage("دسترسی به اینترنت قطع می باشد .")
                .setCancelable(false)
                .setNegativeButton("خروج", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        finish();
                    }
                })
                .setPositiveButton("سعی مجدد", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // The button press has already dismissed this dialog, so when still
                        // offline a fresh dialog is built and shown.
                        if(isNetworkAvailable())
                        {
                            openMainActivity();
                            dialogInterface.dismiss();
                        }
                        else showNoInternetDialog();
                    }
                })
                .show();
    }

    //open MainActivity
    private void openMainActivity()
    {
        Intent i = new Intent(Splash.this , MainActivity.class);
        startActivity(i);
    }


    //region activity override functions
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        //if network not connected show alert dialog to user
        if(!isNetworkAvailable())
            showNoInternetDialog();
        else{
            //open MainAcitivty after 3 seconds delay
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Checks the network again because it may have dropped during the 3000 ms
                    // wait.
                    if(isNetworkAvailable())
                        openMainActivity();
                    else showNoInternetDialog();
                }
            } , 3000);
        }

    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Splash finishes whenever it loses the foreground, including when MainActivity starts, so
        // pressing back from the main screen never returns here. A pending delayed open is dropped.
        handler.removeCallbacksAndMessages(null);
        finish();
    }
    //endregion
}
