/*
 * Gives fragments the host's context in mContext, set in onAttach, so it is null until the
 * fragment is attached.
 */
package com.pritaren.qibaidu.base;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Fragment基类,mContext为宿主Activity
 */
public class BaseFragment extends Fragment {

    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }
}
