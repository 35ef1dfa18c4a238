/*
 * Base for ViewPager pages that load their data lazily. onCreateView inflates getLayoutId, binds
 * views with ButterKnife and then calls initView. A page counts as visible only when it is both
 * resumed and hinted visible, so setUserVisibleHint and onResume each check the other condition
 * before calling onVisible. onVisible runs initData the first time and LoadCacheData after that,
 * unless setIsFirstResume(true) resets it.
 */
package com.pritaren.qibaidu.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 懒加载Fragment(用于ViewPager):页面第一次对用户可见时initData,之后再可见时LoadCacheData
 */
public abstract class LzyFragment extends Fragment {

    protected Handler mHandler = new Handler();
    private View rootView;
    private boolean isFirstResume = true;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void LoadCacheData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists; requiring isResumed keeps initData from
        // running before onCreateView and initView.
        if (isVisibleToUser && isResumed()) {
            onVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    private void onVisible() {
        if (isFirstResume) {
            isFirstResume = false;
            initData();
        } else {
            LoadCacheData();
        }
    }

    /**
     * true: 下次可见时重新initData
     */
    public void setIsFirstResume(boolean isFirstResume) {
        this.isFirstResume = isFirstResume;
    }

    protected View findView(int id) {
        // Works only after onCreateView has set rootView.
        return rootView.findViewById(id);
    }
}
