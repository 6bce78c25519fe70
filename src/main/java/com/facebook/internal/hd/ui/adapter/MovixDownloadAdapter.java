/*
 * Lists downloads in a RecyclerView, followed by one footer row that exists only while the list is
 * non-empty. Download events are matched to rows by id. notifyItemChanged(event) copies the
 * status, total and progress into the row's Download and redraws that row.
 * notifyItemRemoved(event) drops the row. Positions 0 to size-1 are downloads and position size is
 * the footer, so getItemViewType, getItemCount and onBindViewHolder must stay in step.
 */
package com.facebook.internal.hd.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.hd.eventbus.DownloadingEventBus;
import com.facebook.internal.hd.network.model.Download;
import com.facebook.internal.hd.ui.adapter.holder.MovixDownloadHolder;
import com.facebook.internal.hd.ui.fragments.DownloadFragment;
import com.studio.movies.debug.databinding.ItemMovixDownloadBinding;

import github.nisrulz.easydeviceinfo.base.EasyMemoryMod;

import java.util.ArrayList;
import java.util.List;

import kmobile.library.base.BaseViewHolder;
import kmobile.library.base.MyApplication;
import kmobile.library.databinding.ItemFooterEmptyBinding;
import kmobile.library.ui.adapter.holder.FooterEmptyHolder;

public class MovixDownloadAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private EasyMemoryMod memoryMod = new EasyMemoryMod(MyApplication.mContext);

    protected List<Download> data = new ArrayList<>();

    private DownloadFragment fragment = null;

    public MovixDownloadAdapter(@NonNull DownloadFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns null when no download has the event's id.
     */
    public Download getItem(DownloadingEventBus event) {
        int position = getPosition(event);
        if (position != -1) {
            return data.get(position);
        }
        return null;
    }

    /**
     * Each item is inserted at its index within the given list and nothing is notified. Into an
     * empty adapter, items a, b, c land at 0, 1, 2. With rows x, y already present, the result is
     * a, b, c, x, y.
     */
    public void addItems(List<Download> items) {
        for (Download item : items) {
            int position = items.indexOf(item);
            data.add(position, item);
        }
    }

    /**
     * Linear scan by id: it returns the position of the first download whose id equals the
     * event's, or -1.
     */
    public int getPosition(DownloadingEventBus event) {
        for (Download download : data) {
            if (download.getId().equals(event.getId())) {
                return data.indexOf(download);
            }
        }
        return -1;
    }

    public void deleteItem(int position) {
        data.remove(position);
        // A full refresh, because removing the last download also makes the footer disappear.
        notifyDataSetChanged();
    }

    public void notifyItemChanged(DownloadingEventBus event) {
        int index = getPosition(event);
        if (index != -1) {
            Download download = data.get(index);
            download.setStatus(event.getStatus());
            download.setTotal(event.getTotal());
            download.setProgress(event.getProgress());

            // Calls RecyclerView's int overload to redraw just that row.
            notifyItemChanged(index);
        }
    }

    public void notifyItemRemoved(DownloadingEventBus event) {
        int index = getPosition(event);
        if (index != -1) {
            data.remove(index);
            notifyItemRemoved(index);
            // The footer row goes with the last download, as getItemCount then counts no rows.
            if (data.isEmpty()) {
                notifyItemRemoved(0);
            }
        }
    }

    public void clear() {
        data.clear();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder holder = null;
        switch (viewType) {
            case 0:
                ItemFooterEmptyBinding footerEmptyBinding = ItemFooterEmptyBinding
                        .inflate(LayoutInflater.from(fragment.getContext()), parent, false);
                holder = new FooterEmptyHolder(fragment, footerEmptyBinding);

                break;

            default:
                ItemMovixDownloadBinding binding = ItemMovixDownloadBinding
                        .inflate(LayoutInflater.from(fragment.getContext()), parent, false);
                holder = new MovixDownloadHolder(fragment, binding);
                break;
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to data.size() is the footer (type 0); every earlier position is a
        // download (type 1).
        return (position == data.size()) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // Footer rows are left unbound, since only type 1 carries data.
        switch (getItemViewType(position)) {
            case 1: {
                ((MovixDownloadHolder) holder).bind(this, data, position);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows at all, not even the footer; otherwise one row is added for
        // the footer, so 3 downloads give 4 rows.
        if (data.size() == 0) {
            return 0;
        }

        return data.size() + 1;
    }
}
