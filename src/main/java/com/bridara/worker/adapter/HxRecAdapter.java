/*
 * Shows one row per material type with the type name and a Spinner that lists that type's
 * materials through HxSpAdapter. The material flagged as selected sets the spinner's starting
 * position, and picking another entry passes the new position to HxSpAdapter.setSelect.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.OrderMaterialBean;

import java.util.List;

public class HxRecAdapter extends BaseQuickAdapter<OrderMaterialBean, HxRecAdapter.ViewHolder> {
	private Context context;

	public HxRecAdapter(Context context, List<OrderMaterialBean> list) {
		super(R.layout.item_hx_sp, list);
		this.context = context;
	}

	@Override
	protected void convert(ViewHolder holder, OrderMaterialBean item) {
		holder.tv.setText(item.getTypeName());
		// Marks the first material as selected until one is chosen, so each type needs at least one
		// material or get(0) throws.
		int selectedPosition = 0;
		// If several materials are flagged, the last flagged one wins; flags at positions 1 and 3
		// give position 3.
		for (int i = 0; i < item.getMaterials().size(); i++) {
			if (item.getMaterials().get(i).isSelect()) {
				selectedPosition = i;
			}
		}
		item.getMaterials().get(selectedPosition).setSelect(true);
		// A new HxSpAdapter and a new listener are built on every bind, replacing the ones left on
		// the row by its previous item.
		final HxSpAdapter hxSpAdapter = new HxSpAdapter(context, item.getMaterials());
		holder.sp.setAdapter(hxSpAdapter);
		// The spinner opens on the flagged material because this position matches the one found
		// above.
		holder.sp.setSelection(selectedPosition);
		holder.sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Passes the picked position to HxSpAdapter.setSelect.
				hxSpAdapter.setSelect(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	public static class ViewHolder extends BaseViewHolder {
		TextView tv;
		Spinner sp;

		public ViewHolder(View view) {
			super(view);
			tv = (TextView) view.findViewById(R.id.dialog_hx_tv_dxp);
			sp = (Spinner) view.findViewById(R.id.dialog_hx_sp_dxp);
		}
	}
}
