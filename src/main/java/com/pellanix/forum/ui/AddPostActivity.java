/*
 * Lets a user write a forum post in a rich-text editor, put uploaded pictures into it, and submit
 * it. The editor's text-change listener keeps content current, and submit sends the forum id and
 * that text to the presenter; showComplete then sets result 1001 and closes the screen. A picked
 * gallery image goes through onActivityResult, which reads its path, then compressAndUpload, which
 * shrinks it off the main thread, and then OssUploader. The upload's success callback posts the
 * image URL to a main-thread handler, which inserts an img tag into the editor. initView creates
 * the presenter, uploader and handler, so it must run before any click or picked image.
 */
package com.pellanix.forum.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Flowable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.apks.btgame.R;
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.log.DimenUtils;
import com.pellanix.forum.log.StringUtils;
import com.pellanix.forum.richeditor.RichEditor;
import com.pellanix.forum.ui.presenter2.PostPublishPresenter;
import com.pellanix.forum.ui.view.MsgView;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;

public class AddPostActivity extends BaseAppCompatActivity implements MsgView {

    private volatile boolean uploading = false;

    @BindView(R.id.add_post_content)
    RichEditor mContentEdit;

    /**
     * Intent extra key that initView reads the forum id from.
     */
    public static final String EXTRA_FID = "fid";
    private String forumId;

    private PostPublishPresenter presenter;

    /**
     * Holds the editor's latest text, as reported by the change listener. It stays null until the
     * first change, and submit sends whatever it holds at that moment.
     */
    private String content;

    private static final String ossEndpoint = "http://oss-cn-shenzhen.aliyuncs.com";

    private static final String imgEndpoint = "http://img-cn-shenzhen.aliyuncs.com";

    private static final String defaultCallback = "";

    private static final String bucketName = "example-bbs-prod";

    /**
     * Request code that ties the gallery intent started in postImg to its case in
     * onActivityResult.
     */
    private static final int pickImageRequest = 1;

    private String imagePath = "";

    /**
     * Message code the upload success callback sends to handler; handleMessage acts on no other
     * code.
     */
    private static final int insertImageMessage = 3;

    private OssUploader uploader;

    private Handler handler;

    /**
     * Puts a local file into one bucket under a chosen object name. On success it posts the image
     * URL to the enclosing activity's handler, so handler must already be set; initView creates it
     * before any image can be picked.
     */
    public class OssUploader {

        private OSS ossClient;

        private String bucketName;

        private String callbackUrl;

        public OssUploader(OSS ossClient, String bucketName) {
            this.ossClient = ossClient;
            this.bucketName = bucketName;
        }

        public void setCallbackUrl(String callbackUrl) {
            this.callbackUrl = callbackUrl;
        }

        /**
         * Does nothing for an empty object name or a path with no file. Otherwise it starts an
         * asynchronous put and returns before the upload finishes.
         */
        public void upload(String objectName, String filePath){
            if(objectName.equals("") || !new File(filePath).exists()){
                return;
            }

            PutObjectRequest put = new PutObjectRequest(bucketName, objectName, filePath);
            // Callback parameters are attached only when setCallbackUrl was given a non-empty
            // value.
            if (!StringUtils.isBlank(callbackUrl)) {
                // Double-brace initialisation: an anonymous HashMap subclass whose instance
                // initialiser fills in the two entries.
                put.setCallbackParam(new HashMap<String, String>() {

                    {
                        put("callbackUrl", callbackUrl);
                        put("callbackBody", "filename=${object}");
                    }

                });
            }

            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    int progress = (int) (100 * currentSize / totalSize);
                }
            });

            // The put runs in the background, and each outcome arrives through this callback
            // rather than as a return value.
            ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                // Reaches the editor only through handler, whose main looper runs the insert on
                // the UI thread, whatever thread this callback runs on.
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    String filename = request.getObjectKey();

                    // The URL is the host followed by the object key; for example, key "abc.jpg"
                    // is appended straight after the host's trailing slash. The
                    // bamen.oss.image.host system property can replace the default host.
                    String url = System.getProperty("bamen.oss.image.host", "http://image.forum.example/") + filename;

                    // The URL travels as msg.obj, which handleMessage casts back to String.
                    handler.obtainMessage(insertImageMessage, url).sendToTarget();
                }

                // Only a client-side exception is printed. When only serviceException is set,
                // nothing is output and no image is inserted.
                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // request exception
                    if (clientException != null) {
                        // client side exception, such as network exception
                        clientException.printStackTrace();
                        clientException.toString();
                    }
                }

            });
        }
    }

    /**
     * Builds a client with 15000 ms (15 s) connect and socket timeouts, at most 5 concurrent
     * requests and 2 retries per failed request. It uses the application context so the client
     * holds no reference to this activity.
     */
    public OssUploader createUploader(String endpoint, String bucketName){
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_OSS_ACCESS_KEY_ID", "YOUR_OSS_ACCESS_KEY_SECRET");
        ClientConfiguration configuration = new ClientConfiguration();
        configuration.setConnectionTimeout(15000);
        configuration.setSocketTimeout(15000);
        configuration.setMaxConcurrentRequest(5);
        configuration.setMaxErrorRetry(2);
        // HTTP-DNS is on by default and asks an outside resolver for the endpoint's host; off, the endpoint is used as given.
        configuration.setHttpDnsEnable(false);
        OSS oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, configuration);
        return new OssUploader(oss, bucketName);
    }

    @OnClick(R.id.add_post_bold)
    public void onSetBold(){
        mContentEdit.setBold();
    }

    @OnClick(R.id.add_post_submit)
    public void submit() {
        presenter.publishReply(forumId, content);
    }

    @OnClick(R.id.add_post_img)
    public void postImg() {
        // Both storage permissions are required. When either one is missing, it asks for them with
        // request code 112, and this call does not open the gallery.
        if(EasyPermissions.hasPermissions(this,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})){
            // ACTION_PICK on the external images URI returns the chosen picture as a content URI
            // in the result intent's data.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // 启动系统相册
            startActivityForResult(intent, pickImageRequest);
        }else {
            EasyPermissions.requestPermissions(this, "变态游戏盒子申请存储权限", 112,
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dz_add_post;
    }

    @Override
    protected void initView() {
        // Null when the launching intent has no fid extra; submit passes it on unchanged.
        forumId = getIntent().getStringExtra(EXTRA_FID);
        presenter = new PostPublishPresenter(this, this);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Dividing the pixel size by density turns it back into a density-independent number. For
        // example, 48 px at density 3.0 gives 16, which is used both as the padding and as the
        // editor font size.
        int padding = (int) (DimenUtils.getDimenPixelSize(R.dimen.dp16) / displayMetrics.density);
        mContentEdit.setPadding(padding, padding, padding, 0);
        mContentEdit.clearCache(false);
        mContentEdit.setEditorFontSize(padding);
        mContentEdit.setPlaceholder(getString(R.string.input_content));
        mContentEdit.focusEditor();
        mContentEdit.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                content = text;
            }
        });

        // The endpoint comes from the bamen.oss.endpoint system property, falling back to
        // ossEndpoint. The handler is assigned right after, so both exist before any upload can
        // succeed.
        uploader = createUploader(System.getProperty("bamen.oss.endpoint", ossEndpoint), bucketName);
        uploader.setCallbackUrl(defaultCallback);
        handler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case insertImageMessage:
                        String imgTemplateText = "<img "
                                + "data-type=\"bbcode-img \" "
                                + "src=\"{data}\" "
                                + "data-origin-src=\"{origin-data}\" "
                                + "style=\"max-width:20%;display:block;margin: 10px 0px\" "
                                + "/>";

                        // Only the {data} placeholder is replaced. For example, a URL ending in
                        // "x.jpg" becomes the img tag's src.
                        String imgTag = imgTemplateText.replace("{data}", (String)msg.obj);

                        // The view binder nulls mContentEdit on unbind, so an upload that finishes
                        // after that inserts nothing.
                        if (mContentEdit != null) {
                            mContentEdit.insertHtml(imgTag);
                        }
                        break;
                }
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode,  int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 系统相册返回
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case pickImageRequest:
                    if (data == null) {
                        return;
                    }
                    // 得到图片的全路径
                    Uri uri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // The DATA column gives a filesystem path, which is what the compressor and
                    // uploader take. A provider that gives no row or no DATA column has no file
                    // to upload.
                    Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                    if (cursor == null) return;
                    try {
                        // The return here still runs the finally block, so the cursor is closed on
                        // every path.
                        if (!cursor.moveToFirst() || cursor.getColumnIndex(proj[0]) < 0) return;
                        imagePath = cursor.getString(cursor.getColumnIndex(proj[0]));
                    } finally {
                        cursor.close();
                    }

                    compressAndUpload(this, imagePath);
                default:
                    break;
            }
        }
    }

    public void compressAndUpload(final Context context, String path) {
        final File file = new File(path);
        final long filesize = file.length();

        // just emits the picked file once. The first observeOn moves the compression onto the
        // computation scheduler, and the second brings the result back to the main thread for the
        // upload call.
        Flowable.just(file)
                .observeOn(io.reactivex.schedulers.Schedulers.computation())
                .map(new Function<File, File>() {
                @Override
                public File apply(@NonNull File file) throws Exception {
                    // Luban's get() compresses synchronously and returns the new file, which is
                    // why this step runs off the main thread.
                    return Luban.with(context).load(file).get();
                }
            })
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(@NonNull File file) throws Exception {
                                String imgPath = file.getPath();

                                // A random UUID gives each upload its own object name, so two
                                // pictures never overwrite each other in the bucket. The ".jpg"
                                // suffix is added whatever format the file has.
                                String objNamePrefix = UUID.randomUUID().toString();
                                String imgFinalName = objNamePrefix + ".jpg";
                                uploader.upload(imgFinalName, imgPath);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                // A picture that can't be read or compressed is not uploaded.
                                throwable.printStackTrace();
                            }
                        });
    }

    @Override
    public void showMsgInfo(MsgInfo msgInfo) {

    }

    @Override
    public void showError(String error) {
        handleError();
    }

    @Override
    public void showTip(String tip) {

    }

    @Override
    public void hideProgress() {
        dismissProgress();
    }

    @Override
    public void showComplete() {
        // 1001 is the result code the caller receives after a successful publish.
        setResult(1001);
        finish();
    }
}
