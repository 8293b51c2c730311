/*
 * Downloads an image on its own thread and shows it in an ImageView. Bitmaps can optionally be
 * kept in a cache keyed by address, which is static and so shared by every instance.
 */
package ky.common.image.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import app.stream.StreamUtils;

public class ImageLoader {
    private static final Map<String, Bitmap> cache = new HashMap<>();

    /**
     * With useCache, an address loaded before is shown again without a download.
     */
    public void loadImage(ImageView imageView, String url, boolean useCache) {
        // A cache hit is set at once on the calling thread, so callers must be on the UI thread.
        synchronized (cache) {
            if (useCache && cache.containsKey(url)) {
                imageView.setImageBitmap(cache.get(url));
                return;
            }
        }
        // The lock is not held during the download. Two loads of one address both download, and
        // the later one overwrites the cache entry.
        new Thread(() -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = new URL(url).openStream()) {
                StreamUtils.copy(in, out);
            } catch (IOException e) {
                Log.e("ImageLoader", "load failed: " + url, e);
                // A failed download is logged and leaves the view unchanged.
                return;
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
            if (bitmap == null) {
                // Bytes that do not decode to an image give null, and then nothing is cached or
                // shown.
                return;
            }
            if (useCache) {
                synchronized (cache) {
                    cache.put(url, bitmap);
                }
            }
            // Views may be touched only on the main thread, so the bitmap is posted to its looper.
            // Tests see it after idling that looper.
            new Handler(Looper.getMainLooper()).post(() -> imageView.setImageBitmap(bitmap));
        }).start();
    }
}
