/*
 * Shows the bank names from the bankcards string array as a selectable list and hands the tapped
 * name back to the caller. onCreate loads the array into strs before it builds BankCardAdapter,
 * because the adapter wraps strs when it is constructed. The bankname extra decides which row
 * carries the check mark. A tap returns the name under the "str" extra with RESULT_OK and closes
 * the screen, while the back button closes it without setting a result.
 */
package com.bridara.worker.module.my.withdraw.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.global.AbActivityManager;
import com.bridara.worker.widgets.TitleView;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

/**
 * 列出银行
 */

public class BankCardListAc extends FragmentActivity {

    String[] strs = new String[]{};
    private RecyclerView lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findprovince);
        ButterKnife.bind(this);
        // Keeps the analytics session alive across absences of up to 3,000,000 ms, which is 50
        // minutes.
        MobclickAgent.setSessionContinueMillis(3000000);
        AbActivityManager.getInstance().addActivity(this);
        TitleView title = findViewById(R.id.title);
        title.setTitle("选择银行");
        title.setLeftImageButton(R.drawable.icon_arrow_left_black);
        title.showLeftButton(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bankNameStr = getIntent().getStringExtra("bankname");
        strs = getResources().getStringArray(R.array.bankcards);
        lv = findViewById(R.id.findprovince_lv);
        lv.setLayoutManager(new LinearLayoutManager(this));
        // The field starts null, so on creation the adapter is built here from the already-loaded
        // strs and attached to the list.
        if (adapter == null) {
            adapter = new BankCardAdapter();
            lv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns the element of strs at the tapped position, so the result is the
                // exact array string.
                String str = (String) adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("str", str);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private BankCardAdapter adapter = null;
    private String bankNameStr;

    private class BankCardAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public BankCardAdapter() {
            // Arrays.asList wraps strs as it is at this moment, which is why onCreate loads the
            // array before creating this adapter.
            super(R.layout.item_addresss, Arrays.asList(strs));
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            // The label comes from strs by layout position; since the adapter's data is strs
            // itself, this is the same text as item.
            holder.setText(R.id.tv, strs[holder.getLayoutPosition()]);
            holder.setVisible(R.id.item_address, false);
            // Only the row whose text equals the bankname extra shows the check mark, e.g. an
            // extra "X" marks only the row "X"; with no extra, equals against null is false and no
            // row is marked.
            if (strs[holder.getAdapterPosition()].equals(bankNameStr)) {
                holder.setVisible(R.id.item_select, true);
            } else {
                holder.setVisible(R.id.item_select, false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
