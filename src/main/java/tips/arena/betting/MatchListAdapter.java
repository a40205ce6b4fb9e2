package tips.arena.betting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists matches, a row each, with a check box that saves the match to the favourites or removes
 * it from them.
 */
public class MatchListAdapter extends ArrayAdapter<Match> {

    public MatchListAdapter(Context context, ArrayList<Match> matches) {
        super(context, R.layout.row_match, matches);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has every view inflated; only its contents are rewritten below.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.row_match, parent, false);
        final Match match = getItem(position);
        // Date and time are joined with a space, and the score is shown as "home - away", e.g. "1
        // - 0".
        setText(row, R.id.match_date, match.getDate() + " " + match.getTime());
        setText(row, R.id.match_league, match.getLeague());
        setText(row, R.id.match_home, match.getHome_name());
        setText(row, R.id.match_away, match.getAway_name());
        setText(row, R.id.match_score, match.getHome_score() + " - " + match.getAway_score());
        setText(row, R.id.match_tips, match.getTips());
        setText(row, R.id.match_odds, match.getOdds());
        setText(row, R.id.match_status, match.getStatus());

        CheckBox fav = row.findViewById(R.id.match_fav);
        // A recycled row still has the listener of its last match: drop it before the state is set.
        fav.setOnCheckedChangeListener(null);
        // isFav parses the whole saved list for every row it binds, matching by id only.
        fav.setChecked(PreferenceUtil.isFav(getContext(), match.getId()));
        fav.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener captures the match of this binding, so a tap saves or removes the
                // match the row shows at that moment.
                PreferenceUtil.setFav(getContext(), match, isChecked);
            }
        });
        return row;
    }

    /**
     * Every id passed in must name a TextView in row_match, or the cast fails.
     */
    private static void setText(View row, int id, String text) {
        ((TextView) row.findViewById(id)).setText(text);
    }
}
