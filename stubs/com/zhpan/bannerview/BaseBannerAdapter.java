// Stand-in for zhpan BannerViewPager 3.x (not served): the page adapter a banner is given; a
// subclass names the page layout and binds each item into it.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    protected final List<T> mList = new ArrayList<>();
    BannerViewPager.OnPageClickListener mPageClickListener;

    public abstract int getLayoutId(int viewType);

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    void setData(List<T> list) {
        mList.clear();
        if (list != null) mList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        // ViewPager2 pages must fill the pager.
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        if (lp == null) lp = new RecyclerView.LayoutParams(0, 0);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        itemView.setLayoutParams(lp);
        return new BaseViewHolder<>(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        bindData(holder, mList.get(position), position, mList.size());
        holder.itemView.setOnClickListener(v -> {
            int current = holder.getAdapterPosition();
            if (mPageClickListener != null && current != RecyclerView.NO_POSITION) mPageClickListener.onPageClick(v, current);
        });
    }

    @Override
    public int getItemCount() {
        // The count is just the list size and positions are list indices; the library reports a
        // very large count when looping and maps positions back onto the list.
        return mList.size();
    }
}
