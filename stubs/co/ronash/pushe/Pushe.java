// Stand-in for the Pushe push SDK, which is not served: the project's own code, written from its
// callers. Registering with the push server is not done; messages reach the app through
// PusheListenerService.
package co.ronash.pushe;

import android.content.Context;

public class Pushe {

    public static void initialize(Context context, boolean showDialog) {
    }
}
