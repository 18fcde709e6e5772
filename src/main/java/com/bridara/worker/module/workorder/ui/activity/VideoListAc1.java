/*
 * Shows a fixed list of installation videos in a vertical RecyclerView, where each entry pairs a
 * video URL with a title and is handed to VideoAdapter along with the activity. The JzvdStd player
 * is tied to the activity lifecycle: back presses go to the player first, and pausing the activity
 * releases every video.
 */
package com.bridara.worker.module.workorder.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JzvdStd;

import com.bridara.worker.R;
import com.bridara.worker.adapter.VideoAdapter;
import com.bridara.worker.bean.InstallVideoBean;

import java.util.ArrayList;
import java.util.List;

public class VideoListAc1 extends AppCompatActivity {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    VideoAdapter adapter;

    /**
     * Filled in onCreate before the adapter is built, so the adapter sees all nine entries from
     * its first layout.
     */
    List<InstallVideoBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installvideolist);
        // Must run after setContentView, because mRecyclerView is looked up in the inflated layout
        // and stays null until then.
        ButterKnife.bind(this);
        list.add(new InstallVideoBean("http://img.videos.example/video/app1.%E5%AE%89%E8%A3%85%E5%89%8D%E9%94%81%E5%85%B7%E6%A3%80%E6%B5%8B.mp4", "安装前锁具检测", ""));
        list.add(new InstallVideoBean("http://img.videos.example/video/app2.%E5%AE%89%E8%A3%85%E5%89%8D%E9%97%A8%E4%BD%93%E6%A3%80%E6%B5%8B.mp4", "安装前门体检测", ""));
        list.add(new InstallVideoBean("http://img.videos.example/video/app3.%E5%AE%89%E8%A3%85%E8%BF%9B%E8%A1%8C%E4%B8%AD.mp4", "安装进行中", ""));
        list.add(new InstallVideoBean("http://img.videos.example/video/app4.%E4%BA%A7%E5%93%81%E8%AE%BE%E7%BD%AE.mp4", "产品设置", ""));
        list.add(new InstallVideoBean("http://img.videos.example/video/app5.%E7%94%A8%E6%88%B7%E9%AA%8C%E6%94%B6.mp4", "用户验收", ""));
        list.add(new InstallVideoBean("http://img.videos.example/video/app%E5%88%87%E5%89%B2%E5%AF%BC%E5%90%91%E7%89%87.mp4", "切割导向片", ""));
        list.add(new InstallVideoBean("http://img.videos.example/video/app%E6%8B%A8%E7%89%87%E4%BF%AE%E6%94%B9.mp4", "拨片修改", ""));
        list.add(new InstallVideoBean("http://img.videos.example/video/app%E6%96%B9%E8%BD%B4%E5%88%87%E5%89%B2.mp4", "方轴切割", ""));
        list.add(new InstallVideoBean("http://img.videos.example/video/app%E9%93%86%E9%92%89%E5%92%8C%E6%94%BB%E4%B8%9D.mp4", "铆钉和攻丝", ""));
        // A LinearLayoutManager lays the entries out as one vertical column.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VideoAdapter(list, this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // A true result means the player handled the press itself, so the activity must not close.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here stops playback whenever the activity leaves the foreground, rather than
        // letting it continue in the background.
        JzvdStd.releaseAllVideos();
    }
}
