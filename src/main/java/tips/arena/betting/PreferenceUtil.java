package tips.arena.betting;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The favourite matches, saved as a JSON array's text in the app's "prefs" preferences.
 */
public class PreferenceUtil {

    private static final String FAV_LIST = "fav_list";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("prefs", Activity.MODE_PRIVATE);
    }

    /** The saved favourites as a JSON array's text, "[]" when nothing is saved. */
    public static String getFavList(Context context) {
        return prefs(context).getString(FAV_LIST, "[]");
    }

    public static boolean isFav(Context context, String id) {
        try {
            JSONArray saved = new JSONArray(getFavList(context));
            return without(saved, id).length() < saved.length();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Saves the match to the favourites, or removes it from them by its id. */
    public static void setFav(Context context, Match match, boolean saved) {
        try {
            JSONArray favs = without(new JSONArray(getFavList(context)), match.getId());
            if (saved) {
                favs.put(match.toJson());
            }
            prefs(context).edit().putString(FAV_LIST, favs.toString()).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONArray without(JSONArray saved, String id) throws JSONException {
        JSONArray favs = new JSONArray();
        for (int i = 0; i < saved.length(); i++) {
            if (!id.equals(saved.getJSONObject(i).optString("id"))) {
                favs.put(saved.get(i));
            }
        }
        return favs;
    }
}
