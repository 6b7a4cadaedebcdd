/*
 * Receives push messages through the push library's listener service and acts on the "id" field of
 * the message content. Id 121 opens DialogActivity with five text fields taken from the message.
 * Id 122 opens the message's link in a viewer app, but only if it starts with "https". Any other
 * id, an empty content object or a missing key does nothing.
 */
package com.app.televisionjibi.Notification;

import android.content.Intent;
import android.net.Uri;

import co.ronash.pushe.PusheListenerService;

import org.json.JSONException;
import org.json.JSONObject;

public class MyListener extends PusheListenerService {

    /**
     * Uses FLAG_ACTIVITY_NEW_TASK because the start is made from a service, not an activity; any
     * failure to start a viewer, such as no app handling the URL, is only logged.
     */
    public void openUrl(String url){

        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }


    @Override
    public void onMessageReceived(JSONObject content, JSONObject jsonObject) {

        if (content.length() != 0) {

            try {
                String id = content.getString("id");


                // The id compare ignores case; each branch reads every key it needs before
                // starting anything, so one missing key throws JSONException and the whole message
                // is dropped silently.
                if (id.equalsIgnoreCase("121")) {
                    // The slot order (titr, text, image, buttontxt, link at indexes 0 to 4) is
                    // exactly what arrives under the "items" extra, so it must stay fixed.
                    String[] datas = new String[5];
                    datas[0] = content.getString("titr");
                    datas[1] = content.getString("text");
                    datas[2] = content.getString("image");
                    datas[3] = content.getString("buttontxt");
                    datas[4] = content.getString("link");

                    Intent i = new Intent(MyListener.this, DialogActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("items", datas);
                    startActivity(i);
                }
                else if (id.equalsIgnoreCase("122")) {
                    String url = content.getString("link");
                    // A link that does not begin with "https", for example one beginning with
                    // plain "http", is ignored.
                    if (url.startsWith("https"))
                        openUrl(url);

                }


            } catch (JSONException e) {

            }


        }
    }
}
