/*
 * Process-wide registry that keeps one running SyncDataService per key, so repeated start requests
 * join or resume it instead of launching duplicates. startSync4Singleton looks the service up by
 * getKey(). A new key is cached and started, while a cached one is either joined through
 * SyncAssistant.sync or, on retry, resumed or restarted. The callback from
 * createSingletonSyncCallback removes the service from the cache on success. On error it either
 * removes the service or, for paging services, records the error in errorMap so a later start
 * continues where paging stopped.
 */
package com.ellalin.android.componentlib.sync;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.view.View;

import com.ellalin.android.componentlib.ui.widget.firstloadingview.FirstLoadingView;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 暂时包括回调管理
 */
public class SyncManager {
    /**
     * volatile lets the double-checked locking in share() publish a fully built instance.
     */
    private static volatile SyncManager INSTANCE;
    /**
     * 缓存中的 Service
     */
    private ConcurrentHashMap<String, SyncDataService> mSyncDataServiceCache;

    /**
     * Holds the last error code and message per service key, for paging services only. It is
     * cleared on progress, success or removal, so a present entry means the paged run stopped on
     * an error and has not reported since.
     */
    private ConcurrentHashMap<String, Pair<Integer, String>> errorMap = new ConcurrentHashMap<>();


    private SyncManager() {

    }

    public static SyncManager share() {
        if (INSTANCE == null) {
            synchronized (SyncManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SyncManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 单例模式：开始同步
     *
     * @param syncDataService 同步数据服务 {@link SyncDataService}
     */
    public void startSync4Singleton(@NonNull SyncDataService syncDataService) {
        startSync4Singleton(syncDataService, null);
    }

    /**
     * 单例模式：开始同步
     *
     * @param syncDataService  同步数据服务 {@link SyncDataService}
     * @param onSyncResultCallback 加载回调
     */
    public void startSync4Singleton(SyncDataService syncDataService, @Nullable OnSyncResultCallback onSyncResultCallback) {
        startSync4Singleton(syncDataService, false, null, onSyncResultCallback);
    }


    /**
     * 单例模式：重新加载
     *
     * @param syncDataService  同步数据服务 {@link SyncDataService}
     * @param onSyncResultCallback 加载回调
     */
    public void retrySyncData(SyncDataService syncDataService, @Nullable OnSyncResultCallback onSyncResultCallback) {
        retrySyncData(syncDataService, null, onSyncResultCallback);
    }

    /**
     * 单例模式：开始同步
     *
     * @param loadingView   加载视图
     * @param syncDataService  同步数据服务  {@link SyncDataService}
     * @param autoPerformance 是否显示加载视图
     */
    @Deprecated
    public void startSync(FirstLoadingView loadingView, SyncDataService syncDataService, boolean autoPerformance) {
        // Visibility follows autoPerformance. The retry button goes into the retry path with this
        // view and no caller callback.
        loadingView.setVisibility(autoPerformance ? View.VISIBLE : View.GONE);
        loadingView.setOnRetryClickListener(v -> retrySyncData(syncDataService, loadingView, null));
        startSync4Singleton(syncDataService, false, loadingView, null);
    }

    private void startSync4Singleton(SyncDataService syncDataService, boolean isRetry, @Nullable FirstLoadingView loadingView, @Nullable OnSyncResultCallback onSyncResultCallback) {
        // Example: a second screen builds a new service instance with the same key as the running
        // one. The cached instance replaces it here, so the new instance is never started and all
        // work stays on the first.
        SyncDataService cacheDataService = getSyncDataService(syncDataService);
        boolean isStartSyncEd = cacheDataService != null;
        if (isStartSyncEd) {
            syncDataService = cacheDataService;
        }
        SyncAssistant syncAssistant = new SyncAssistant(syncDataService, loadingView);
        //分页加载网络数据
        if (isStartSyncEd) {
            if (isRetry) {
                if (syncDataService instanceof SyncPagingDataService) {
                    // The callers joined the paging run when they started it, so it only resumes.
                    syncAssistant.continueSync();
                } else {
                    // A cached non-paging service starts again, with the caller's callback.
                    syncAssistant.startSync(createSingletonSyncCallback(onSyncResultCallback, syncDataService));
                }
            } else {
                // 对于网络数据 第一次加载后，页面翻页情况下每次加载都要创建多次 SyncDataService
                // 走缓存的加载 需要每次数据加载成功都回调——这里区分了网络数据加载
                syncAssistant.sync(createSingletonSyncCallback(onSyncResultCallback, syncDataService));
                // An error record exists only if the paging run last reported an error. In that
                // case this join also tells the service to continue; otherwise the joined run is
                // left as it is.
                Pair<Integer, String> idMessagePair = errorMap.get(syncDataService.getKey());
                // 有网络错误的状态下——切页 继续加载上一页停止的地方
                if (idMessagePair != null) {
                    syncAssistant.continueSync();
                }
            }
        } else {
            // The service is cached before it starts, so a request for the same key made while
            // this run is active finds it and joins instead of starting a second run.
            addSyncDataService(syncDataService);
            // 第一次加载 第一个页面成功回调后移除缓存
            OnSyncResultCallback singletonSyncCallback = createSingletonSyncCallback(onSyncResultCallback, syncDataService);
            syncAssistant.startSync(singletonSyncCallback);
        }
    }


    private void retrySyncData(SyncDataService syncDataService, @Nullable FirstLoadingView loadingView, @Nullable OnSyncResultCallback onSyncResultCallback) {
        startSync4Singleton(syncDataService, true, loadingView, onSyncResultCallback);
    }


    @Nullable
    private SyncDataService getSyncDataService(SyncDataService syncDataService) {
        if (mSyncDataServiceCache != null) {
            // Lookup is by key, not by instance identity.
            return mSyncDataServiceCache.get(syncDataService.getKey());
        }
        return null;
    }

    private void addSyncDataService(SyncDataService syncDataService) {
        String key = syncDataService.getKey();
        if (mSyncDataServiceCache == null) {
            mSyncDataServiceCache = new ConcurrentHashMap<>();
        }
        // An existing entry is kept, so the first service registered for a key wins.
        if (mSyncDataServiceCache.get(key) == null) {
            mSyncDataServiceCache.put(syncDataService.getKey(), syncDataService);
        }
    }

    private void removeSyncDataService(SyncDataService syncDataService) {
        if (mSyncDataServiceCache != null) {
            String key = syncDataService.getKey();
            // The error record and the cache entry are removed together, so a later start with
            // this key is treated as new.
            errorMap.remove(key);
            mSyncDataServiceCache.remove(key);
        }
    }

    @NonNull
    private OnSyncResultCallback createSingletonSyncCallback(@Nullable OnSyncResultCallback onSyncResultCallback, @NonNull SyncDataService syncService) {
        return new OnSyncResultCallback() {
            // The key is read once at creation, so errorMap entries stay under the key the service
            // had when this callback was built.
            private final String key = syncService.getKey();

            @Override
            public void onSuccess() {
                // Removal happens before the caller is told, so a start of the same sync from
                // inside the caller's onSuccess creates a fresh run.
                removeSyncDataService(syncService);
                if (onSyncResultCallback != null) {
                    onSyncResultCallback.onSuccess();
                }
            }

            @Override
            public void onProgress(int progress) {
                // 收到进度说明同步已恢复，清除错误记录
                errorMap.remove(key);
                if (onSyncResultCallback != null) {
                    onSyncResultCallback.onProgress(progress);
                }
            }

            @Override
            public void onError(int code, String error) {
                // For a paging service the cache entry stays, so the next non-retry start with
                // this key joins it and, finding this record, continues. A non-paging failure
                // frees the key for a fresh start.
                if (syncService instanceof SyncPagingDataService) {
                    // 分页的话 记录错误码和错误信息——用于继续加载
                    errorMap.put(key, Pair.create(code, error));
                } else {
                    removeSyncDataService(syncService);
                }
                if (onSyncResultCallback != null) {
                    onSyncResultCallback.onError(code, error);
                }
            }
        };
    }
}
