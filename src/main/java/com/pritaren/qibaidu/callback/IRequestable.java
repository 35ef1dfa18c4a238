/*
 * Callback pair: one method receives a URL to fetch, the other receives an error text.
 */
package com.pritaren.qibaidu.callback;

public interface IRequestable {
    public void requestGetData(String url);

    public void requestFaile(String errorInfo);
}
