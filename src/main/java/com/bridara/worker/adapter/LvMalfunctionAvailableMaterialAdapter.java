/*
 * Shows one row per material category, each with a spinner of candidate materials and an SN code
 * field. The field appears only when the chosen material's extend JSON has an snState of "1".
 * Typed SN codes are written back into the row's bean by a TextWatcher kept in the EditText's tag,
 * so the bean list holds what the user entered. Choosing a spinner entry passes the position to
 * the spinner adapter's setPos and shows or hides the SN row. Taps on the SN icon reach the owning
 * screen through the adapter's child-click listener.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.LvMalfunctionAvailableMaterialsBean;
import com.bridara.worker.bean.ValidMaterialBean;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.StringUtil;

import java.util.List;

public class LvMalfunctionAvailableMaterialAdapter extends BaseQuickAdapter<LvMalfunctionAvailableMaterialsBean, LvMalfunctionAvailableMaterialAdapter.ViewHolder> {


    private Context context;

    public LvMalfunctionAvailableMaterialAdapter(Context context, List<LvMalfunctionAvailableMaterialsBean> dataBeans) {
        super(R.layout.item_lv_malfunction_material, dataBeans);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, LvMalfunctionAvailableMaterialsBean bean) {
        // Rows are recycled, so the watcher added for the earlier bean is removed first. Without
        // this, setting this bean's text below would also be written into the old item.
        if (helper.edSnCode.getTag() != null && helper.edSnCode.getTag() instanceof TextWatcher) {
            helper.edSnCode.removeTextChangedListener((TextWatcher) helper.edSnCode.getTag());
        }

        helper.addOnClickListener(R.id.item_lv_malfunction_iv_sncode);

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The item is looked up by the holder's layout position at the moment the text
                // changes, not taken from the bean passed to convert.
                getItem(helper.getLayoutPosition()).setSnCode(s.toString());
            }
        };

        // The text is set before the watcher is attached, so filling the field from the bean does
        // not call setSnCode again.
        helper.edSnCode.setText(bean.getSnCode());
        helper.edSnCode.addTextChangedListener(watcher);
        helper.edSnCode.setTag(watcher);
        helper.tv.setText(bean.getTypeName());

        MalfunctionSpAdapter hxSpAdapter = new MalfunctionSpAdapter(context, bean.getMaterials());
        helper.sp.setAdapter(hxSpAdapter);
        // Restores the stored choice. If several materials are flagged as selected, the last one
        // wins; if none is flagged, the spinner stays on its default entry.
        for (int i = 0; i < bean.getMaterials().size(); i++) {
            if (bean.getMaterials().get(i).isSelect()) {
                helper.sp.setSelection(i);
            }
        }
        helper.sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                hxSpAdapter.setPos(position);
                if (!StringUtil.isEmpty(hxSpAdapter.getItem(position).getExtend())) {
                    ValidMaterialBean bean1 = GsonUtils.getInstance().fromJson(hxSpAdapter.getItem(position).getExtend(), ValidMaterialBean.class);
                    if (bean1 != null && bean1.getSnState().equals("1")) {
                        helper.llSnCode.setVisibility(View.VISIBLE);
                    } else {
                        // Clearing the field goes through the attached watcher, so the bean's SN
                        // code is also reset to an empty string, not just hidden.
                        helper.edSnCode.setText("");
                        helper.llSnCode.setVisibility(View.GONE);
                    }
                } else {
                    helper.edSnCode.setText("");
                    helper.llSnCode.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    public static class ViewHolder extends BaseViewHolder {

        TextView tv;
        LinearLayout llSnCode;
        EditText edSnCode;
        ImageView ivSnCode;
        Spinner sp;

        public ViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.item_lv_malfunction_tv);
            llSnCode = (LinearLayout) view.findViewById(R.id.item_lv_malfunction_ll_sncode);
            edSnCode = (EditText) view.findViewById(R.id.item_lv_malfunction_ed_sncode);
            ivSnCode = (ImageView) view.findViewById(R.id.item_lv_malfunction_iv_sncode);
            sp = (Spinner) view.findViewById(R.id.dialog_hx_sp_dxp);
        }
    }
}
