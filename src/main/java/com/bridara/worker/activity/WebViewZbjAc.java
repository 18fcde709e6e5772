package com.bridara.worker.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridara.worker.app.LasDApplication;

/**
 * 质保金协议页："url" 里是协议的 HTML 内容（DataUitls.getHtmlStr()），"title" 为标题。
 * 页面加载后把协议里的冻结比例换成当前账号的比例（会话里的 "proportion"）并重新计算示例金额。
 * flag 为 1 时（接单前确认协议）底部显示"同意并继续"，点击后以 RESULT_OK 返回，结果 Intent 带回 "type"；
 * flag 为 0 时只查看。
 */
public class WebViewZbjAc extends WebViewAc {

    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int flag = getIntent().getIntExtra("flag", 0);
        type = getIntent().getIntExtra("type", 1);
        if (flag == 1) {
            TextView btnAgree = new TextView(this);
            btnAgree.setText("同意并继续");
            btnAgree.setTextColor(Color.WHITE);
            btnAgree.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            btnAgree.setGravity(Gravity.CENTER);
            btnAgree.setBackgroundColor(Color.parseColor("#1E88E5"));
            btnAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent data = new Intent();
                    data.putExtra("type", type);
                    setResult(RESULT_OK, data);
                    finish();
                }
            });
            rootLayout.addView(btnAgree, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        }
    }

    @Override
    protected void onPageFinished(WebView view, String url) {
        String proportion = null;
        try {
            if (LasDApplication.mApp != null && LasDApplication.mApp.getSession() != null) {
                proportion = LasDApplication.mApp.getSession().get("proportion");
            }
        } catch (Exception e) {
            proportion = null;
        }
        // 只接受数字，避免把别的内容拼进脚本
        if (proportion != null && proportion.trim().matches("\\d+(\\.\\d+)?")) {
            String js = "(function(){var p=document.getElementById('proportion');"
                    + "if(p){p.innerHTML='" + proportion.trim() + "%';}"
                    + "if(typeof sum==='function'){sum();}})()";
            view.evaluateJavascript(js, null);
        }
    }
}
