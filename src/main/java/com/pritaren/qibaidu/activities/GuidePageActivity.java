/*
 * Shows a three-page swipeable introduction and then hands off to the home screen. onCreate first
 * calls SharedPreferencesUtils.clearUserInfo. Then initViewPager inflates the same page layout
 * three times and gives each copy its own background image. It collects the pages in display order
 * in list and hands that list to PagerAdapter_GuideActivity for the ViewPager. Only the third
 * page's start button is made visible and given a click handler, so that button is the way out of
 * the guide.
 */
package com.pritaren.qibaidu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.adapter.PagerAdapter_GuideActivity;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends BaseActivity {
    private ViewPager viewPager_GuideActivity;
    /**
     * Page views in display order. initViewPager fills this once; calling it again would append
     * three more pages.
     */
    private List<View> list = new ArrayList<>();
    private Button vpLastpageBtnStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_page);
        SharedPreferencesUtils.clearUserInfo();
        initViewPager();
     }
    private void initViewPager() {
        viewPager_GuideActivity = (ViewPager) findViewById(R.id.viewPager_guideActivity);

        View item1 = View.inflate(this, R.layout.item_guidepage_layout, null);
        RelativeLayout itempage1 = (RelativeLayout) item1.findViewById(R.id.itempage);
        itempage1.setBackgroundResource(R.mipmap.guide1);
        View item2= View.inflate(this, R.layout.item_guidepage_layout, null);
        RelativeLayout itempage2 = (RelativeLayout) item2.findViewById(R.id.itempage);
        itempage2.setBackgroundResource(R.mipmap.guide2);
        View item3= View.inflate(this, R.layout.item_guidepage_layout, null);
        RelativeLayout itempage3 = (RelativeLayout) item3.findViewById(R.id.itempage);
        itempage3.setBackgroundResource(R.mipmap.guide3);
        // Each page has this button because the layout is shared, but only the third page's copy
        // is looked up and changed.
        vpLastpageBtnStart=(Button) item3.findViewById(R.id.vp_lastpage_btnStart);
        // Pages one and two keep whatever visibility the layout gives the button.
        vpLastpageBtnStart.setVisibility(View.VISIBLE);
        vpLastpageBtnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(GuidePageActivity.this, HomePageActivity.class);
                startActivity(intent);
                // finish takes the guide off the back stack, so Back from the home page does not
                // return here.
                finish();
            }
        });
        list.add(item1);
        list.add(item2);
        list.add(item3);
        PagerAdapter_GuideActivity mPagerAdapter = new PagerAdapter_GuideActivity(list);
        viewPager_GuideActivity.setAdapter(mPagerAdapter);
    }
}
