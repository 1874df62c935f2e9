/*
 * Runs a background Android service that uploads a batch of image files and then sends each
 * image's details to a server. Items arrive through onBind or onStartCommand and go to addItems.
 * enqueueDownload adds each item to uploadItems, registers an UploadProgressCallback under a key
 * built from the file path, and submits an UploadFileTask to the thread pool. The callbacks change
 * item statuses, post UploadRecord events and refresh a floating window that shows the counts from
 * countStatuses. The service stops itself once every item reaches UPLOAD_INFO_SUCCESS. onCreate
 * must run before any items are added, because enqueueDownload needs threadPool and uploadItems.
 */
package com.brimemex.future.marble.common.upload.model;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.brimemex.future.marble.common.upload.model.bean.UploadPicMainParam;
import com.brimemex.future.marble.common.upload.model.bean.UploadPicParam;
import com.brimemex.future.marble.common.upload.ui.UploadPicFailActivity;

import app.upload.UploadCallback;
import app.upload.UploadConfigHolder;
import app.upload.UploadFileTask;
import app.upload.UploadPlaceholder;
import app.upload.UploadRecord;
import app.upload.UploadResponseData;
import app.upload.model.UploadItem;
import app.upload.model.UploadStatus;
import app.upload.window.FloatWindowManager;
import app.net.api.UploadPicApi;
import core.app.transfer.lib.http.upload.progress.DownloadCallback;
import core.app.transfer.lib.http.upload.progress.DownloadManager;
import core.app.transfer.lib.http.upload.progress.DownloadProgress;
import app.lifecycle.ActivityStack;
import app.lifecycle.BackgroundEvent;
import app.lifecycle.ForegroundEvent;
import app.net.rx.ResponseTransformer;
import app.net.rx.SchedulerTransformer;
import app.util.DensityUtils;
import app.util.Logger;

import d1.a.d_2;

import app.util6.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class UploadPicService extends Service {

    /**
     * Core threads are the processor count plus one, and the maximum is twice that count plus one;
     * with 4 processors that gives 5 and 9. Because taskQueue is unbounded, the executor queues
     * new tasks once the core threads are busy instead of growing toward the maximum.
     */
    public static final int corePoolSize = Runtime.getRuntime().availableProcessors() + 1;
    public static final int maxPoolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;

    /**
     * Shared list of every known item, matched with equals through contains and indexOf. onCreate
     * creates it, and findItemByPath and checkAllSucceeded lock it while they iterate.
     */
    public Vector<UploadItem> uploadItems;
    public ThreadPoolExecutor threadPool;
    /**
     * Read only when onCreate builds the pool, so a later change has no effect.
     */
    public int keepAliveSeconds = 5;
    /**
     * Maps a file path to its running upload, and a new submit for the same path replaces the old
     * entry; onDestroy cancels every entry.
     */
    public final Map<String, Future> pendingTasks = new ConcurrentHashMap<>();
    public final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>();
    /**
     * showFloatWindow acts only while this is true; dismissFloatWindow(true) clears it.
     */
    public boolean floatWindowShown = false;

    public UploadResponseData uploadRepository;

    /**
     * Retries one item under the service lock. If an unfinished upload for the path can be
     * cancelled, it returns false and starts nothing. Otherwise a known item with no upload result
     * is reset to UPLOAD_WAIT and uploaded again, and a known item with a result only resends its
     * details. An unknown item goes through addItems.
     */
    public static boolean startUpload(UploadPicService service, UploadItem uploadItem) {
        synchronized (service) {
            final String path = uploadItem.getPath();
            if (service.pendingTasks.containsKey(path)) {
                Future future = service.pendingTasks.get(path);
                if (!future.isDone()) {
                    if (future.cancel(true)) {
                        return false;
                    }
                }
            }
            if (service.uploadItems.contains(uploadItem)) {
                UploadItem item = service.uploadItems.get(service.uploadItems.indexOf(uploadItem));
                // An empty result means the file itself never finished uploading; a result means
                // only the info step is left.
                if (TextUtils.isEmpty(item.getUploadResult())) {
                    item.setUploadStatus(UploadStatus.UPLOAD_WAIT);
                    item.setUploadResult("");
                    // No new progress callback is added here, unlike enqueueDownload.
                    final UploadFileTask task = new UploadFileTask("https://images.example/upload/", path);
                    Future future = service.threadPool.submit(task);
                    service.pendingTasks.put(path, future);
                } else {
                    service.submitUploadInfo(item);
                }
            } else {
                Vector<UploadItem> items = new Vector<>();
                items.add(uploadItem);
                service.addItems(items);
            }
            return true;
        }
    }

    /**
     * Created once per path in enqueueDownload; it turns progress and failure reports for that
     * path into item statuses and UploadRecord events.
     */
    public class UploadProgressCallback implements DownloadCallback {

        /**
         * 下载路径
         */
        public String picPath;

        /**
         * 构造方法，
         *
         * @param picPath 图片下载路径
         */
        public UploadProgressCallback(String picPath) {
            this.picPath = picPath;
        }

        /**
         * 获得下载进度
         *
         * @param progress 下载的进度实体类
         */
        @Override
        public void onProgress(DownloadProgress progress) {
            //计算百分比
            long percent = progress.downloaded * 100L / progress.total;
            // The percent is truncated by integer division, so 512 of 2048 bytes gives 51200 /
            // 2048 = 25; a total of zero would throw ArithmeticException.
            UploadItem item = findItemByPath(UploadPicService.this, picPath);
            if (item != null) {
                // Finished and failed statuses are left alone, so a late progress report cannot
                // turn such an item back to UPLOADING.
                if (item.getUploadStatus() != UploadStatus.UPLOAD_PIC_FAILURE
                        && item.getUploadStatus() != UploadStatus.UPLOAD_PIC_SUCCESS
                        && item.getUploadStatus() != UploadStatus.UPLOAD_INFO_SUCCESS
                        && item.getUploadStatus() != UploadStatus.UPLOAD_INFO_FAILURE) {
                    item.setUploadStatus(UploadStatus.UPLOADING);
                    item.setProcess((int) percent);
                    EventBus.getDefault().post(new UploadRecord(picPath, UploadStatus.UPLOADING, String.valueOf(percent)));
                }
            }
            if (percent == 100){
                Logger.debug("20180316", "+++++++ 100 ++++++++: " + CommonUtils.getFileName(picPath));
            }
        }

        /**
         * 获得错误
         *
         * @param error 错误
         */
        @SuppressWarnings("ThrowableResultOfMethodCallIgnored")
        @Override
        public void onFailure(long progress, Exception error) {
            // Marks the item UPLOAD_PIC_FAILURE, then either stops the service or refreshes the
            // window counts, as updateItemsStatus does. The failure event is posted whenever the
            // path matches an item.
            UploadItem item = findItemByPath(UploadPicService.this, picPath);
            if (item != null) {
                UploadPicService service = UploadPicService.this;
                Vector<UploadItem> items = service.uploadItems;
                if (items != null && items.contains(item)) {
                    items.get(items.indexOf(item)).setUploadStatus(UploadStatus.UPLOAD_PIC_FAILURE);
                    if (service.checkAllSucceeded()) {
                        service.stopSelf();
                    } else {
                        service.refreshFloatWindow();
                    }
                }
                EventBus.getDefault().post(new UploadRecord(picPath, UploadStatus.UPLOAD_PIC_FAILURE, error.toString()));
                Logger.debug("20180316", "xxxxxxx  error   xxxxx: " + CommonUtils.getFileName(picPath) + "的错误是：" + error);
            }

        }

    }

    /**
     * Linear scan under the list lock that returns the first item with an equal path, or null.
     * uploadItems must exist, and each item's path must be non-null because equals is called on
     * it.
     */
    public static UploadItem findItemByPath(UploadPicService service, String path) {
        UploadItem uploadItem = null;
        synchronized (service.uploadItems) {
            for (final UploadItem item : service.uploadItems) {
                if (item.getPath().equals(path)) {
                    uploadItem = item;
                    break;
                }
            }
        }
        return uploadItem;
    }

    /**
     * Items that equal no known item are ignored. If either list is empty, it returns before the
     * stop-or-refresh step.
     */
    public static void updateItemsStatus(UploadPicService service, List<UploadItem> items
            , UploadStatus status) {
        if (CommonUtils.isEmpty(items)
                || CommonUtils.isEmpty(service.uploadItems)) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            UploadItem uploadItem = items.get(i);
            int position = service.uploadItems.indexOf(uploadItem);
            if (position != -1) {
                service.uploadItems.get(position).setUploadStatus(status);
            }
        }
        if (service.checkAllSucceeded()){
            service.stopSelf();
        }else {
            service.refreshFloatWindow();
        }
    }

    /**
     * Adds the item without a duplicate check, since addItems filters first. It then creates the
     * shared DownloadManager with double-checked locking if needed, registers the progress
     * callback and submits the upload. The callback is registered before the task is submitted, so
     * it is in place when the task starts.
     */
    public final void enqueueDownload(UploadItem item) {
        uploadItems.add(item);
        final String path = item.getPath();
        // 获取上传管理器单例
        if (DownloadManager.instance == null) {
            synchronized (DownloadManager.class) {
                if (DownloadManager.instance == null) {
                    DownloadManager.instance = new DownloadManager();
                }
            }
        }
        final DownloadManager manager = DownloadManager.instance;
        // 创建回调
        final DownloadCallback callback = new UploadProgressCallback(path);
        // 添加回调
        String key = "https://images.example/upload/" + "?xxZhu=" + path;
        List<DownloadCallback> callbacks;
        // Get-or-create runs under the class lock, so two callers for the same key share one list;
        // the add below runs outside that lock.
        synchronized (DownloadManager.class) {
            callbacks = manager.callbackMap.get(key);
            if (callbacks == null) {
                callbacks = new LinkedList<>();
                manager.callbackMap.put(key, callbacks);
            }
        }
        callbacks.add(callback);
        // 创建上传任务
        final UploadFileTask task = new UploadFileTask("https://images.example/upload/", path);
        // 提交任务
        final Future future = threadPool.submit(task);
        // 添加任务
        pendingTasks.put(path, future);
        Logger.debug("UploadPicService", "添加下载任务" + path);
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running, so onCreate runs before onBind.
     */
    public static void bindUploadService(Context context, ServiceConnection serviceConnection) {
        context.bindService(new Intent(context, UploadPicService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Has no members, so a bound client gets a connection but no handle to the service.
     */
    public class LocalBinder extends Binder {

    }

    @Override
    public IBinder onBind(Intent intent) {
        // The first bind adds the items passed under "uploadPicInfos". Items that are already known
        // are skipped by addItems. The system calls onBind once per intent, so a later batch comes
        // through onStartCommand.
        ArrayList<UploadItem> items = (ArrayList<UploadItem>) intent.getSerializableExtra("uploadPicInfos");
        if (!CommonUtils.isEmpty(items)) {
            addItems(new Vector<>(items));
        }
        return new LocalBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start adds its batch, also while the service runs. A sticky restart has no intent.
        ArrayList<UploadItem> items = intent == null ? null : (ArrayList<UploadItem>) intent.getSerializableExtra("uploadPicInfos");
        if (!CommonUtils.isEmpty(items)) {
            addItems(new Vector<>(items));
        }
        //返回这个可以使系统的service被杀死以后重新启动。
        return START_STICKY;
    }

    /**
     * Registers for EventBus events and builds the pool, the item list and the repository that
     * submitUploadInfo needs.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        threadPool = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveSeconds
                , TimeUnit.SECONDS, taskQueue);
        uploadItems = new Vector<>();
        uploadRepository = new UploadResponseData();
    }

    /**
     * Unregisters first so that no foreground event can show the window again during teardown. It
     * then cancels every pending upload under the service lock.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        synchronized (this) {
            if (!pendingTasks.isEmpty()) {
                Iterator<String> iterator = pendingTasks.keySet().iterator();
                while (iterator.hasNext()) {
                    pendingTasks.get(iterator.next()).cancel(true);
                }
            }
        }
        // Shutdown refuses new tasks, and uploads cancelled above do not start.
        threadPool.shutdown();
        pendingTasks.clear();
        // Passing true also clears floatWindowShown.
        dismissFloatWindow(true);
        super.onDestroy();
    }

    /**
     * 添加下载目标
     *
     * @param items 新添加的下载目标
     */
    public final synchronized void addItems(Vector<UploadItem> items) {
        if (uploadItems == null) {
            uploadItems = new Vector<>();
        }
        if (CommonUtils.isEmpty(uploadItems)) {
            for (int i = 0; i < items.size(); i++) {
                UploadItem item = items.get(i);
                enqueueDownload(item);
            }
        } else {
            if (!CommonUtils.isEmpty(items)) {
                for (int i = 0; i < items.size(); i++) {
                    final UploadItem item = items.get(i);
                    if (!uploadItems.contains(item)) {
                        if (!TextUtils.isEmpty(item.getPath())) {
                            enqueueDownload(item);
                        }
                    }
                }
            }
        }
    }

    /**
     * The foreground event may show the window; the background event hides it but keeps the flag,
     * so the window returns when the app comes back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppAppear(ForegroundEvent event) {
        showFloatWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppDisappear(BackgroundEvent event) {
        dismissFloatWindow(false);
    }

    /**
     * Hides the window and clears the flag, then opens the failure screen from the top activity
     * with the live item list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowFailList(UploadPlaceholder placeholder) {
        dismissFloatWindow(true);
        UploadPicFailActivity.actionStart(ActivityStack.getInstance().getTopActivity(), uploadItems);
    }

    /**
     * Returns {in progress, succeeded, failed} by status ordinal, or null when the list is empty.
     * Ordinal 1 and any ordinal above 7 are counted nowhere. Example: ordinals [0, 4, 5, 2] give
     * {2, 1, 1}.
     */
    public final int[] countStatuses() {
        if (!CommonUtils.isEmpty(uploadItems)) {
            int doingCount = 0;
            int successCount = 0;
            int failCount = 0;
            for (int i = 0; i < uploadItems.size(); i++) {
                UploadItem item = uploadItems.get(i);
                // 按状态的序号归类：未完成、成功、失败
                switch (item.getUploadStatus().ordinal()) {
                    case 0:
                    case 2:
                    case 3:
                        doingCount += 1;
                        break;
                    case 4:
                    case 6:
                        successCount += 1;
                        break;
                    case 5:
                    case 7:
                        failCount += 1;
                        break;
                    default:
                        break;
                }
            }
            return new int[]{doingCount, successCount, failCount};
        }
        return null;
    }

    public final void showFloatWindow() {
        int[] s = countStatuses();
        // The window shows only when the flag is set and some item is still in progress or failed.
        if (s != null && floatWindowShown && (s[0] != 0 || s[2] != 0)) {
            Logger.debug("20180316", "上传悬浮窗的数据：" + "未上传：" + s[0] + " 上传成功：" + s[1] + " 上传失败："
                    + s[2]);
            FloatWindowManager manager = FloatWindowManager.getInstance();
            if (!manager.isShowing) {
                // Places the view against the right screen edge and 120 dp above the bottom;
                // floatView must already be measured for its width to be known.
                manager.layoutParams.x = CommonUtils.getScreenWidth() - manager.floatView.getMeasuredWidth();
                manager.layoutParams.y = CommonUtils.getScreenHeight() - DensityUtils.dp2px(120.0F);
                manager.windowManager.addView(manager.floatView, manager.layoutParams);
                manager.isShowing = true;
            }
            FloatWindowManager.getInstance().updateProgress(s[0], s[1], s[2]);
            return;
        }
        // With the flag set but nothing in progress or failed, for example counts {0, 3, 0}, the
        // service stops itself.
        if (floatWindowShown) {
            stopSelf();
        }
    }

    /**
     * Updates the counts even when the window is hidden. countStatuses returns null for an empty
     * list, and the callers shown reach here only after finding items.
     */
    public final void refreshFloatWindow() {
        int[] s = countStatuses();
        FloatWindowManager.getInstance().updateProgress(s[0], s[1], s[2]);
    }

    /**
     * false is used when the app goes to the background, and true when the window should stay
     * closed until the flag is set again.
     */
    public final void dismissFloatWindow(boolean resetState) {
        if (resetState) floatWindowShown = false;
        FloatWindowManager.getInstance().hide();
    }

    /**
     *
     * 上传之全部成功，判断,并且发送event
     *
     * @return true | false
     */
    public final boolean checkAllSucceeded() {
        boolean flag = true;
        if (CommonUtils.isEmpty(uploadItems)) {
            flag = true;
        } else {
            synchronized (uploadItems) {
                for (UploadItem item : uploadItems) {
                    if (item.getUploadStatus() != UploadStatus.UPLOAD_INFO_SUCCESS) {
                        flag = false;
                        break;
                    }
                }
            }
            if (flag) {
                Logger.debug("20180322", "全部下载成功，所以发送event");
                EventBus.getDefault().post(new UploadConfigHolder(uploadItems.get(0).getUploadType()));
            }
        }
        return flag;
    }

    /**
     * Sends one item's details only when it has an upload result, an entry id and a repository,
     * and only for the upload type with ordinal 0. The response goes to UploadCallback with this
     * service and the one-item list.
     */
    public final void submitUploadInfo(UploadItem item) {
        if (TextUtils.isEmpty(item.getUploadResult())){
            return;
        }
        List<UploadItem> items = Arrays.asList(item);
        if (CommonUtils.isEmpty(items)) {
            return;
        }
        String itemId = items.get(0).getEntryId();
        if (TextUtils.isEmpty(itemId)) {
            return;
        }
        if (uploadRepository == null) {
            return;
        }
        d_2 baseBeanObservable = null;
        // 只有第一种上传类型会提交图片信息
        if (!CommonUtils.isEmpty(items) && !TextUtils.isEmpty(itemId)
                && items.get(0).getUploadType().ordinal() == 0) {
            ArrayList<UploadPicParam> imageList = null;
            if (!CommonUtils.isEmpty(items)) {
                imageList = new ArrayList<>();
                for (UploadItem uploadItem : items) {
                    if (TextUtils.isEmpty(uploadItem.getPath())) {
                        continue;
                    }
                    File file = new File(uploadItem.getPath());
                    // A missing file leaves the size at {0, 0}, so the item is left out of
                    // imageList.
                    int[] size = new int[2];
                    if (file.exists()) {
                        size = CommonUtils.getImageSize(uploadItem.getPath());
                    }
                    // Only an item whose file upload succeeded and whose image size is known is
                    // listed. If none qualifies, the request still goes out with an empty
                    // imageList.
                    if (uploadItem.getUploadStatus() == UploadStatus.UPLOAD_PIC_SUCCESS
                            && !TextUtils.isEmpty(uploadItem.getUploadResult()) && size[0] != 0 && size[1] != 0) {
                        Logger.debug("20171120", "上传的内容是：\npath:" + uploadItem.getPath()
                                + "\n标题：" + uploadItem.getTitle() + "\n描述：" + uploadItem.getDesc());
                        UploadPicParam param = new UploadPicParam();
                        String fileName = uploadItem.getUploadResult();
                        // The upload result becomes the file name, with the file type appended
                        // when set; a result "abc" with type "jpg" gives "abc.jpg".
                        if (uploadItem.getFileType() != null) {
                            fileName = fileName + "." + uploadItem.getFileType();
                        }
                        param.setFileName(fileName);
                        param.setTitle(uploadItem.getTitle());
                        param.setDesc(uploadItem.getDesc());
                        param.setFileSize(CommonUtils.getFileSize(file));
                        param.setWidth(size[0]);
                        param.setHeight(size[1]);
                        param.setTags(uploadItem.getTags());
                        imageList.add(param);
                    }
                }
            }
            UploadPicMainParam mainParam = new UploadPicMainParam();
            mainParam.setImageList(imageList);
            mainParam.setItemId(itemId);
            mainParam.setLanguage("cn");
            mainParam.setModule("media");
            mainParam.setSource("portalupload");
            // The request is built only in this branch; for other upload types the observable
            // stays null and the method returns below.
            baseBeanObservable = uploadRepository.mRepositoryManager.obtainRetrofitService(UploadPicApi.class)
                    .uploadPicInfo(mainParam).f(ResponseTransformer.INSTANCE).f(SchedulerTransformer.INSTANCE);
        }
        if (baseBeanObservable ==null) {
            return;
        }
        baseBeanObservable.a(new UploadCallback(this, items));
    }
}
