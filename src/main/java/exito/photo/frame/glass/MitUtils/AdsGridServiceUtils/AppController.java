/*
 * An Application subclass that stores itself in a static field in onCreate. It creates, on first
 * use, a started Volley queue with no disk cache and an ImageLoader. The ImageLoader uses this
 * object as its memory cache for bitmaps, keyed by URL.
 */
package exito.photo.frame.glass.MitUtils.AdsGridServiceUtils;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

/**
 * The application: holds the Volley queue that talks to the ad server and the loader of the
 * promoted apps' icons.
 */
public class AppController extends Application implements ImageLoader.ImageCache {
    /**
     * Null until onCreate runs; ConnectivityReceiver reaches the system through it.
     */
    public static AppController instance;
    public RequestQueue requestQueue;
    public ImageLoader imageLoader;
    /**
     * LruCache counts each entry as 1 by default, so this keeps up to 32 bitmaps whatever their
     * size.
     */
    public final LruCache<String, Bitmap> iconCache = new LruCache<>(32);

    public static AppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public RequestQueue getRequestQueue() {
        if (this.requestQueue == null) {
            // Responses are not cached on disk; the queue is started here once and then reused.
            this.requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            this.requestQueue.start();
        }
        return this.requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }

    public ImageLoader getImageLoader() {
        if (this.imageLoader == null) {
            // Building the loader also builds the queue if it does not exist yet.
            this.imageLoader = new ImageLoader(getRequestQueue(), this);
        }
        return this.imageLoader;
    }

    /** The icon loader's memory cache. */
    @Override
    public Bitmap getBitmap(String url) {
        return this.iconCache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        this.iconCache.put(url, bitmap);
    }
}
