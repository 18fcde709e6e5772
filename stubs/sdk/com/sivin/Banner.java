/* Stand-in for the image-banner library's Banner (not served by any registry): a swipeable row of
 * image pages from a BannerAdapter with the current page's tip text at the bottom; a tap on a page
 * reports its position. Without an exact height it is 2/5 as tall as it is wide. */
package com.sivin;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class Banner extends FrameLayout {

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    private final ViewPager pager;
    private final TextView tips;
    private BannerAdapter<?> adapter;
    private OnBannerItemClickListener itemClickListener;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tips = new TextView(context);
        tips.setTextColor(Color.WHITE);
        tips.setBackgroundColor(0x66000000);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        tips.setPadding(padding, padding / 2, padding, padding / 2);
        tips.setSingleLine(true);
        addView(tips, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTips(position);
            }
        });
    }

    public void setBannerAdapter(BannerAdapter<?> adapter) {
        this.adapter = adapter;
        notifyDataHasChanged();
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        itemClickListener = listener;
    }

    /** Rebuilds the pages from the adapter's data. */
    public void notifyDataHasChanged() {
        pager.setAdapter(adapter == null ? null : new Pages(adapter));
        showTips(pager.getCurrentItem());
    }

    private void showTips(int position) {
        if (adapter != null && position >= 0 && position < adapter.getCount()) {
            tips.setVisibility(VISIBLE);
            adapter.tipsAt(tips, position);
        } else {
            tips.setText(null);
            tips.setVisibility(GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = MeasureSpec.getSize(widthMeasureSpec) * 2 / 5;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private final class Pages extends PagerAdapter {
        private final BannerAdapter<?> source;
        private final int count;

        Pages(BannerAdapter<?> source) {
            this.source = source;
            this.count = source.getCount();
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(image, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            source.imageAt(image, position);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
