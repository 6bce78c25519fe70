/*
 * Shows a horizontal strip of trailers for one movie. setupUI builds the adapter and starts the
 * detail request; its TrailerDetailObserver either fills and shows the strip or hides it and calls
 * back onError. addMoreTrailer merges more trailers from a TMDb Movie into the same adapter.
 * setupUI must run before addMoreTrailer, because the adapter is only created there. The view
 * starts hidden and is shown only while it holds trailers.
 */
package com.facebook.internal.hd.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.hd.base.BaseFragment;
import com.facebook.internal.hd.dao.realm.MovixSearchRealm;
import com.facebook.internal.hd.network.model.Detail;
import com.facebook.internal.hd.network.model.Movix;
import com.facebook.internal.hd.network.model.Trailer;
import com.facebook.internal.hd.network.request.RequestDetail;
import com.facebook.internal.hd.network.task.TaskDetail;
import com.facebook.internal.hd.ui.adapter.TrailerAdapter;
import com.studio.movies.debug.databinding.LayoutTrailerBinding;
import com.uwetrottmann.tmdb2.entities.Movie;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import kmobile.library.realm.RealmDAO;

public class TrailerView extends FrameLayout {
    private LayoutTrailerBinding binding;
    /**
     * Package-private so TrailerDetailObserver can replace its contents; it stays null until
     * setupUI runs.
     */
    TrailerAdapter adapter;

    public TrailerView(@NonNull Context context) {
        super(context);
        initView();
    }

    public TrailerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TrailerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Skips any incoming trailer whose id matches an item already in the adapter. For example,
     * adapter ids A,B plus incoming B,C leaves A,B,C.
     */
    private void addTrailers(List<Trailer> trailers) {
        for (final Trailer trailer : trailers) {
            boolean isAdded = false;
            for (final Trailer t : adapter.getObjects()) {
                if (t.getId().equals(trailer.getId())) {
                    isAdded = true;
                }
            }

            if (!isAdded) {
                adapter.addItem(trailer);
            }
        }

        adapter.notifyDataSetChanged();
        // The strip is visible only when the adapter holds at least one item.
        setVisibility(adapter.getItemCount() == 0 ? GONE : VISIBLE);
    }

    private void initView() {
        binding = LayoutTrailerBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // In the layout editor the view stays visible so it can be previewed.
        if (!isInEditMode()) {
            setVisibility(GONE);
        }
    }

    /**
     * Stores the detail's movix as a MovixSearchRealm and ignores a null detail or movix. A DAO is
     * opened for each call and closed right after the write.
     */
    final void saveDetail(Detail detail) {
        if (detail != null && detail.getMovix() != null) {
            final RealmDAO<MovixSearchRealm> dao = new RealmDAO<>(MovixSearchRealm.class);
            dao.saveOrUpdate(new MovixSearchRealm(detail.getMovix()));
            dao.close();
        }
    }

    public void addMoreTrailer(Movie movie) {
        // A movie without video data is ignored, and the strip is left as it is.
        if (movie.videos != null && movie.videos.results != null) {
            final List<Trailer> listTrailer = new ArrayList<>();
            for (final com.uwetrottmann.tmdb2.entities.Videos.Video video : movie.videos.results) {
                final Trailer trailer = new Trailer(video);
                listTrailer.add(trailer);
            }

            addTrailers(listTrailer);
        }
    }

    public void setupUI(@Nonnull BaseFragment fragment, @NonNull Movix movix, @NonNull Callback callback) {
        // recyclerview trailer
        adapter = new TrailerAdapter(fragment);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(adapter);

        // call api get info
        final RequestDetail request = new RequestDetail(movix);
        final TaskDetail taskDetail = new TaskDetail(request);
        // Adding the subscription to the fragment's CompositeDisposable lets the fragment dispose
        // of this request along with its other work.
        fragment.getCompositeDisposable().add(taskDetail.start(new TrailerDetailObserver(this, taskDetail, callback, movix)));
    }

    /**
     * Receives the outcome of the detail request; onError can be called more than once for one
     * request.
     */
    public interface Callback {
        void getImdb(@NonNull Detail detail, String movieId, String imdbId);

        void onError();
    }
}
