/*
 * Keeps group headers and their items consistent after a check-box tap, asks the adapter to
 * redraw, then calls onCalculateChanged so the owner can recompute totals. Group membership
 * depends only on position: a header owns the run of TYPE_CHILD rows directly after it, and
 * groupId is never consulted.
 */
package com.bridara.worker.module.my.ui.shopcart.cartlib.listener;

import android.support.v7.widget.RecyclerView;

import com.bridara.worker.module.my.ui.shopcart.cartlib.CartAdapter;
import com.bridara.worker.module.my.ui.shopcart.cartlib.bean.ICartItem;

import java.util.List;

/**
 * 处理购物车的勾选联动，并在需要重新计算合计时回调 onCalculateChanged：
 * <ul>
 * <li>勾选/取消分组头：它下面的所有商品跟着勾选/取消；</li>
 * <li>勾选/取消商品：分组下的商品全部勾选时分组头也勾选，否则取消。</li>
 * </ul>
 */
public abstract class CartOnCheckChangeListener {

    private RecyclerView recyclerView;
    private CartAdapter<?> adapter;

    public CartOnCheckChangeListener(RecyclerView recyclerView, CartAdapter<?> adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    /**
     * 由 CartAdapter 在行的勾选框被点击时调用
     */
    public void onCheckedChanged(List<ICartItem> beans, int position, boolean isChecked, int itemType) {
        ICartItem item = beans.get(position);
        item.setChecked(isChecked);
        if (itemType == ICartItem.TYPE_GROUP) {
            // Walks forward from the header and stops at the first row that is not a child; with a
            // header at 0, children at 1 and 2 and a header at 3, only rows 1 and 2 change.
            for (int i = position + 1; i < beans.size() && beans.get(i).getItemType() == ICartItem.TYPE_CHILD; i++) {
                beans.get(i).setChecked(isChecked);
            }
        } else if (itemType == ICartItem.TYPE_CHILD) {
            // Walks back over sibling children to find the header; for a child at 2 with a child
            // at 1 and a header at 0 it stops at 0. If the walk reaches the list start or a normal
            // row, no header is updated.
            int group = position - 1;
            while (group >= 0 && beans.get(group).getItemType() == ICartItem.TYPE_CHILD) {
                group--;
            }
            if (group >= 0 && beans.get(group).getItemType() == ICartItem.TYPE_GROUP) {
                // The header ends up checked only when every child in its run is checked, so a
                // single unchecked child unchecks it.
                boolean all = true;
                for (int i = group + 1; i < beans.size() && beans.get(i).getItemType() == ICartItem.TYPE_CHILD; i++) {
                    if (!beans.get(i).isChecked()) {
                        all = false;
                        break;
                    }
                }
                beans.get(group).setChecked(all);
            }
        }
        refresh();
        // Runs after refresh, with the tapped row, so the owner sees the list already updated.
        onCalculateChanged(item);
    }

    private void refresh() {
        if (adapter == null) {
            return;
        }
        // Calling notifyDataSetChanged while the RecyclerView is computing layout throws, so in
        // that case the call is posted to run after the current pass.
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 勾选或数量变化后调用，用来重新计算合计。cartItemBean 是变化的那一行，可能为 null。
     */
    public abstract void onCalculateChanged(ICartItem cartItemBean);
}
