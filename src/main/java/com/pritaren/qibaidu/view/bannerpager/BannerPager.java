/*
 * Shows a list of BannerViewData as an endlessly looping, auto-advancing ViewPager with indicator
 * dots and an optional caption. When a scroll settles on a padding page, the page-change listener
 * jumps without animation to the real page that holds the same item. scrollTask advances one page
 * every four seconds on the Handler created with the view. onResume and onPause start and stop it,
 * and attaching or detaching the window restarts or cancels it according to mAutoScroll.
 * currentItem mirrors the selected page and is read by both the timer and the settle logic.
 */
package com.pritaren.qibaidu.view.bannerpager;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.app.AppApplication;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Looping, auto-scrolling banner built like CenterPager: n items give n + 2 pages with the real
 * items at pages 1 to n. Type 2 shows the item's bannertitle under the picture.
 */
public class BannerPager extends RelativeLayout {
    /**
     * This is the delay in milliseconds between automatic page advances.
     */
    private static final long SCROLL_DELAY = 4000;

    ViewPager mViewPager;
    TextView bannerText;
    LinearLayout pointGroup;
    /**
     * This is the index into newList of the selected page, set in onPageSelected and in setData.
     */
    int currentItem;
    int mType;
    boolean mAutoScroll;
    Handler mHandler = new Handler();
    List<BannerViewData> mRealList;
    /**
     * This is the padded page list: for items A, B and C it holds C, A, B, C, A; with one item or
     * none it equals the items.
     */
    List<BannerViewData> newList = new ArrayList<>();
    Context mContext;
    OnBannerListener onBannerListener;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // With one item or none there is nothing to loop, but the task still reposts itself
            // and keeps running until it is paused.
            if (mRealList != null && mRealList.size() > 1) {
                // A scroll that never settled can leave the last padding page selected.
                if (currentItem == mRealList.size() + 1) {
                    mViewPager.setCurrentItem(1, false);
                }
                // Example with three items: from page 3 (C) the pager animates to page 4, the
                // padding A, and the idle handler then jumps to page 1.
                mViewPager.setCurrentItem(currentItem + 1, true);
            }
            // Reposting at the end makes the task repeat; only removeCallbacks in onPause,
            // onResume, onAttachedToWindow or onDetachedFromWindow stops it.
            mHandler.postDelayed(this, SCROLL_DELAY);
        }
    };

    public BannerPager(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public BannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public interface OnBannerListener {
        void onClick(int position, BannerViewData obj);
    }

    public void setOnBannerListener(OnBannerListener onBannerListener) {
        this.onBannerListener = onBannerListener;
    }

    private void init() {
        // The layout is inflated into this view, and it must contain the ids banner, banner_name
        // and banner_dot.
        View rootView = inflate(mContext, R.layout.layout_center_pager, this);
        mViewPager = (ViewPager) rootView.findViewById(R.id.banner);
        bannerText = (TextView) rootView.findViewById(R.id.banner_name);
        pointGroup = (LinearLayout) rootView.findViewById(R.id.banner_dot);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                currentItem = i;
                if (mRealList == null || mRealList.size() <= 0) return;
                // Each page's item carries its index in the caller's list, so a padding page
                // lights the same dot as its real twin; page 0, for example, lights the last dot.
                int realIndex = newList.get(i).getRealIndex();
                if (pointGroup.getChildCount() > 1) {
                    for (int j = 0; j < pointGroup.getChildCount(); j++) {
                        pointGroup.getChildAt(j).setEnabled(j == realIndex);
                    }
                }
                showTitle(newList.get(i));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The jump waits until scrolling is idle, so the swipe animation onto a padding
                // page finishes before the silent switch.
                if (mRealList == null || mRealList.size() <= 1) return;
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (currentItem == 0) {
                        // Page 0 holds the last item, so with n items it is replaced by page n;
                        // page n + 1 holds the first item and is replaced by page 1.
                        mViewPager.setCurrentItem(mRealList.size(), false);
                    } else if (currentItem == mRealList.size() + 1) {
                        mViewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    /**
     * Sizes the inner ViewPager in pixels, not this layout.
     */
    public void setWH(int w, int h) {
        ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
        params.width = w;
        params.height = h;
        mViewPager.setLayoutParams(params);
    }

    /**
     * Writes each item's index into the caller's items, rebuilds pages and dots and starts the
     * auto-scroll.
     */
    public void setData(List<BannerViewData> list, int type) {
        mType = type;
        for (int i = 0; i < list.size(); i++) {
            // realIndex is what the dots and click callbacks use, whatever page position an item
            // ends up on.
            list.get(i).setRealIndex(i);
        }
        mRealList = list;
        newList.clear();
        if (list.size() > 1) {
            newList.add(list.get(list.size() - 1));
            newList.addAll(list);
            newList.add(list.get(0));
        } else {
            newList.addAll(list);
        }
        // One dot is added per item, with the first one enabled; a single item gets no dots at
        // all.
        pointGroup.removeAllViews();
        if (list.size() > 1) {
            for (int i = 0; i < list.size(); i++) {
                ImageView point = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The spacing between dots is 20 px, not dp.
                params.rightMargin = 20;
                point.setLayoutParams(params);
                point.setBackgroundResource(R.drawable.center_point_bg);
                point.setEnabled(i == 0);
                pointGroup.addView(point);
            }
        }
        // A new adapter is set on each call because BannerAdapter turns the current newList into
        // views when it is constructed.
        mViewPager.setAdapter(new BannerAdapter());
        // The pager starts on page 1, the first real item, when padding exists; otherwise it
        // starts on page 0.
        currentItem = list.size() > 1 ? 1 : 0;
        mViewPager.setCurrentItem(currentItem, false);
        showTitle(newList.get(currentItem));
        // Calling setData restarts auto-scroll even after an earlier onPause.
        onResume();
    }

    private void showTitle(BannerViewData data) {
        if (mType == 2) {
            bannerText.setVisibility(VISIBLE);
            bannerText.setText(data.getBannertitle());
        } else {
            bannerText.setVisibility(GONE);
        }
    }

    /**
     * Removing the task before posting it keeps a single pending scrollTask however often this is
     * called.
     */
    public void onResume() {
        mAutoScroll = true;
        mHandler.removeCallbacks(scrollTask);
        mHandler.postDelayed(scrollTask, SCROLL_DELAY);
    }

    public void onPause() {
        mAutoScroll = false;
        mHandler.removeCallbacks(scrollTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The task only restarts if the last call was onResume rather than onPause, so a paused
        // banner stays paused after being reattached.
        if (mAutoScroll) {
            mHandler.removeCallbacks(scrollTask);
            mHandler.postDelayed(scrollTask, SCROLL_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    /**
     * One view per padded page, so a padding page and its real page never share a view.
     */
    private class BannerAdapter extends PagerAdapter {
        /**
         * The adapter builds one ImageView per entry in newList when it is created; views are
         * added to and removed from the container by page index.
         */
        List<View> viewlist = new ArrayList<>();

        BannerAdapter() {
            for (final BannerViewData data : newList) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                String pic = data.getBannerpic();
                // Relative picture paths get the app's base URL as a prefix; any path containing
                // "http" is used unchanged.
                if (pic != null && !pic.contains("http")) {
                    pic = AppApplication.getImgBaseURL() + pic;
                }
                // bannericon is shown while the picture loads and also if loading fails.
                Picasso.with(mContext).load(pic).placeholder(R.mipmap.bannericon).error(R.mipmap.bannericon).into(imageView);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The real index is reported, so a tap on a padding page reports the same
                        // position as its twin.
                        if (onBannerListener != null) onBannerListener.onClick(data.getRealIndex(), data);
                    }
                });
                viewlist.add(imageView);
            }
        }

        @Override
        public int getCount() {
            return viewlist.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewlist.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = viewlist.get(position);
            container.addView(view);
            return view;
        }
    }

    /**
     * 同时把触摸监听设置给ViewPager
     */
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        super.setOnTouchListener(l);
        mViewPager.setOnTouchListener(l);
    }
}
