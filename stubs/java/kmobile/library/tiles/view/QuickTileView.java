// Stand-in for the maker's UI library: the row of a dashboard tile (icon, title, summary and an
// action area on the right); a click goes to the tile's listener.
package kmobile.library.tiles.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kmobile.library.R;

public class QuickTileView extends FrameLayout implements View.OnClickListener {

    final RelativeLayout actionLayout;
    private QuickTile tile;

    public QuickTileView(Context context, QuickTile tile) {
        super(context);
        this.tile = tile;
        LayoutInflater.from(context).inflate(R.layout.kmobile_quick_tile, this, true);
        actionLayout = findViewById(R.id.kmobile_tile_action);
        setOnClickListener(this);
    }

    /**
     * Shows the tile's texts and icon, then lets the subclass set up the action area.
     */
    void bind(QuickTile tile) {
        this.tile = tile;
        ((ImageView) findViewById(R.id.kmobile_tile_icon)).setImageResource(tile.iconRes);
        ((TextView) findViewById(R.id.kmobile_tile_title)).setText(tile.titleRes);
        TextView summary = findViewById(R.id.kmobile_tile_summary);
        if (tile.summary != null) {
            summary.setText(tile.summary);
        } else if (tile.summaryRes != 0) {
            summary.setText(tile.summaryRes);
        } else {
            summary.setVisibility(GONE);
        }
        onBindActionView(actionLayout);
    }

    /**
     * The action area is visible unless a subclass hides it.
     */
    protected void onBindActionView(RelativeLayout actionLayout) {
        actionLayout.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        tile.listener.onTileClick(tile);
    }
}
