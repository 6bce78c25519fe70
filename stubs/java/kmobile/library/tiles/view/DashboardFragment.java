// Stand-in for the maker's UI library: scrolling list of tile categories built from
// onCreateDashCategories(); buildUI() rebuilds it.
package kmobile.library.tiles.view;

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
        ScrollView scrollView = new ScrollView(inflater.getContext());
        list = new LinearLayout(inflater.getContext());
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
        for (Category category : categories) {
            if (category.titleRes != 0) {
                TextView title = (TextView) inflater.inflate(R.layout.kmobile_dashboard_category, list, false);
                title.setText(category.titleRes);
                list.addView(title);
            }
            for (QuickTile tile : category.tiles) {
                tile.tileView.bind(tile);
                list.addView(tile.tileView);
            }
        }
    }
}
