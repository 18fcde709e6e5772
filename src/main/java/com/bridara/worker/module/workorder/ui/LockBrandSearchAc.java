/*
 * Lets the user pick a lock brand by typing into an autocomplete box backed by LockBrandAdapter.
 * The chosen LockBrandBean goes back to the caller as the "lock_bean" extra with RESULT_OK.
 * setData seeds ten sample brand rows under the incoming field id, stores them through
 * DatabaseManager and hands the same list to the adapter. The activity registers on EventBus in
 * initView and unregisters in onDestroy. A nweFindLockBrand reply either redraws the suggestions
 * or shows its error message.
 */
package com.bridara.worker.module.workorder.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.adapter.LockBrandAdapter;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.LockBrandBean;
import com.bridara.worker.db.DatabaseManager;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索 锁品牌
 *
 */

public class LockBrandSearchAc extends BaseActivity {
    /**
     * 搜索文本框
     */
    @BindView(R.id.lockbrandsearch_ed)
    AutoCompleteTextView mACT;

    /**
     * 清空
     */
    @BindView(R.id.lockbrandsearch_iv_clear)
    ImageView ivClear;
    /**
     * 取消
     */
    @BindView(R.id.lockbrandsearch_tv_cancel)
    TextView tvCancel;

    /**
     * 品牌字段
     */
    String flied_id;
    String flied_value;
    /**
     * DatabaseManager.insertAll and the adapter both get this same list, so the rows added in
     * setData are what the dropdown filters.
     */
    List<LockBrandBean> list = new ArrayList<>();
    LockBrandAdapter adapter;

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // Field id supplied by the launching screen; setData tags each seeded row with it.
        flied_id = getIntent().getStringExtra("flied_id");
    }

    @Override
    protected void setData() {
        flied_value = mACT.getText().toString().trim();

        // TODO 模拟插入数据库
        for (int i = 0; i < 10; i++) {
            // Ids run 0 to 9: even ids get the first sample value and odd ids the second, so the
            // dropdown holds two distinct strings five times each.
            LockBrandBean bean = new LockBrandBean();
            bean.setId(i);
            bean.setMflied_id(flied_id);
            bean.setMflied_value(i % 2 == 0 ? "124234" : "阿111阿");
            list.add(bean);
        }
        DatabaseManager.getInstance().insertAll(list);
        adapter = new LockBrandAdapter(list, this);
        // 设置适配器
        mACT.setAdapter(adapter);
        // 设置列表item点击事件
        mACT.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 获取点击的item对象
                LockBrandBean data = (LockBrandBean) adapter.getFilteredList().get(position);
                // 填充文本框
                mACT.setText(data.getMflied_value());
                // Returns the picked bean to the caller under "lock_bean" and closes this screen.
                Intent intent = new Intent();
                intent.putExtra("lock_bean", data);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mACT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the box has text: typing the first
                // character shows it and emptying the box hides it.
                if (s.length() > 0)
                    ivClear.setVisibility(View.VISIBLE);
                else
                    ivClear.setVisibility(View.GONE);
                // Moves the cursor to the end after every change, including text set by a dropdown
                // pick.
                mACT.setSelection(mACT.getText().toString().length());
            }
        });
    }

    @OnClick({R.id.lockbrandsearch_iv_clear, R.id.lockbrandsearch_tv_cancel})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lockbrandsearch_iv_clear:
                // Setting empty text runs afterTextChanged, which hides the clear icon.
                mACT.setText("");
                break;
            case R.id.lockbrandsearch_tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_lockbrandsearch;
    }

    /**
     * 网络请求回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            case nweFindLockBrand:
                if (event.getCode() == 200) {
                    // Only redraws the adapter; nothing in list is replaced by this reply.
                    adapter.notifyDataSetChanged();
                } else
                    ToastUtil.showShort(this, event.getMsg());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so events stop reaching the finished activity.
        EventBus.getDefault().unregister(this);
    }
}
