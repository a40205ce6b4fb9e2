/*
 * Fetches resources from the tips server and hands the results to the caller's listeners. Each
 * public load passes a path and a Response to get. get starts a new thread that reads the whole
 * body with read and turns it into a value with parse, still off the main thread. It then posts
 * either deliver or the error listener to the main looper. A failure at any step, from connecting
 * through parsing, reaches the error listener as a single message, and the caller's callback runs
 * exactly once either way.
 */
package tips.arena.betting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches from the tips server, whose base URL is the tips_server_url setting. Each request runs
 * off the main thread; its result, or its error message, is handed on on the main thread.
 */
public class NetworkRequest {

    public interface NetworkRequestErrorListener {
        void onError(String message);
    }

    public interface MatchesListener {
        void onMatches(JSONArray matches);
    }

    private final Context context;
    /**
     * Posting through the main looper makes deliver and onError run on the main thread, whatever
     * thread the load was started from.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public NetworkRequest(Context context) {
        this.context = context;
    }

    /** Shows the server's ad image ("reklam") in the view. */
    public void loadReklamImg(final ImageView imageView, NetworkRequestErrorListener errorListener) {
        get("reklam", errorListener, new Response<Bitmap>() {
            @Override
            Bitmap parse(byte[] body) throws IOException {
                // decodeByteArray gives null for bytes it cannot decode. Turning that into an
                // exception sends it to the error listener instead of setting a null image.
                Bitmap bitmap = BitmapFactory.decodeByteArray(body, 0, body.length);
                if (bitmap == null) {
                    throw new IOException("the ad is no image");
                }
                return bitmap;
            }

            @Override
            void deliver(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
            }
        });
    }

    /** Hands on the matches of one category as a JSON array. */
    public void loadMatches(int category, final MatchesListener listener, NetworkRequestErrorListener errorListener) {
        get("matches?category=" + category, errorListener, new Response<JSONArray>() {
            @Override
            JSONArray parse(byte[] body) throws Exception {
                // A body that is not a JSON array makes the constructor throw, and that failure is
                // reported through errorListener.
                return new JSONArray(new String(body, "UTF-8"));
            }

            @Override
            void deliver(JSONArray matches) {
                listener.onMatches(matches);
            }
        });
    }

    /**
     * Splits a load into parse, which does the slow work on the worker thread, and deliver, which
     * only applies the result on the main thread.
     */
    private abstract static class Response<T> {
        /** Runs off the main thread. */
        abstract T parse(byte[] body) throws Exception;

        /** Runs on the main thread. */
        abstract void deliver(T result);
    }

    private <T> void get(final String path, final NetworkRequestErrorListener errorListener, final Response<T> response) {
        // The base URL and path are joined as they are, with nothing added between them.
        final String url = context.getString(R.string.tips_server_url) + path;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The catch below takes every Exception, so runtime failures in parse are
                    // reported the same way as IO errors.
                    final T result = response.parse(read(url));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            response.deliver(result);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // getMessage can be null, which makes the text end in "null".
                            errorListener.onError("Could not load from the tips server: " + e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    private static byte[] read(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and each read may each wait up to 10 seconds before an IOException.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            // Any status except 200, including other 2xx codes, is an error, e.g. "HTTP 404".
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // The loop copies the body in chunks of up to 8192 bytes until read returns -1 at the
            // end of the stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            return body.toByteArray();
        } finally {
            // Runs after both success and failure, so the connection is released on every path.
            connection.disconnect();
        }
    }
}
