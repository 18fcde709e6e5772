/*
 * Delays a page's data load until its view exists and the page is visible. onCreateView and
 * onDestroyView track whether the view is alive. Both onActivityCreated and setUserVisibleHint go
 * through loadIfVisible, which calls firstVisiableInitData at most once per created view. Clicks
 * from views that use this fragment as their listener are passed on to widgetClick.
 */
package com.bridara.worker.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载的 Fragment 基类（ViewPager 中的列表页）。
 * <p>
 * initView 创建根布局；页面第一次既已创建又对用户可见时调用 firstVisiableInitData() 加载数据，
 * 根布局重建后再次可见时会再调用一次。点击交给 widgetClick。
 */
public abstract class BaseFragment extends BaseLoadingFragment implements View.OnClickListener {

    private boolean isViewCreated;
    private boolean isDataLoaded;

    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void widgetClick(View v);

    protected abstract void firstVisiableInitData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        isViewCreated = true;
        // Reset each time the view is created, so a page whose view was destroyed and rebuilt
        // loads again.
        isDataLoaded = false;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setUserVisibleHint can arrive before the view exists; this call catches a page that was
        // already marked visible by then.
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // While the view is gone, visibility changes trigger no load.
        isViewCreated = false;
    }

    private void loadIfVisible() {
        if (isViewCreated && !isDataLoaded && getUserVisibleHint()) {
            // The flag is set before the callback, so a visibility change that arrives during
            // loading does not load a second time.
            isDataLoaded = true;
            firstVisiableInitData();
        }
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }
}
