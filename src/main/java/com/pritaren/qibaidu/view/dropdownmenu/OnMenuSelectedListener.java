/*
 * Callback reporting a chosen menu item's view, position and cid.
 */
package com.pritaren.qibaidu.view.dropdownmenu;

import android.view.View;

public interface OnMenuSelectedListener {

    void onSelected(View projectTv, int position, int cid);
}
