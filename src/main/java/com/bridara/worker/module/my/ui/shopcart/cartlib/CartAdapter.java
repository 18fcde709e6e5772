/*
 * Drives a RecyclerView over a flat list of ICartItem rows, choosing a layout and ViewHolder for
 * each row from its item type. Subclasses supply the three layout ids and holder factories. On
 * bind, the adapter passes the item to the holder, fills in the header title, and wires the row's
 * check box so a tap goes to the CartOnCheckChangeListener. That listener updates the list and
 * refreshes the adapter. The caller's list is stored without copying, so checked flags changed
 * here are visible to whoever holds that list.
 */
package com.bridara.worker.module.my.ui.shopcart.cartlib;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.module.my.ui.shopcart.bean.ShopBean;
import com.bridara.worker.module.my.ui.shopcart.cartlib.bean.ICartItem;
import com.bridara.worker.module.my.ui.shopcart.cartlib.listener.CartOnCheckChangeListener;
import com.bridara.worker.module.my.ui.shopcart.cartlib.viewholder.CartViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车列表适配器。每行的种类取 ICartItem.getItemType()（普通/分组头/商品），
 * 子类给出三种行的布局和 ViewHolder。分组头布局中 id 为 tv 的 TextView 显示分组名称。
 */
public abstract class CartAdapter<VH extends CartViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected List<ICartItem> mDatas;
    protected CartOnCheckChangeListener onCheckChangeListener;

    @SuppressWarnings("unchecked")
    public CartAdapter(Context context, List datas) {
        this.mContext = context;
        // Precondition: every element must implement ICartItem, because the unchecked cast accepts
        // any list and a wrong element only fails when a row reads it.
        this.mDatas = datas == null ? new ArrayList<ICartItem>() : (List<ICartItem>) datas;
    }

    protected abstract VH getNormalViewHolder(View itemView);

    protected abstract VH getGroupViewHolder(View itemView);

    protected abstract VH getChildViewHolder(View itemView);

    protected abstract int getNormalItemLayout();

    protected abstract int getGroupItemLayout();

    protected abstract int getChildItemLayout();

    public List<ICartItem> getData() {
        return mDatas;
    }

    @SuppressWarnings("unchecked")
    public void setNewData(List datas) {
        this.mDatas = datas == null ? new ArrayList<ICartItem>() : (List<ICartItem>) datas;
        // Replaces the whole list and redraws every row; no per-item difference is computed.
        notifyDataSetChanged();
    }

    public void setOnCheckChangeListener(CartOnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's itemType, so 0, 1 and 2 select the normal, group and child
        // holders in onCreateViewHolder.
        return mDatas.get(position).getItemType();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case ICartItem.TYPE_GROUP:
                return getGroupViewHolder(inflater.inflate(getGroupItemLayout(), parent, false));
            case ICartItem.TYPE_CHILD:
                return getChildViewHolder(inflater.inflate(getChildItemLayout(), parent, false));
            // Any type other than group or child, including unexpected values, falls back to the
            // normal layout.
            default:
                return getNormalViewHolder(inflater.inflate(getNormalItemLayout(), parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        final ICartItem item = mDatas.get(position);
        holder.bindData(item);
        // The header title is filled in here rather than by the holder, and only when the layout
        // has a TextView with id tv; otherwise the row is left as the holder drew it.
        if (item instanceof ShopBean) {
            View title = holder.itemView.findViewById(R.id.tv);
            if (title instanceof TextView) {
                ((TextView) title).setText(((ShopBean) item).getShop_name());
            }
        }
        if (holder.mCheckBox != null) {
            // Clearing the checked-change listener before setChecked keeps a recycled box's old
            // listener from firing for the new item; the checked state is taken from the model on
            // every bind.
            holder.mCheckBox.setOnCheckedChangeListener(null);
            holder.mCheckBox.setChecked(item.isChecked());
            // A click listener is used, so only user taps reach the model; the setChecked call
            // above does not.
            holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time because the bind-time position can be stale
                    // after inserts or moves; NO_POSITION means the row is not currently in the
                    // adapter, so the tap is ignored.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    boolean checked = holder.mCheckBox.isChecked();
                    if (onCheckChangeListener != null) {
                        onCheckChangeListener.onCheckedChanged(mDatas, pos, checked, mDatas.get(pos).getItemType());
                    } else {
                        // Without a listener only the tapped row's flag changes: there is no group
                        // cascade and no redraw.
                        mDatas.get(pos).setChecked(checked);
                    }
                }
            });
        }
    }
}
