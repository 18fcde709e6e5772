/*
 * Shows the service area of the user passed in the Parcelable extra "bean": province and city as
 * text, and the districts either as a grid of cells or, when there are none, the city name in a
 * single text view. initView reads the bean and splits the district string into strs, and setData
 * then picks the display from strs, so initView's work must come before setData.
 */
package com.bridara.worker.activity;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bridara.worker.R;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.UserSmallInfoBean;

public class MyServiceAreaAc extends BaseActivity {

    @Bind(R.id.myservicearea_gr)
    GridView gr;
    @Bind(R.id.myservicearea_tv_province)
    TextView tvProvince;
    @Bind(R.id.myservicearea_tv_city)
    TextView tvCity;
    @Bind(R.id.myservice_area_tv)
    TextView tvArea;

    UserSmallInfoBean userBean;

    /**
     * Empty until initView finds a non-empty district string, so a null or empty district falls to
     * the single-text branch in setData.
     */
    String strs[] = new String[]{};

    @Override
    protected void initTitle() {
        setTitle("我的服务区域", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and view binding happen before super.onCreate, so the bound fields are already
        // set before any base-class code runs.
        setContentView(R.layout.activity_choosemyservice_area);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        userBean = getIntent().getParcelableExtra("bean");
        // The "" + prefix turns a null value into the text "null" rather than failing.
        tvProvince.setText("" + userBean.getFw_province());
        tvCity.setText("" + userBean.getFw_city());
        if (userBean.getFw_district() != null && !userBean.getFw_district().equals("")) {
            // Comma split: "A,B,C" gives three cells, and trailing empty pieces are dropped, so
            // "A,B," gives two.
            strs = userBean.getFw_district().split(",");
        }
    }

    @Override
    protected void setData() {
        if (strs.length > 0) {
            tvArea.setVisibility(View.GONE);
            gr.setVisibility(View.VISIBLE);
            MyGrAdapter myGrAdapter = new MyGrAdapter();
            gr.setAdapter(myGrAdapter);
        } else {
            // With no districts, the area shows the trimmed city text set in initView.
            tvArea.setText(tvCity.getText().toString().trim());
            tvArea.setVisibility(View.VISIBLE);
            gr.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Reads strs directly, one grid cell per district.
     */
    class MyGrAdapter extends BaseAdapter {

        @Override
        public int getCount() {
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

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(MyServiceAreaAc.this).inflate(R.layout.item_gridview, null);
                holder.tv = (TextView) convertView.findViewById(R.id.grid_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Styling is reapplied on every call because recycled cells arrive through
            // convertView.
            holder.tv.setPadding(0, 0, 0, 0);
            holder.tv.setTextColor(Color.parseColor("#ffffff"));

            holder.tv.setText("" + strs[position]);
            holder.tv.setBackground(context.getResources().getDrawable(R.drawable.border_orage_solid));
            return convertView;
        }
    }

    class ViewHolder {
        TextView tv;
    }
}
