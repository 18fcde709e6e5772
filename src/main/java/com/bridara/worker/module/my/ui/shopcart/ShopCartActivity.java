/*
 * Shows a grouped material cart built from a Parcelable list in the launching Intent, with a piece
 * count and a total price under the list. initView reads the extra and groups it into a flat row
 * list. setData uses that list and the views found by initView, so it has to run after initView.
 * Whenever the check-change listener reports a change, calculate re-sums the whole list rather
 * than applying a delta.
 */
package com.bridara.worker.module.my.ui.shopcart;

import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.module.my.ui.activity.ShopCartAdapter1111;
import com.bridara.worker.module.my.ui.shopcart.bean.GoodsBean;
import com.bridara.worker.module.my.ui.shopcart.bean.ShopBean;
import com.bridara.worker.module.my.ui.shopcart.cartlib.bean.CartItemBean;
import com.bridara.worker.module.my.ui.shopcart.cartlib.bean.ICartItem;
import com.bridara.worker.module.my.ui.shopcart.cartlib.listener.CartOnCheckChangeListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 物料购物车：显示申请物料页面加入购物车的规格（Intent extra "shopcart_list"，GoodsBean 列表），
 * 按名称（品牌-配件类型）分组，可以加减数量，底部显示件数和合计金额。
 */
public class ShopCartActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private TextView tvEmpty;
    private TextView tvCount;
    private TextView tvTotal;
    private ShopCartAdapter1111 adapter;
    /**
     * Flat row list in which each ShopBean header is followed by the GoodsBean rows of its group;
     * calculate sums only the GoodsBean rows.
     */
    private List<CartItemBean> cartList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shopcart;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.shopcart_rv);
        tvEmpty = (TextView) findViewById(R.id.shopcart_tv_empty);
        tvCount = (TextView) findViewById(R.id.shopcart_tv_count);
        tvTotal = (TextView) findViewById(R.id.shopcart_tv_total);
        // A missing extra yields null here, which group turns into an empty list, so the empty
        // hint shows instead of a crash.
        ArrayList<Parcelable> extra = getIntent().getParcelableArrayListExtra("shopcart_list");
        cartList = group(extra);
    }

    @Override
    protected void initTitle() {
        setTitleDefault("购物车");
    }

    @Override
    protected void setData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShopCartAdapter1111(this, cartList);
        // Any check change triggers a full recalculation; calculate does not look at the checked
        // flag, so the totals cover every item in the list.
        adapter.setOnCheckChangeListener(new CartOnCheckChangeListener(recyclerView, adapter) {
            @Override
            public void onCalculateChanged(ICartItem cartItemBean) {
                calculate();
            }
        });
        recyclerView.setAdapter(adapter);
        // The empty hint is set only here and is not updated again in this class.
        tvEmpty.setVisibility(cartList.isEmpty() ? View.VISIBLE : View.GONE);
        calculate();
    }

    /**
     * 每个不同的商品名称前插入一个分组头，同名商品放在一起，保持第一次出现的顺序。
     */
    private List<CartItemBean> group(List<Parcelable> goods) {
        // LinkedHashMap keeps groups in first-appearance order: for names A, B, A the rows become
        // header A, A1, A2, header B, B1. A null name is grouped under an empty header.
        Map<String, List<GoodsBean>> groups = new LinkedHashMap<>();
        if (goods != null) {
            for (Parcelable p : goods) {
                // Entries that are not GoodsBean are skipped and produce no row.
                if (p instanceof GoodsBean) {
                    GoodsBean bean = (GoodsBean) p;
                    String name = bean.getGoods_name() == null ? "" : bean.getGoods_name();
                    List<GoodsBean> list = groups.get(name);
                    if (list == null) {
                        list = new ArrayList<>();
                        groups.put(name, list);
                    }
                    list.add(bean);
                }
            }
        }
        List<CartItemBean> result = new ArrayList<>();
        int groupIndex = 0;
        for (Map.Entry<String, List<GoodsBean>> entry : groups.entrySet()) {
            ShopBean shopBean = new ShopBean();
            shopBean.setItemType(ICartItem.TYPE_GROUP);
            shopBean.setShop_name(entry.getKey());
            result.add(shopBean);
            for (GoodsBean bean : entry.getValue()) {
                // The child beans are the objects that came from the Intent, relabelled as
                // TYPE_CHILD and given the zero-based header index as groupId; in the A, B example
                // B1 gets groupId 1.
                bean.setItemType(ICartItem.TYPE_CHILD);
                bean.setGroupId(groupIndex);
                result.add(bean);
            }
            groupIndex++;
        }
        return result;
    }

    /**
     * 合计 = Σ 单价 × 数量，例如 12.5×2 + 3.0×1 = 28.0，共 3 件
     */
    private void calculate() {
        // total and num restart at zero on every call, so repeated calls never accumulate.
        double total = 0;
        int num = 0;
        for (CartItemBean item : cartList) {
            if (item instanceof GoodsBean) {
                GoodsBean bean = (GoodsBean) item;
                total += bean.getGoods_price() * bean.getGoods_amount();
                num += bean.getGoods_amount();
            }
        }
        tvCount.setText("共" + num + "件");
        // String.format uses the device's default locale, so the decimal separator follows the
        // system setting; a total of 28.0 is shown as 28.00.
        tvTotal.setText("合计：" + getString(R.string.rmb_X, String.format("%.2f", total)));
    }

    @Override
    public void onClick(View v) {
    }
}
