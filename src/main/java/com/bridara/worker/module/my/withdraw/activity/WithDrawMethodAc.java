/*
 * Lists the payout accounts passed in by the caller and lets the user pick one. A row without a
 * bank type opens AddPayMethodAc and leaves this screen open. Any other row goes back to the
 * caller as the payaccountinfo extra with RESULT_OK and this screen finishes, so a caller must
 * start it for a result to read the choice.
 */
package com.bridara.worker.module.my.withdraw.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridara.worker.R;
import com.bridara.worker.adapter.WithDrawMethodAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.PayAccountInfoBean;
import com.bridara.worker.module.my.withdraw.pay.activity.AddPayMethodAc;

import java.util.ArrayList;
import java.util.List;

public class WithDrawMethodAc extends BaseActivity {
    @BindView(R.id.withdrawmethoid_rv)
    RecyclerView mRecyclerView;


    WithDrawMethodAdapter adapter=null;
    List<PayAccountInfoBean> list=new ArrayList<>();

    @Override
    protected void initTitle() {
        setTitleDefault("提现方式");
    }

    @Override
    protected void initView() {
        LasDApplication.mApp.AddActivity(this);
        // Replaces the empty default list with the caller's bean_list extra before setData builds
        // the adapter on it.
        list=getIntent().getParcelableArrayListExtra("bean_list");
    }

    @Override
    protected void setData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter=new WithDrawMethodAdapter(this,list);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Reads the row from the adapter, which wraps the same list.
                PayAccountInfoBean bean=adapter.getItem(position);
                // TextUtils.isEmpty treats null and "" alike, so either sends the user to add an
                // account.
                if(TextUtils.isEmpty(bean.getBankType())){
                    //添加修改
                    startActivity(new Intent(WithDrawMethodAc.this,AddPayMethodAc.class));
                }else{
                    //选择
                    Intent intent=new Intent();
                    // The bean is Parcelable, as the list extra above requires, so it can be
                    // carried in the result intent.
                    intent.putExtra("payaccountinfo",bean);
                    setResult(RESULT_OK,intent);
                    finish();
                }

            }
        });

    }

    /**
     * No view on this screen routes clicks here.
     */
    @Override
    public void onClick(View v) {

    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_withdrawmethod;
    }
}
