// A small replacement for the coreprogress library's listener (cn.edu.zafu.coreprogress), written for
// this project: hears bytes read so far while a response body is read.
package cn.edu.zafu.coreprogress.listener;

public interface ProgressListener {
    void onProgress(long bytesRead, long contentLength, boolean done);
}
