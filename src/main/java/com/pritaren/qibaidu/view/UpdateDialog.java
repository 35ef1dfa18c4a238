/*
 * Shows an update prompt with the new version number and an HTML description. On confirmation it
 * downloads the package with OkHttp, checks that the file is this same app signed with the same
 * certificates as the installed one, and hands it to the system installer. onCreate wires the two
 * buttons. downloadNewVersion builds a progress listener and enqueues the request, and the
 * response callback streams the body to a file while feeding that listener byte counts. The
 * isdownload flag is shared by the buttons, the confirm prompt and the download callbacks; it
 * stops a second download from starting while one runs and is cleared on success or failure.
 */
package com.pritaren.qibaidu.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.edu.zafu.coreprogress.helper.ProgressHelper;
import cn.edu.zafu.coreprogress.listener.impl.UIProgressListener;

import com.pritaren.qibaidu.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateDialog extends Dialog {

    /**
     * Used for the package manager in the signature check, the files directory for the download
     * target, starting the install intent and building the confirm prompt.
     */
    Context context;
    TextView line, title, content, positiveButton, negativeButton,progressTxt;
    LinearLayout loadlayout;
    /**
     * Set once by the constructor; description is rendered as HTML and isforce is compared
     * case-insensitively with "Y".
     */
    String description,version, url,isforce;
    ProgressBar progressBar;
    /**
     * Only stores the values. The views exist after onCreate, so downloadNewVersion, which touches
     * loadlayout and progressBar, needs the dialog to have been shown first.
     */
    public UpdateDialog(Context context,String version,String description, String url,String isforce) {
        super(context, R.style.Dialog);
        this.context = context;
        this.description = description;
        this.version=version;
        this.url = url;
        this.isforce=isforce;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog);
        negativeButton = (TextView) findViewById(R.id.negativeButton);
        positiveButton = (TextView) findViewById(R.id.positiveButton);
        loadlayout = (LinearLayout) findViewById(R.id.loadlayout);
        title = (TextView) findViewById(R.id.insure_title);
        progressTxt = (TextView) findViewById(R.id.progressTxt);
        content = (TextView) findViewById(R.id.content);
        line = (TextView) findViewById(R.id.line);
        progressBar = (ProgressBar) findViewById(R.id.download_progress);

        // Back presses and outside taps don't close the dialog, so closing is left to the negative
        // button.
        setCancelable(false);
        content.setText(Html.fromHtml(description));
        loadlayout.setVisibility(View.GONE);
        title.setText("已有新版本 " + version +" 可供下载");
        // Because the literal is the receiver, a null isforce returns false and keeps the close
        // button and its divider; "y" or "Y" hides both, leaving download as the only action.
        if("Y".equalsIgnoreCase(isforce)){
            line.setVisibility(View.GONE);
            negativeButton.setVisibility(View.GONE);
        }else{
            line.setVisibility(View.VISIBLE);
            negativeButton.setVisibility(View.VISIBLE);
        }
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a download is running the close button does nothing, so the progress area
                // stays on screen until a callback clears the flag.
                if(!isdownload) {
                    dismiss();
                }
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the request is enqueued, so a quick second tap finds it
                // true and does not start a parallel download.
                if(!isdownload) {
                    isdownload=true;
                    downloadNewVersion(url);
                }
            }
        });
    }

    /**
     * progress drives the bar and comes from the listener's byte counts; progress2 drives the
     * percent text and is set in the read loop.
     */
    boolean isdownload=false;
    int progress = 0,progress2=0;
    /**
     * Asks for confirmation in a CustomDialog. Either button closes it and shows this dialog
     * again, and only the confirm button starts a download, again guarded by isdownload.
     */
    private void dialog(String data) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage(data).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        UpdateDialog.this.show();
                        if(!isdownload) {
                            isdownload=true;
                            downloadNewVersion(url);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        UpdateDialog.this.show();
                    }
                });
        CustomDialog customDialog=builder.create();
        customDialog.show();
    }

    UIProgressListener uiProgressResponseListener;

    /**
     * One client shared by all instances, with connect, read and write timeouts of 2000 minutes
     * each.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(2000, TimeUnit.MINUTES)
            .readTimeout(2000, TimeUnit.MINUTES)
            .writeTimeout(2000, TimeUnit.MINUTES).build();

    /**
     * Returns right after enqueueing; the file is written and the installer launched later in
     * onResponse, while a failed request only clears isdownload and leaves the progress area
     * visible.
     */
    public void downloadNewVersion(String url) {
        loadlayout.setVisibility(View.VISIBLE);
        uiProgressResponseListener = new UIProgressListener() {
            @Override
            public void onUIProgress(long bytesRead, long contentLength, boolean done) {
                // Whole percent from the listener's counts: 512 of 2048 bytes gives 512*100/2048 =
                // 25.
                progress=(int)(bytesRead*100/contentLength);
                progressBar.setProgress(progress);
                // The text uses progress2, computed in the read loop, rather than the value just
                // given to the bar.
                progressTxt.setText(progress2+"%");
            }
            @Override
            public void onUIStart(long bytesRead, long contentLength, boolean done) {
                super.onUIStart(bytesRead, contentLength, done);
            }
            @Override
            public void onUIFinish(long bytesRead, long contentLength, boolean done) {
                super.onUIFinish(bytesRead, contentLength, done);
            }
        };
        // 构造请求
        final Request request = new Request.Builder().url(url).build();
        // The client returned by ProgressHelper carries the listener; enqueue runs the call
        // asynchronously and reports through one of the two callbacks below.
        ProgressHelper.addProgressResponseListener(client, uiProgressResponseListener).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 允许再次点击下载
                isdownload=false;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                FileOutputStream fileOutputStream = null;
                InputStream inputStream = null;
                // The body is copied in chunks of up to 2048 bytes; read returns -1 at end of
                // stream.
                byte[] buffer = new byte[2048];
                int len = 0;
                // The package is always written to the same file under the app's private files
                // directory, so each download overwrites the previous one.
                String RootPath = context.getFilesDir().getAbsolutePath();
                try {
                    //请求返回成功，正在下载
                    inputStream = response.body().byteStream();
                    // The length the server declared for the body, used as the denominator of
                    // progress2.
                    long total = response.body().contentLength();
                    File file = new File(RootPath, "ssbd.apk");
                    fileOutputStream = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = inputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, len);
                        sum += len;

                        // Float math, so 1024 bytes of 4096 gives 0.25 * 100 = 25 instead of the 0
                        // that integer division of sum by total would give.
                        progress2 = (int) (sum * 1.0f / total * 100);
                        // The running total is pushed to the same listener that updates the bar.
                        uiProgressResponseListener.onProgress(sum, total, true);
                    }
                    // Flushed before the signature check so the check reads the complete file.
                    fileOutputStream.flush();
                    //文件下载完毕
                    if (!isSignedLikeThisApp(file)) {
                        // A mismatch removes the file and throws; the catch below clears
                        // isdownload and nothing is installed.
                        file.delete();
                        throw new IOException("安装包签名不一致");
                    }
                    // Readable by everyone, not just the owner, so the installer, running as
                    // another process, can open a file inside this app's private directory.
                    file.setReadable(true, false);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // Points at the file with a file URI and the package archive MIME type, which
                    // the installer matches on.
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    context.startActivity(intent);
                    // After handing off to the installer, the bar and progress area are reset and
                    // a new download is allowed.
                    progress=0;
                    progressBar.setProgress(progress);
                    loadlayout.setVisibility(View.GONE);
                    isdownload=false;
                } catch (Exception e) {
                    // Any exception, including the signature mismatch or a write error, ends here.
                    // The flag is cleared so the download button works again, and no message is
                    // shown.
                    isdownload=false;
                } finally {
                    // Each stream closes in its own try, so a failure closing one still lets the
                    // other close.
                    try {
                        if (inputStream != null)
                            inputStream.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fileOutputStream != null)
                            fileOutputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * Returns true only when the archive parses, carries at least one signature, has this app's
     * package name, and its signature array equals the installed app's element by element in the
     * same order. An archive of another package returns false before any signature is compared.
     */
    private boolean isSignedLikeThisApp(File file) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            // A missing installed package, or one without signatures, counts as no match.
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
