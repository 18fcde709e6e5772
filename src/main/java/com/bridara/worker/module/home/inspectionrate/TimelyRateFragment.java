package com.bridara.worker.module.home.inspectionrate;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bridara.worker.adapter.TimelyRateAdapter;
import com.bridara.worker.bean.TimelyrateListDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 及时率页面下方的不及时工单列表。type 选择显示哪种原因："1" 预约、"2" 入户、"3" 核销，
 * 写进每条数据后交给 TimelyRateAdapter 显示。数据和类型放在 arguments 里，界面重建后仍在。
 */
public class TimelyRateFragment extends Fragment {

    private static final String ARG_LIST = "list";
    private static final String ARG_TYPE = "type";

    public TimelyRateFragment() {
    }

    public TimelyRateFragment(List<TimelyrateListDataBean> datas, String type) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_LIST, datas == null ? new ArrayList<TimelyrateListDataBean>()
                : new ArrayList<TimelyrateListDataBean>(datas));
        args.putString(ARG_TYPE, type);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<TimelyrateListDataBean> list = new ArrayList<>();
        String type = "1";
        Bundle args = getArguments();
        if (args != null) {
            List<TimelyrateListDataBean> datas = args.getParcelableArrayList(ARG_LIST);
            if (datas != null) {
                list.addAll(datas);
            }
            if (args.getString(ARG_TYPE) != null) {
                type = args.getString(ARG_TYPE);
            }
        }
        for (TimelyrateListDataBean bean : list) {
            bean.setType(type);
        }
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new TimelyRateAdapter(getActivity(), list));
        return recyclerView;
    }
}
