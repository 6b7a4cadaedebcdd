// Stand-in for the Pushe push SDK's listener service, which is not served: the project's own
// code, written from its callers. A pushed message arrives as JSON text in the intent extra
// "message"; its "custom_content" object is the content handed on.
package co.ronash.pushe;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PusheListenerService extends Service {

    public abstract void onMessageReceived(JSONObject content, JSONObject message);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String text = intent == null ? null : intent.getStringExtra("message");
        if (text != null) {
            try {
                JSONObject message = new JSONObject(text);
                JSONObject content = message.optJSONObject("custom_content");
                onMessageReceived(content == null ? new JSONObject() : content, message);
            } catch (JSONException e) {
                Log.w("Pushe", "not a JSON message: " + text, e);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
