/*
 * Shows Movix search results from a Realm query, with each row built by SearchHolder. The
 * constructors only choose how the base class sorts and filters the query. The options are a
 * single sort key, one or two sort keys with a given order, or field-name and value pairs. The
 * variants with two keys, or with one key and an order, also pass true and Case.INSENSITIVE to the
 * base class. Row data comes from realmResults, which the base class keeps.
 */
package com.facebook.internal.hd.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.internal.hd.base.BaseFragment;
import com.facebook.internal.hd.dao.realm.MovixSearchRealm;
import com.facebook.internal.hd.ui.adapter.holder.SearchHolder;
import com.studio.movies.debug.databinding.ItemMovixSearchBinding;

import io.realm.Case;
import io.realm.Realm;
import io.realm.Sort;

import java.util.List;

import kmobile.library.base.BaseRealmSearchAdapter;
import kmobile.library.model.RealmBlockQuery;
import kmobile.library.model.RealmFieldNameAndValue;

public class SearchAdapter extends BaseRealmSearchAdapter<BaseFragment, SearchHolder, MovixSearchRealm> {

    public SearchAdapter(@NonNull BaseFragment fragment, @NonNull Realm realm,
                         @NonNull String sortKey,
                         @Nullable List<RealmBlockQuery> realmQueryCustoms,
                         @NonNull String... firstDesc) {

        super(fragment, realm, sortKey, realmQueryCustoms, firstDesc);
    }

    public SearchAdapter(@NonNull BaseFragment fragment, @NonNull Realm realm,
                         @NonNull String sortKey1, @NonNull Sort sortType,
                         @NonNull String sortKey2, @Nullable List<RealmBlockQuery> realmQueryCustoms,
                         @NonNull String... firstDesc) {

        // Sorts by sortKey1 and then sortKey2 in the given order.
        super(fragment, realm, firstDesc, true, Case.INSENSITIVE, sortType, sortKey1, sortKey2, realmQueryCustoms);
    }

    public SearchAdapter(@NonNull BaseFragment fragment, @NonNull Realm realm,
                         @NonNull String sortKey1, @NonNull Sort sortType,
                         @Nullable List<RealmFieldNameAndValue> realmFieldNameAndValues) {

        super(fragment, realm, sortType, sortKey1, realmFieldNameAndValues);
    }

    public SearchAdapter(@NonNull BaseFragment fragment, @NonNull Realm realm,
                         @NonNull String sortKey1, @NonNull Sort sortType,
                         @Nullable List<RealmBlockQuery> realmQueryCustoms,
                         @NonNull String... firstDesc) {

        // The same as the two-key form, with the second key left null.
        super(fragment, realm, firstDesc, true, Case.INSENSITIVE, sortType, sortKey1, null, realmQueryCustoms);
    }

    @Override
    public SearchHolder onCreateRealmViewHolder(ViewGroup parent, int viewType) {
        ItemMovixSearchBinding binding = ItemMovixSearchBinding
                .inflate(LayoutInflater.from(fragment.getContext()), parent, false);
        // The holder also receives this adapter, along with the fragment and binding.
        return new SearchHolder(fragment, this, binding);
    }

    @Override
    public void onBindRealmViewHolder(SearchHolder holder, int position) {
        // The position is passed along with the row's result object.
        holder.bind(realmResults.get(position), position);
    }
}
