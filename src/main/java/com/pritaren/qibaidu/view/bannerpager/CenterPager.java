/*
 * Shows product cards in a ViewPager that wraps around from the last card to the first and back.
 * setData pads the list with a copy of the last item in front and of the first at the end,
 * rebuilds the dots and a fresh adapter that inflates one card per padded entry, and starts on the
 * first real card. The page listener keeps currentItem and lights the dot of the real item under
 * the scroll. When scrolling stops on a padding page, it jumps without animation to the real page
 * that the padding copies. A tap on a card's viewpager_layout area reports the item's index in the
 * unpadded list to the registered listener.
 */
package com.pritaren.qibaidu.view.bannerpager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.entity.HotProdListInfo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CenterPager extends RelativeLayout {
    ViewPager mViewPager;
    /**
     * Index in the padded list of the last selected page, read when scrolling settles.
     */
    int currentItem;
    Handler mHandler = new Handler();
    TextView bannerText;
    LinearLayout pointGroup;
    /**
     * Overwritten for each card built in setList, so it ends up holding the click area of the last
     * card built.
     */
    LinearLayout layout;
    /**
     * The unpadded list from the last non-empty setData call; it is null before that, which the
     * page listener checks for.
     */
    List<HotProdListInfo> mRealList;
    /**
     * Padded copy handed to the adapter; cleared and refilled on each setData.
     */
    List<HotProdListInfo> newList = new ArrayList<>();
    Context mContext;
    OnHomeCenterListener onBannerListener;

    public CenterPager(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public CenterPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        View rootView = inflate(mContext, R.layout.layout_center_pager, this);
        mViewPager = (ViewPager) rootView.findViewById(R.id.banner);
        bannerText = (TextView) rootView.findViewById(R.id.banner_name);
        pointGroup = (LinearLayout) rootView.findViewById(R.id.banner_dot);
        mViewPager.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                CenterPager.this.currentItem = i;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mRealList == null || mRealList.size() <= 0) return;
                // 根据页数改变点
                int realIndex = position - 1;
                if (realIndex >= mRealList.size()) {
                    realIndex = 0;
                } else if (realIndex < 0) {
                    realIndex = mRealList.size() - 1;
                }
                // With 3 items, positions 0 and 3 both map to 2; while such a page is partly
                // scrolled the dots are left unchanged.
                if (realIndex == mRealList.size() - 1 && positionOffset != 0) {
                    return;
                }
                for (int i = 0; i < mRealList.size(); i++) {
                    if (i == realIndex) {
                        // A single item gets no dots from setData, so this check keeps the loop
                        // from calling setEnabled on a child that doesn't exist.
                        if (pointGroup.getChildCount() > 1)
                            pointGroup.getChildAt(realIndex).setEnabled(true);
                    } else {
                        if (pointGroup.getChildCount() > 1)
                            pointGroup.getChildAt(i).setEnabled(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mRealList == null || mRealList.size() <= 0) return;
                switch (state) {
                    case ViewPager.SCROLL_STATE_SETTLING:

                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        // With 3 items, settling on 0 jumps to 3 and settling on 4 jumps to 1. The
                        // jump has no animation, and the padding page shows the same item, so the
                        // wrap isn't visible.
                        int pageIndex = currentItem;
                        // 处理越界页面
                        if (currentItem == 0) {
                            pageIndex = mRealList.size();
                        } else if (currentItem == mRealList.size() + 1) {
                            pageIndex = 1;
                        }

                        if (currentItem != pageIndex) {
                            mViewPager.setCurrentItem(pageIndex, false);
                        }
                        break;
                }
            }
        });
    }

    public void setOnHomeCenterListener(OnHomeCenterListener onBannerListener) {
        this.onBannerListener = onBannerListener;
    }

    /**
     * i is the item's index in the unpadded list, as set by setData, and data is the item itself.
     */
    public interface OnHomeCenterListener {
        void onClick(int i, HotProdListInfo data);
    }

    /**
     * A null or empty list is ignored and the old cards stay. Each item's realIndex is written
     * into the caller's objects before padding, so [A, B, C] becomes [C, A, B, C, A] with the
     * copies sharing A's and C's index. A single item gets no padding and no dots, and the pager
     * stays on page 0.
     */
    public void setData(List<HotProdListInfo> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setRealIndex(i);
            }
            mRealList = list;

            newList.clear();
            // 为了实现轮播，需要把list数据重新拷贝，多出两个数来
            if (list.size() > 1) {
                newList.add(list.get(list.size() - 1));
                newList.addAll(list);
                newList.add(list.get(0));
            } else {
                newList.addAll(list);
            }
            // 处理点
            pointGroup.removeAllViews();
            if (list.size() > 1) {
                // 根据图片数目添加点
                for (int i = 0; i < list.size(); i++) {
                    ImageView point = new ImageView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Dots are spaced 20 pixels apart; the first starts enabled to match the page
                    // shown at position 1.
                    params.rightMargin = 20;
                    point.setLayoutParams(params);
                    point.setBackgroundResource(R.drawable.center_point_bg);
                    if (i == 0) {
                        point.setEnabled(true);
                    } else {
                        point.setEnabled(false);
                    }
                    pointGroup.addView(point);
                }
            }
            // A new adapter is made for each call and filled after being set; setList ends with
            // notifyDataSetChanged so the pager picks up the cards.
            CenterAdapter mAdapter = new CenterAdapter();
            mViewPager.setAdapter(mAdapter);
            mAdapter.setList(newList);
            // 默认Item改变为1
            if (list.size() > 1) {
                // Page 1 is the first real item; jumping without animation skips over the padding
                // page at 0.
                mViewPager.setCurrentItem(1, false);
            }
        }
    }

    /**
     * Builds every card up front, one per padded entry, so a padding page and its original are
     * separate views showing the same item.
     */
    private class CenterAdapter extends PagerAdapter {

        List<View> viewlist = new ArrayList<>();

        public void setList(List<HotProdListInfo> List) {
            viewlist.clear();
            View view_recommend_Item;
            LayoutInflater inflater = LayoutInflater.from(mContext);
            int recommend_itemCount = List.size();
            for (int i = 0; i < recommend_itemCount; i++) {
                final HotProdListInfo listInfo = List.get(i);
                view_recommend_Item = inflater.inflate(R.layout.viewpager_item_recommend, null);
                TextView textView_title = (TextView) view_recommend_Item.findViewById(R.id.title_recommend);
                TextView title_sub = (TextView) view_recommend_Item.findViewById(R.id.title_sub);
                ImageView imageView_logo = (ImageView) view_recommend_Item.findViewById(R.id.logo_recommend);
                TextView detail_recommend = (TextView) view_recommend_Item.findViewById(R.id.detail_recommend);
                TextView textView_price = (TextView) view_recommend_Item.findViewById(R.id.price_recommend);
                TextView xiaoliang_recommend = (TextView) view_recommend_Item.findViewById(R.id.xiaoliang_recommend);
                layout = (LinearLayout) view_recommend_Item.findViewById(R.id.viewpager_layout);

                // Turns an img src into a drawable. The src is a resource id written into the HTML
                // below; the drawable's height is set to 1.1078 times the fontsize16 dimension and
                // its intrinsic width is kept. For a 16-pixel dimension the height is (int) 17.72
                // = 17.
                Html.ImageGetter imageGetter = new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        int id = Integer.parseInt(source);
                        Drawable d = getResources().getDrawable(id);
                        int fontH = (int) (1.1078f * getResources().getDimension(R.dimen.fontsize16));
                        int width = d.getIntrinsicWidth();
                        d.setBounds(0, 0, width, fontH);
                        return d;
                    }
                };
                String titile = listInfo.getProdname();
                titile = titile.replaceAll("\"", "“");
                titile = titile.replaceAll("\"", "”");
                // Badge choice: both flags "1" adds the hot and new icons, one flag adds only its
                // icon, and neither shows the plain product name with the sub view hidden.
                if (listInfo.getIshot().equals("1") && listInfo.getIsnew().equals("1")) {
                    // Titles under 15 characters stay on one line with the badge, so 13- and
                    // 14-character titles are not split. Longer ones split after 13 characters: a
                    // 20-character title puts 13 in the title view and the last 7, followed by the
                    // badge, in the sub view.
                    if (titile.length() < 15) {
                        textView_title.setText(Html.fromHtml("<p>" + titile + "<img align=" + "\"middle\"" + " "
                                + " src=\"" + R.mipmap.p_hot + "\">" + " " + "<img src=\"" + R.mipmap.p_new
                                + "\"></p>", imageGetter, null));
                        title_sub.setVisibility(GONE);
                    } else {
                        title_sub.setVisibility(VISIBLE);
                        String tit = titile.substring(0, 13);
                        String sub = titile.substring(13, titile.length());
                        textView_title.setText(tit);
                        title_sub.setText(Html.fromHtml("<p>" + sub + " " + "<img align=" + "\"middle\"" + " "
                                + " src=\"" + R.mipmap.p_hot + "\">" + " " + "<img src=\"" + R.mipmap.p_new
                                + "\"></p>", imageGetter, null));
                    }
                } else if (listInfo.getIshot().equals("1")) {
                    if (titile.length() < 15) {
                        title_sub.setVisibility(GONE);
                        textView_title.setText(Html.fromHtml("<p>" + titile + " " + "<img src=\"" + R.mipmap.p_hot + "\"></p>", imageGetter, null));
                    } else {
                        String tit = titile.substring(0, 13);
                        title_sub.setVisibility(VISIBLE);
                        String sub = titile.substring(13, titile.length());
                        textView_title.setText(tit);
                        title_sub.setText(Html.fromHtml("<p>" + sub + " " + "<img src=\"" + R.mipmap.p_hot + "\"></p>", imageGetter, null));
                    }
                } else if (listInfo.getIsnew().equals("1")) {
                    if (titile.length() < 15) {
                        title_sub.setVisibility(GONE);
                        textView_title.setText(Html.fromHtml("<p>" + titile + " " + "<img src=\"" + R.mipmap.p_new + "\"></p>", imageGetter, null));
                    } else {
                        String tit = titile.substring(0, 13);
                        title_sub.setVisibility(VISIBLE);
                        String sub = titile.substring(13, titile.length());
                        textView_title.setText(tit);
                        title_sub.setText(Html.fromHtml("<p>" + sub + " " + "<img src=\"" + R.mipmap.p_new + "\"></p>", imageGetter, null));
                    }
                } else {
                    // This branch uses the product name as fetched, not the quote-replaced titile.
                    textView_title.setText(listInfo.getProdname());
                    title_sub.setVisibility(GONE);
                }
                detail_recommend.setText(listInfo.getProddesc());
                // An absent or empty sales number shows "0" in the price_recommend view; the fee
                // goes into xiaoliang_recommend, prefixed with ¥.
                if (listInfo.getSalesnum() == null || listInfo.getSalesnum().equals("")) {
                    textView_price.setText("0");
                } else {
                    textView_price.setText(listInfo.getSalesnum());
                }
                xiaoliang_recommend.setText("￥" + listInfo.getFee());
                // A picture path containing "http" is loaded as is, and anything else is appended
                // to the app's image base URL. The same placeholder shows while loading and on
                // error.
                if (listInfo.getProdpic().contains("http")) {
                    Picasso.with(mContext).load(listInfo.getProdpic()).placeholder(R.mipmap.product_pic2).error(R.mipmap.product_pic2).into(imageView_logo);
                } else {
                    Picasso.with(mContext).load(AppApplication.getImgBaseURL() + listInfo.getProdpic()).placeholder(R.mipmap.product_pic2).error(R.mipmap.product_pic2).into(imageView_logo);
                }
                viewlist.add(view_recommend_Item);
                // Padding copies share the original's object, so tapping either reports the same
                // real index.
                layout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onBannerListener != null) onBannerListener.onClick(listInfo.getRealIndex(), listInfo);
                    }
                });
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return viewlist.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return (view == o);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(viewlist.get(position % viewlist.size()));
        }

        /**
         * Because getCount is the list size, position % size leaves every valid position
         * unchanged; the view is inserted at child index 0.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            View view = viewlist.get(position % viewlist.size());
            ((ViewPager) container).addView(view, 0);
            return view;
        }
    }

    /**
     * 同时把触摸监听设置给ViewPager
     *
     * @param l
     */
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        super.setOnTouchListener(l);
        mViewPager.setOnTouchListener(l);
    }
}
