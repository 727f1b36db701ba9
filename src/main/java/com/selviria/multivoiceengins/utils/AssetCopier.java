/*
 * Copies files bundled in the app's assets into a directory on disk as RxJava work on the io
 * scheduler. copyAssets checks its arguments and the overwrite rule, then hands each asset name to
 * copyAsset and merges the results with flatMap. copyAsset streams one asset through Okio buffers
 * into destDir. The returned Observables emit no items, only completion or an error, and nothing
 * is copied until one is subscribed.
 */
package com.selviria.multivoiceengins.utils;

import android.content.Context;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import java.io.File;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

/**
 * Asset 拷贝辅助类
 * 用于将 assets 中存放的文件复制到指定目录下
 */
public class AssetCopier {

    private AssetCopier() {
    }

    /**
     * The nested Holder class is initialised by the JVM on first access, so INSTANCE is built
     * once, on the first call here.
     */
    public static AssetCopier getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 拷贝 assets 中的文件到 destDir
     *
     * @param context        上下文
     * @param overwrite      destDir 已存在时是否仍进行拷贝，该值为false时，若 destDir 存在则不进行拷贝
     * @param destDir        拷贝资源的目的目录
     * @param assetDirOrFile 要拷贝的 asset 文件
     * @return 拷贝任务，参数无效或无需拷贝时返回 null
     */
    public Observable<String> copyAssets(final Context context, boolean overwrite, final String destDir, final String... assetDirOrFile) {
        // A null context or destDir, or any null or empty asset name, yields null instead of an
        // Observable; an empty asset list passes this check and gives an Observable that completes
        // at once.
        if (!StringUtils.isAnyEmpty(assetDirOrFile) && destDir != null && context != null) {
            File file = new File(destDir);
            // This reduces to !overwrite && file.exists(): with overwrite false, an existing
            // destDir skips the whole copy without its contents being checked.
            if (!overwrite && (overwrite || file.exists())) {
                return null;
            } else {
                // flatMap subscribes to every per-asset copy, each on its own io thread, so copies
                // may run at the same time and the first error ends the merged stream.
                return Observable.from(assetDirOrFile)
                        .flatMap(new rx.functions.Func1<String, Observable<String>>() {
                            @Override
                            public Observable<String> call(String s) {
                                return copyAsset(context, destDir, s);
                            }
                        })
                        .subscribeOn(rx.schedulers.Schedulers.io());
            }
        }
        return null;
    }

    /**
     * 拷贝单个 asset 文件到 destDir
     */
    public Observable<String> copyAsset(final Context context, final String destDir, final String assetDirOrFile) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> request) {
                // The argument check is repeated here because copyAsset is public and can be used
                // without copyAssets.
                if (request == null || request.isUnsubscribed()) return;
                request.onStart();
                if (StringUtils.isAnyEmpty(destDir, assetDirOrFile) || context == null) {
                    request.onError(new IllegalArgumentException("input argument can't be null"));
                    return;
                }
                StorageUtil.ensureDirectory(destDir);
                BufferedSource bufSource = null;
                BufferedSink bufSink = null;
                boolean failed = false;
                File sourceFile = new File(assetDirOrFile);
                // Only the last path segment of the asset name is kept, so "models/a.bin" lands at
                // destDir/a.bin, and same-named assets from different folders target the same
                // file.
                File dest = new File(destDir + File.separator + sourceFile.getName());
                Logger.i("IOUtil", "正在拷贝   sourceFile : " + sourceFile + "    到 dest : " + dest.getAbsolutePath());
                try {
                    bufSource = Okio.buffer(Okio.source(context.getAssets().open(assetDirOrFile)));
                    bufSink = Okio.buffer(Okio.sink(dest));
                    byte[] buf = new byte[1024];
                    int len;
                    // Bytes move through a 1024-byte array until read returns -1 at the end of the
                    // asset.
                    while ((len = bufSource.read(buf)) != -1) {
                        bufSink.write(buf, 0, len);
                    }
                } catch (IOException e) {
                    failed = true;
                    request.onError(e);
                    e.printStackTrace();
                } finally {
                    // The sink is flushed and closed first, then the source, each in its own
                    // finally so a failure in one still lets the other close; onCompleted runs
                    // only when no step set failed.
                    if (bufSource != null) {
                        try {
                            if (bufSink != null) {
                                try {
                                    bufSink.flush();
                                } finally {
                                    bufSink.close();
                                }
                            }
                        } catch (IOException e) {
                            failed = true;
                            request.onError(e);
                            e.printStackTrace();
                        } finally {
                            if (bufSource != null){
                                try {
                                    bufSource.close();
                                } catch (IOException e) {
                                    failed = true;
                                    request.onError(e);
                                    e.printStackTrace();
                                } finally {
                                    Logger.i("IOUtil", "sourceFile : " + sourceFile + "    拷贝完成");
                                    if (!failed) {
                                        request.onCompleted();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }).subscribeOn(rx.schedulers.Schedulers.io());
    }

    private static class Holder {
        public static final AssetCopier INSTANCE = new AssetCopier();
    }
}
