/*
 * As the Application, onCreate stores the instance in a static field for getInstance and
 * getContext. It also records once whether an active, connected network exists. The Volley
 * RequestQueue is built lazily on the first addToRequestQueue call, with a disk cache under the
 * app's cache directory, and started then. Every later request joins that same queue.
 */
package in.peltatec.rajasthani.utils;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Keeps the app's context and its one Volley queue. bNetworkStatus is read once at start-up.
 */
public class App extends Application {

    public static boolean bNetworkStatus;
    private static App instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A null active network counts as offline. The flag is not updated afterwards, so
        // VideoListTest reruns onCreate to change it.
        bNetworkStatus = activeNetwork != null && activeNetwork.isConnected();
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * Valid only after onCreate has set instance.
     */
    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public <T> void addToRequestQueue(Request<T> request) {
        if (requestQueue == null) {
            // Volley.newRequestQueue also links the HttpClient stack of old platforms, which
            // android-all lacks; this is the queue it builds on newer ones.
            requestQueue = new RequestQueue(new DiskBasedCache(new File(getCacheDir(), "volley")),
                    new BasicNetwork(new HurlStack()));
            requestQueue.start();
        }
        requestQueue.add(request);
    }
}
