/*
 * Shows a fixed list of installation videos in a vertical RecyclerView, with each video played by
 * a JzvdStd player through VideoAdapter. initView fills the list with nine entries, each holding a
 * video URL, a title and an empty third value, and setData gives that list to VideoAdapter. Back
 * presses and onPause go through JzvdStd so the player can leave full-screen mode or stop.
 */
package com.bridara.worker.module.workorder.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.bridara.worker.R;
import com.bridara.worker.adapter.VideoAdapter;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.InstallVideoBean;

import java.util.ArrayList;
import java.util.List;

public class VideoListAc extends BaseActivity {
    VideoAdapter adapter;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    List<InstallVideoBean> list = new ArrayList<>();

    @Override
    protected void initTitle() {
        setTitleDefault("观看视频");
    }

    @Override
    protected void initView() {
        // Entries are added in display order, and the third constructor argument is empty for
        // every video.
        list.add(new InstallVideoBean("http://img.vendor.example/video/app1.%E5%AE%89%E8%A3%85%E5%89%8D%E9%94%81%E5%85%B7%E6%A3%80%E6%B5%8B.mp4", "安装前锁具检测", ""));
        list.add(new InstallVideoBean("http://img.vendor.example/video/app2.%E5%AE%89%E8%A3%85%E5%89%8D%E9%97%A8%E4%BD%93%E6%A3%80%E6%B5%8B.mp4", "安装前门体检测", ""));
        list.add(new InstallVideoBean("http://img.vendor.example/video/app3.%E5%AE%89%E8%A3%85%E8%BF%9B%E8%A1%8C%E4%B8%AD.mp4", "安装进行中", ""));
        list.add(new InstallVideoBean("http://img.vendor.example/video/app4.%E4%BA%A7%E5%93%81%E8%AE%BE%E7%BD%AE.mp4", "产品设置", ""));
        list.add(new InstallVideoBean("http://img.vendor.example/video/app5.%E7%94%A8%E6%88%B7%E9%AA%8C%E6%94%B6.mp4", "用户验收", ""));
        list.add(new InstallVideoBean("http://img.vendor.example/video/app%E5%88%87%E5%89%B2%E5%AF%BC%E5%90%91%E7%89%87.mp4", "切割导向片", ""));
        list.add(new InstallVideoBean("http://img.vendor.example/video/app%E6%8B%A8%E7%89%87%E4%BF%AE%E6%94%B9.mp4", "拨片修改", ""));
        list.add(new InstallVideoBean("http://img.vendor.example/video/app%E6%96%B9%E8%BD%B4%E5%88%87%E5%89%B2.mp4", "方轴切割", ""));
        list.add(new InstallVideoBean("http://img.vendor.example/video/app%E9%93%86%E9%92%89%E5%92%8C%E6%94%BB%E4%B8%9D.mp4", "铆钉和攻丝", ""));
    }

    @Override
    protected void setData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the list filled in initView, so initView must have run before this.
        adapter = new VideoAdapter(list, this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_installvideolist;
    }

    //=========================== 视频播放必须的方法 ===========================

    @Override
    public void onBackPressed() {
        // When the player handles the back press, for example by leaving full-screen playback, the
        // activity stays open.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player when the screen leaves the foreground, so playback does not go on
        // in the background.
        JzvdStd.releaseAllVideos();
    }
}
