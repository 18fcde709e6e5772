/*
 * Fixes the order in which a Fragment builds its view. The subclass creates the root, then the
 * title, view lookup and data hooks run in sequence before the root is handed to the framework.
 * The root is kept in rootView so setTitle can search it before falling back to the host activity.
 */
package com.bridara.worker.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bridara.worker.R;
import com.bridara.worker.widgets.TitleView;

/**
 * Fragment 基类（首页、工单、客服、我的等页面）。
 * <p>
 * onCreateView 中依次调用：initView(inflater, container, savedInstanceState) 创建根布局
 * （子类在这里 inflate、绑定 View、注册 EventBus），initTitle()，initView(rootView)，initView()，
 * 最后 setData() 加载数据。
 * <p>
 * 本类实现 View.OnClickListener，子类覆盖 onClick 处理点击。
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Holds the runtime subclass's simple name, not BaseFragment's.
     */
    protected String TAG = getClass().getSimpleName();
    private View rootView;

    /**
     * 创建并返回根布局
     */
    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 标题或与标题相关的初始化，在根布局创建之后调用
     */
    protected void initTitle() {
    }

    /**
     * 在根布局中查找 View
     */
    protected void initView(View rootView) {
    }

    protected void initView() {
    }

    /**
     * 加载数据，在各 initView 之后调用
     */
    protected void setData() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 标题：页面自己的 R.id.title（TitleView），没有时用宿主 Activity 的标题栏
     */
    protected void setTitle(String title) {
        // rootView is still null while initView(inflater, …) runs, so a setTitle call made there
        // skips the page search.
        View titleView = rootView != null ? rootView.findViewById(R.id.title) : null;
        if (titleView == null && getActivity() != null) {
            titleView = getActivity().findViewById(R.id.title);
        }
        // instanceof is false for null as well. So a missing title view, or one that is not a
        // TitleView, falls back to the activity's own title; with no activity, nothing happens.
        if (titleView instanceof TitleView) {
            ((TitleView) titleView).setTitle(title);
        } else if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run first, because setTitle and initView(rootView) use the root created here.
        rootView = initView(inflater, container, savedInstanceState);
        initTitle();
        initView(rootView);
        initView();
        setData();
        return rootView;
    }
}
