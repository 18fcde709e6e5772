/*
 * Lists lock brands through a BaseAdapter and filters them by a case-insensitive substring match
 * on each brand's value. The first filter run snapshots the current list as the unfiltered source,
 * each later run matches against that snapshot, and publishResults swaps the shown list for the
 * result. The matches of the last non-empty query are also kept for getFilteredList.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.bean.LockBrandBean;

import java.util.ArrayList;
import java.util.List;

public class LockBrandAdapter extends BaseAdapter implements Filterable {
	private List<LockBrandBean> mList;
	private Context context;

	public LockBrandAdapter(List<LockBrandBean> list, Context context) {
		mList = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder holder = null;
		// A holder is inflated and tagged only for a new row; a recycled convertView reuses the
		// holder stored in its tag.
		if (convertView == null) {
			view = View.inflate(context, R.layout.pop_item_lockbrand, null);
			holder = new ViewHolder();
			holder.tv = view.findViewById(R.id.item_lockbrand_tv);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		LockBrandBean pc = mList.get(position);
		holder.tv.setText(pc.getMflied_value());

		return view;
	}

	/*模糊检索过滤器*/
	private ArrayFilter mFilter;
	/**
	 * Copy of the list taken on the first filter run; later changes to the list passed to the
	 * constructor are not seen by the filter.
	 */
	private ArrayList<LockBrandBean> mUnfilteredData;
	/**
	 * Holds the matches of the most recent non-empty query; an empty query does not reset it.
	 */
	List<LockBrandBean> mfilteredData = new ArrayList<LockBrandBean>();

	@Override
	public Filter getFilter() {
		if (mFilter == null) {
			mFilter = new ArrayFilter();
		}
		return mFilter;
	}

	public List<LockBrandBean> getFilteredList() {
		return mfilteredData;
	}

	private class ArrayFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();

			// The snapshot is taken only once, before mList is replaced by any filter result.
			if (mUnfilteredData == null) {
				mUnfilteredData = new ArrayList<LockBrandBean>(mList);
			}
			// A null or empty query restores the full snapshot.
			if (prefix == null || prefix.length() == 0) {
				ArrayList<LockBrandBean> list = mUnfilteredData;
				results.values = list;
				results.count = list.size();
			} else {
				// The query is lowercased once, so each check is a plain contains; query "ab"
				// matches the values "ABC" and "Cab".
				String prefixString = prefix.toString().toLowerCase();

				ArrayList<LockBrandBean> unfilteredValues = mUnfilteredData;
				int count = unfilteredValues.size();

				ArrayList<LockBrandBean> newValues = new ArrayList<LockBrandBean>(count);

				for (int i = 0; i < count; i++) {
					LockBrandBean pc = unfilteredValues.get(i);
					// Null entries and entries with a null value are skipped.
					if (pc != null) {

						if (pc.getMflied_value() != null && pc.getMflied_value().toLowerCase().contains(prefixString)) {
							newValues.add(pc);
						}

					}
				}

				results.values = newValues;
				mfilteredData = newValues;
				results.count = newValues.size();
			}

			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// The adapter now shows the result list itself; zero matches invalidate the data set
			// instead of reporting a change.
			mList = (List<LockBrandBean>) results.values;
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}

	}


	static class ViewHolder {
		private TextView tv;
	}
}
