/* Stand-in for the quick-adapter library's (2.x API, not served by any registry) BaseViewHolder:
 * id-based setters for a row view, and child-click registration that reports to the adapter. */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private BaseQuickAdapter<?, ?> adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    /** Set by the adapter that created this holder. */
    void attachAdapter(BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view == null) {
                throw new IllegalStateException("No view with id " + viewId + " in this row");
            }
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = find(viewId);
        view.setText(value);
        return this;
    }

    /** VISIBLE when true, otherwise INVISIBLE (the view keeps its space). */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        View view = find(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int textColor) {
        TextView view = find(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseViewHolder setBackgroundColor(int viewId, int color) {
        View view = find(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    /**
     * Clicks on the child {@code viewId} go to the adapter's OnItemChildClickListener, with the data
     * position (header rows not counted).
     */
    public BaseViewHolder addOnClickListener(int viewId) {
        View view = find(viewId);
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter == null) {
                    return;
                }
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                adapter.dispatchItemChildClick(v, position - adapter.getHeaderLayoutCount());
            }
        });
        return this;
    }

    /** The row's root view. */
    public View getConvertView() {
        return itemView;
    }
}
