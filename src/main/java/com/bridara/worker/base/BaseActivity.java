/*
 * Base for the app's activities: it stores shared helpers, looks up the title bar and then calls
 * the subclass's initTitle, which usually calls one of the setTitle* helpers. Each helper finds
 * the view with id R.id.title, sets its text, and wires the left button to close the screen, or to
 * a listener the caller passes. Some variants also add a right button or switch to a white-on-dark
 * or transparent style. Analytics session tracking follows onResume and onPause.
 */
package com.bridara.worker.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.bridara.worker.R;
import com.bridara.worker.global.AbActivityManager;
import com.bridara.worker.util.SharedPreferencesUtils;
import com.bridara.worker.widgets.TitleView;
import com.umeng.analytics.MobclickAgent;

/**
 * 描述:   Activity基类       activity的子类都需要依赖此基类，所有的Activity都需共用的属性方法都可以写到这里
 */

public abstract class BaseActivity extends BaseLoadingActivity implements View.OnClickListener {
    protected String TAG = getClass().getSimpleName();


    protected TitleView titleView;
    private boolean isFirst = true;
    protected Activity activity;
    protected SharedPreferencesUtils sp;
    /**
     * 是否测试打印LOG 版本发布时设为false
     */
    protected boolean isDebug = false;


    /**
     * sp and activity are assigned before initTitle, so subclass title code can already use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Analytics session continuation window: 50 × 60 × 1000 = 3,000,000 ms.
        MobclickAgent.setSessionContinueMillis(50 * 60 * 1000);
        sp = SharedPreferencesUtils.getInstance();
        activity = this;
        titleView = (TitleView) findViewById(R.id.title);
        initTitle();
    }

    protected void setTitleDefaultRight(String title, String showRight, View.OnClickListener onclick) {


        // This local shadows the field, so only setTitle and setTitleRightSearch update the
        // titleView field.
        TitleView titleView = (TitleView) findViewById(R.id.title);

        titleView.setTitle(title);
        // The title must be non-null. For the login title no back button or right button is set up
        // at all.
        if (!title.equals("登录")) {
            titleView.setLeftImageButton(R.drawable.icon_arrow_left_black);
            titleView.showLeftButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keyboard is hidden first and finish() is posted 100 ms later, so the
                    // hide runs before the activity closes.
                    hideKeyDown();
                    new android.os.Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 100);
                }
            });
            titleView.setRightTextButton(showRight);
            titleView.showRightButton(onclick);
        }
    }

    /**
     * Takes two arguments, so it overloads rather than overrides Activity.setTitle; the caller's
     * listener replaces the default finish.
     */
    protected void setTitle(String title, View.OnClickListener onclick) {

        titleView = (TitleView) findViewById(R.id.title);

        titleView.setTitle(title);


        titleView.setLeftImageButton(R.drawable.icon_arrow_left_black);
        titleView.showLeftButton(onclick);
    }

    protected void setTitleDefault(String title) {
        TitleView titleView = (TitleView) findViewById(R.id.title);

        titleView.setTitle(title);


        titleView.setLeftImageButton(R.drawable.icon_arrow_left_black);
        // For the login title the arrow image is hidden, but the finish listener below is still
        // attached.
        if (title.equals("登录")) {
            titleView.hiddenLeftImageButton();
        }
        titleView.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    protected void setTitleDefault(String title, View.OnClickListener onclick) {
        TitleView titleView = (TitleView) findViewById(R.id.title);

        titleView.setTitle(title);


        titleView.setLeftImageButton(R.drawable.icon_arrow_left_black);
        if (title.equals("登录")) {
            titleView.hiddenLeftImageButton();
        }
        titleView.showLeftButton(onclick);

    }

    /**
     * White arrow and title text on a dark background with the divider line turned off.
     */
    protected void setTitleDefault_Bg(String title) {
        TitleView titleView = (TitleView) findViewById(R.id.title);

        titleView.setTitle(title);


        titleView.setLeftImageButton(R.drawable.icon_arrow_left_white);
        titleView.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleView.setBackgroundColor(Color.parseColor("#282828"));
        titleView.setLineVis(false);
        titleView.setTColor(Color.parseColor("#ffffff"));
    }

    /**
     * Same white-on-dark style as setTitleDefault_Bg, but closing also hands the given intent back
     * to the caller.
     */
    protected void setTitleDefault_Bg_Intent(String title, final Intent intent) {
        TitleView titleView = (TitleView) findViewById(R.id.title);

        titleView.setTitle(title);


        titleView.setLeftImageButton(R.drawable.icon_arrow_left_white);
        titleView.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller always receives the given intent as a
                // successful result.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        titleView.setBackgroundColor(Color.parseColor("#282828"));
        titleView.setLineVis(false);
        titleView.setTColor(Color.parseColor("#ffffff"));
    }

    protected void setTitleDefault_(String title) {
        TitleView titleView = (TitleView) findViewById(R.id.title);

        titleView.setTitle(title);


        titleView.setLeftImageButton(R.drawable.icon_arrow_left_black);

        titleView.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The activity finishes first, then the activity manager is asked to clear its
                // plan-date activities.
                finish();
                AbActivityManager.getInstance().clearPlanDateActivity();
            }
        });

    }

    /**
     * Same back behaviour as setTitleDefaultRight without a right button, drawn with white text on
     * a transparent background and no divider.
     */
    protected void setTitleDefaultBgAlpha(String title) {
        TitleView titleView = (TitleView) findViewById(R.id.title);
        titleView.setTitle(title);
        if (!title.equals("登录")) {
            titleView.setLeftImageButton(R.drawable.icon_arrow_left_black);
            titleView.showLeftButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyDown();
                    new android.os.Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 100);
                }
            });
        }
        titleView.setTColor(Color.parseColor("#ffffff"));
        titleView.setLineVis(false);
        titleView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }


    protected void setTitleRightSearch(String title, int rightIntId, View.OnClickListener onclick) {
        titleView = (TitleView) findViewById(R.id.title);

        titleView.setTitle(title);

        // A zero id leaves the right image unset, but the click listener is still attached below.
        if (rightIntId != 0) {
            titleView.setRightImageButton(rightIntId);
        }
        titleView.setLeftImageButton(R.drawable.icon_arrow_left_black);
        titleView.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyDown();
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 100);
            }
        });
        titleView.showRightButton(onclick);
    }

    /**
     * 初始化titlebar
     */
    protected abstract void initTitle();


    /**
     * Adds nothing beyond the superclass.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so analytics can measure time on each screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
