/*
 * Holds one match and its tip as strings, exactly as the JSON carries them, together with the
 * optional like state and category. fromJson and toJson use the same key names, so a match saved
 * by toJson reads back through fromJson; PreferenceUtil stores favourites this way. getDateTime
 * joins the date and time strings into a Date for sorting, and returns null when they don't parse;
 * MainActivity sorts such matches last.
 */
package tips.arena.betting;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One match with its tip, as the tips server sends it and as the favourites list saves it.
 */
public class Match {

    /**
     * Scores and odds are kept as text too, and are shown as sent without any arithmetic.
     */
    private String id;
    private String flag;
    private String time;
    private String date;
    private String league;
    private String home_name;
    private String away_name;
    private String home_score;
    private String away_score;
    private String tips;
    private String odds;
    private String status;
    private String star;
    /**
     * These three are not constructor arguments; fromJson fills them through the setters after
     * construction.
     */
    private boolean liked;
    private int like_count;
    private String categoryId;

    public Match(String id, String flag, String time, String date, String league, String home_name,
                 String away_name, String home_score, String away_score, String tips, String odds,
                 String status, String star) {
        this.id = id;
        this.flag = flag;
        this.time = time;
        this.date = date;
        this.league = league;
        this.home_name = home_name;
        this.away_name = away_name;
        this.home_score = home_score;
        this.away_score = away_score;
        this.tips = tips;
        this.odds = odds;
        this.status = status;
        this.star = star;
    }

    /**
     * Reads a match with the thirteen required keys, which getString throws on when absent, and
     * the optional liked, like_count and categoryId.
     */
    public static Match fromJson(JSONObject json) throws JSONException {
        Match match = new Match(json.getString("id"), json.getString("flag"), json.getString("time"),
                json.getString("date"), json.getString("league"), json.getString("home_name"),
                json.getString("away_name"), json.getString("home_score"), json.getString("away_score"),
                json.getString("tips"), json.getString("odds"), json.getString("status"),
                json.getString("star"));
        // optBoolean gives false and optInt gives 0 when the key is absent, so a server entry
        // without like data reads as not liked with no likes.
        match.setLiked(json.optBoolean("liked"));
        match.setLike_count(json.optInt("like_count"));
        // The null fallback keeps categoryId null rather than empty text, so toJson's putOpt
        // leaves the key out and a save-and-load round trip stays unchanged.
        match.setCategoryId(json.optString("categoryId", null));
        return match;
    }

    /** The same keys that fromJson and FavActivity read. */
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("id", id).put("flag", flag).put("time", time).put("date", date)
                .put("league", league).put("home_name", home_name).put("away_name", away_name)
                .put("home_score", home_score).put("away_score", away_score).put("tips", tips)
                .put("odds", odds).put("status", status).put("star", star).put("liked", liked)
                .put("like_count", like_count).putOpt("categoryId", categoryId);
    }

    /** The match's date ("yyyy-MM-dd") and time ("HH:mm"), or null when they don't parse. */
    public Date getDateTime() {
        try {
            // For example "2" and "18:00" do not match the pattern and give null, and so do an
            // empty date and time, which join to " ". Parsing uses the device's default time zone,
            // and text after the minutes is not checked.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(date + " " + time);
        } catch (ParseException e) {
            return null;
        }
    }

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }

    public String getLeague() {
        return league;
    }

    public String getHome_name() {
        return home_name;
    }

    public String getAway_name() {
        return away_name;
    }

    public String getHome_score() {
        return home_score;
    }

    public String getAway_score() {
        return away_score;
    }

    public String getTips() {
        return tips;
    }

    public String getOdds() {
        return odds;
    }

    public String getStatus() {
        return status;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
