/*
 * Shows the service area carried by the UserBigInfoBean passed in the intent: the province and
 * city as text, and the districts either as a grid of cells or, when there are none, the city text
 * alone. initView reads the bean and splits the comma-separated district string into strs. setData
 * then picks the layout from the length of strs, so it relies on initView having run first.
 * MyGrAdapter draws one styled cell for each entry of strs.
 */
package com.bridara.worker.module.my.ui.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.bridara.worker.R;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.UserBigInfoBean;

/**
 * 我的服务区域
 */

public class MyServiceAreaAc extends BaseActivity {

    @BindView(R.id.myservicearea_gr)
    GridView gr;

    @BindView(R.id.myservicearea_tv_province)
    TextView tvProvince;

    @BindView(R.id.myservicearea_tv_city)
    TextView tvCity;

    @BindView(R.id.myservice_area_tv)
    TextView tvArea;

    /**
     * Starts empty, so a missing or blank district string leaves the length at 0 and selects the
     * city-only layout.
     */
    String[] strs = {};

    UserBigInfoBean userBean;

    @Override
    protected void initTitle() {
        setTitleDefault("我的服务区域");
    }

    @Override
    protected void initView() {

        // The bean must be present in the intent under the key bean; the following lines use it
        // without a null check.
        userBean = (UserBigInfoBean) getIntent().getParcelableExtra("bean");

        // Concatenating with an empty string turns each value into text, and a null value prints
        // as the word null.
        tvProvince.setText(userBean.getFw_province() + "");
        tvCity.setText(userBean.getFw_city() + "");

        // Example: a district value of A,B,C splits into three grid cells. split drops trailing
        // empty pieces, so A,B, gives two.
        if (userBean.getFw_district() != null && !userBean.getFw_district().equals(""))
            strs = userBean.getFw_district().split(",");


    }

    @Override
    protected void setData() {
        if (strs.length > 0) {
            tvArea.setVisibility(View.GONE);
            gr.setVisibility(View.VISIBLE);

            MyGrAdapter myGrAdapter = new MyGrAdapter();
            gr.setAdapter(myGrAdapter);
        } else {
            // Falls back to the city text already set in initView.
            tvArea.setText(tvCity.getText().toString().trim());
            tvArea.setVisibility(View.VISIBLE);
            gr.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_choosemyservice_area;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //区域
    class MyGrAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads strs when called, so the number of grid cells always matches the split
            // districts.
            return strs.length;
        }

        @Override
        public Object getItem(int position) {
            return strs[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * setBackground(Drawable) needs API 16, which this annotation declares for the method.
         */
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A new cell is inflated only when no recycled view is passed in, and its TextView is
            // cached in the view tag for reuse.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(MyServiceAreaAc.this).inflate(R.layout.item_gridview, null);
                viewHolder.tv = (TextView) convertView.findViewById(R.id.grid_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Padding, colour and background are set again on every bind, so recycled cells look
            // the same as new ones.
            viewHolder.tv.setPadding(15, 10, 15, 10);
            viewHolder.tv.setTextColor(getResources().getColor(R.color.black_28));
            viewHolder.tv.setText(strs[position] + "");
            viewHolder.tv.setBackground(getResources().getDrawable(R.drawable.area_skill_border));

            return convertView;
        }
    }


    class ViewHolder {
        TextView tv;
    }
}
