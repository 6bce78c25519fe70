// Stand-in for the maker's UI library: scrolling list of tile categories built from
// onCreateDashCategories(); buildUI() rebuilds it. The tiles' texts take the colours of the theme of the
// view that hosts the dashboard, as rows inflated in their parent would.
package kmobile.library.tiles.view;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import kmobile.library.R;

public class DashboardFragment extends Fragment {

    private LinearLayout list;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(container != null ? container.getContext() : inflater.getContext());
        list = new LinearLayout(scrollView.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(list);
        return scrollView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        buildUI();
    }

    /**
     * Subclasses add their categories, in screen order.
     */
    protected void onCreateDashCategories(List<Category> categories) {
    }

    public void buildUI() {
        list.removeAllViews();
        List<Category> categories = new ArrayList<>();
        onCreateDashCategories(categories);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        TypedArray colors = list.getContext().obtainStyledAttributes(new int[] {android.R.attr.textColorPrimary, android.R.attr.textColorSecondary});
        for (Category category : categories) {
            if (category.titleRes != 0) {
                TextView title = (TextView) inflater.inflate(R.layout.kmobile_dashboard_category, list, false);
                title.setText(category.titleRes);
                list.addView(title);
            }
            for (QuickTile tile : category.tiles) {
                tile.tileView.bind(tile);
                ((TextView) tile.tileView.findViewById(R.id.kmobile_tile_title)).setTextColor(colors.getColorStateList(0));
                ((TextView) tile.tileView.findViewById(R.id.kmobile_tile_summary)).setTextColor(colors.getColorStateList(1));
                list.addView(tile.tileView);
            }
        }
        colors.recycle();
    }
}
