/*
 * Downloads a file into app storage over HTTP and can resume from a byte offset. A lazily created
 * singleton builds one OkHttp client and one Retrofit ApiService. downloadFile sends a Range
 * request, seeks a RandomAccessFile to the start offset and copies the streamed body into it chunk
 * by chunk. After each chunk it hands the running offset to SPDownloadUtil and reports progress,
 * completion or errors to the caller's DownloadCallBack.
 */
package com.valbevan.insurance.common;

import android.util.Log;

import com.valbevan.insurance.utils.Consts;
import com.valbevan.insurance.utils.SPDownloadUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppUpdateHttp {

    private static final String TAG = "RetrofitClient";
    /**
     * Used for the connect timeout only, so read and write timeouts keep OkHttp's defaults.
     */
    private static final int DEFAULT_TIMEOUT = 10;
    public static String baseUrl = "https://m.insurer.example";
    private OkHttpClient okHttpClient;
    private ApiService apiService;
    private static AppUpdateHttp sInstance;

    /**
     * The second check runs under the class lock, so concurrent first calls construct only one
     * instance.
     */
    public static AppUpdateHttp getInstance() {
        if (sInstance == null) {
            synchronized (AppUpdateHttp.class) {
                if (sInstance == null) {
                    sInstance = new AppUpdateHttp();
                }
            }
        }
        return sInstance;
    }

    private AppUpdateHttp() {
        /* 构造okhttp */
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();

        /* 获取接口 */
        apiService = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())/* 使用Gson */
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //使用RxJava
                .baseUrl(baseUrl)
                .build()
                .create(ApiService.class);
    }
    public void downloadFile(final long range, final String url, final String fileName, final DownloadCallBack downloadCallback) {
        //当前大小
        String rangeEnd = "-";
        // If a partial file already exists, its length becomes the end of the range: a start of
        // 1000 with a 5000-byte file sends bytes=1000-5000, while a missing file sends
        // bytes=1000-.
        File file = new File(Consts.APP_ROOT_PATH+"/downlaod/", fileName);
        if(file.exists()){
            rangeEnd = rangeEnd+file.length();
        }
        // With the synchronous RxJava2 call adapter and no scheduler, the request and the copy in
        // onNext run on the thread that calls downloadFile.
        apiService.executeDownload("bytes=" + Long.toString(range)+rangeEnd, url).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                downloadCallback.onError(e.toString());
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody body) {
                InputStream in = null;
                RandomAccessFile record = null;
                try {
                    byte[] bytes = new byte[2048];
                    int len;
                    int p;
                    int progress = 0;
                    // Counting starts at the start offset, so progress includes the bytes already
                    // on disk.
                    long total = range;
                    //总byte数
                    long responseLength = body.contentLength();
                    //初始化输入字节流
                    in = body.byteStream();
                    File downloadFile = new File(Consts.APP_ROOT_PATH+"/downlaod/", fileName);
                    File folder = new File(Consts.APP_ROOT_PATH+"/downlaod/");
                    if(!folder.exists()){
                        folder.mkdirs();
                    }
                    record = new RandomAccessFile(downloadFile, "rwd");
                    //文件长度 = 开始点+下载总数
                    if (range == 0) {
                        record.setLength(responseLength);
                    }
                    // Moves the write position to the start offset so the new bytes follow the
                    // existing prefix.
                    record.seek(range);
                    //开始边读边写
                    while ((len = in.read(bytes)) != -1) {
                        record.write(bytes, 0, len);
                        total = total + len;
                        SPDownloadUtil.getInstance().save(url,total);
                        // The percentage is taken against the file length: after 2048 bytes of a
                        // fresh 4000-byte download, 2048 * 100 / 4000 gives 51.
                        p = (int) (total * 100 / record.length());
                        // Only positive values that changed since the last chunk are reported, so
                        // several chunks inside one percent produce a single call.
                        if (p > 0 && p != progress) {
                            downloadCallback.onProgress(p);
                        }
                        progress = p;
                    }
                    downloadCallback.onCompleted();
                } catch (Exception e) {
                    Log.d(TAG, e.getMessage());
                    downloadCallback.onError(e.getMessage());
                    e.printStackTrace();
                }finally {
                    try {
                        if (record!=null) {
                            record.close();
                        }
                        if (in!=null) {
                            in.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
