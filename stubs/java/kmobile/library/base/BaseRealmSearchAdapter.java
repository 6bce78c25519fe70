// Stand-in for the maker's UI library: RecyclerView adapter over the local-database rows of the
// item type T (the third type argument of the subclass), filtered and sorted once when built.
package kmobile.library.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.ParameterizedType;
import java.util.List;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import kmobile.library.model.RealmBlockQuery;
import kmobile.library.model.RealmFieldNameAndValue;

public abstract class BaseRealmSearchAdapter<F extends Fragment, VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    protected F fragment;
    protected RealmResults<T> realmResults;

    /**
     * Rows of the block queries, the firstDesc fields descending, then sortKey ascending.
     */
    public BaseRealmSearchAdapter(F fragment, Realm realm, String sortKey, @Nullable List<RealmBlockQuery> customs, String... firstDesc) {
        this(fragment, realm, firstDesc, false, Case.SENSITIVE, Sort.ASCENDING, sortKey, null, customs);
    }

    /**
     * Rows of the block queries, the firstDesc fields descending, then sortKey1 and sortKey2 in
     * sortOrder. useContains and casing say how a search text matches; no caller searches by
     * text, so they are not kept.
     */
    public BaseRealmSearchAdapter(F fragment, Realm realm, String[] firstDesc, boolean useContains, Case casing, Sort sortOrder,
                                  String sortKey1, @Nullable String sortKey2, @Nullable List<RealmBlockQuery> customs) {
        this.fragment = fragment;
        RealmQuery<T> query = realm.where(itemClass());
        if (customs != null) {
            for (RealmBlockQuery custom : customs) {
                query = custom.apply(query);
            }
        }
        for (String key : firstDesc) {
            query.sort(key, Sort.DESCENDING);
        }
        query.sort(sortKey1, sortOrder);
        if (sortKey2 != null) {
            query.sort(sortKey2, sortOrder);
        }
        realmResults = query.findAll();
    }

    /**
     * Rows matching every condition, sorted by sortKey in sortOrder.
     */
    public BaseRealmSearchAdapter(F fragment, Realm realm, Sort sortOrder, String sortKey, @Nullable List<RealmFieldNameAndValue> conditions) {
        this.fragment = fragment;
        RealmQuery<T> query = realm.where(itemClass());
        if (conditions != null) {
            for (RealmFieldNameAndValue condition : conditions) {
                query = condition.apply(query);
            }
        }
        realmResults = query.sort(sortKey, sortOrder).findAll();
    }

    public abstract VH onCreateRealmViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindRealmViewHolder(VH holder, int position);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateRealmViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindRealmViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return realmResults.size();
    }

    @SuppressWarnings("unchecked")
    private Class<T> itemClass() {
        return (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[2];
    }
}
