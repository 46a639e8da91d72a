/*
 * Screen for writing a forum post with a title, a rich-text body and a chosen board. An image
 * starts in addImg: once storage permissions are granted, the gallery picker opens.
 * onActivityResult then turns the picked Uri into a file path, and compressAndUpload compresses
 * the file off the main thread. ImageUploader then puts the result to OSS under a random key. On
 * success the image URL goes to a main-thread Handler, which inserts an img tag into the editor.
 * The board comes back from ChooseBoradActivity through onActivityResult. submit hands the board
 * id, the title and the last editor text to the presenter, and showComplete closes the screen with
 * result 1002.
 */
package com.pellanix.forum.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Flowable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.OSSClient;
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

public class AddDiscussActivity extends BaseAppCompatActivity implements MsgView {

    /**
     * Default endpoint; initView uses it only when the system property is unset.
     */
    private static final String OSS_ENDPOINT = "https://oss-cn-shenzhen.aliyuncs.com";
    private static final String OSS_BUCKET = "example-bucket";
    private static final String OSS_PATH_PREFIX = "";

    @BindView(R.id.add_discuss_title)
    EditText add_discuss_title;

    @BindView(R.id.add_discuss_content)
    RichEditor mContentEdit;

    @BindView(R.id.select_borad)
    TextView select_borad;

    private PostPublishPresenter presenter;
    private String forumId;
    private String forumName;

    private ImageUploader uploader;
    private Handler handler;
    /**
     * Latest editor HTML, kept up to date by the text-change listener; it stays null until the
     * editor reports a first change.
     */
    private String content;

    /**
     * Request codes 1 and 1001 differ so onActivityResult can tell a picked image from a chosen
     * board; MSG_INSERT_IMAGE is a Handler message code and is separate from both.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    private static final int MSG_INSERT_IMAGE = 3;
    public static final int REQUEST_CHOOSE_BOARD = 1001;
    private String imagePath = "";

    @Override
    protected int getLayoutId() {
        return R.layout.dz_add_discuss;
    }

    @Override
    protected void initView() {
        // A screen opened without extras keeps forumId and forumName null until a board is chosen.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            forumId = extras.getString("forumId");
            forumName = extras.getString("forumName");
            // A blank name leaves the layout's own text in place.
            if (!StringUtils.isBlank(forumName))
                select_borad.setText(forumName);
        }

        presenter = new PostPublishPresenter(this, this);

        //按屏幕密度计算，使四周边距在不同密度手机上效果相同
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The dimension is divided by density, so if getDimenPixelSize returns 48 at density 3.0,
        // padding is 16; the editor scales this value by density itself.
        int padding = (int) (DimenUtils.getDimenPixelSize(R.dimen.dp16) / metrics.density);

        mContentEdit.setPadding(padding, padding, padding, 0);
        mContentEdit.clearCache(false);
        // The same density-independent number also sets the font size, so it is 16 in the example
        // above.
        mContentEdit.setEditorFontSize(padding);

        mContentEdit.setPlaceholder(getString(R.string.input_content));
        // submit reads content rather than querying the editor, so this listener is the only
        // source of the posted body.
        mContentEdit.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                content = text;
            }
        });

        // A value set for the system property overrides OSS_ENDPOINT; the bucket is fixed.
        uploader = createUploader(System.getProperty("bamen.oss.endpoint", OSS_ENDPOINT), OSS_BUCKET);
        // An empty URL is no callback: uploadFile attaches the callback fields only for a
        // non-empty one.
        uploader.setCallbackUrl("");
        // Bound to the main looper, so the editor is touched on the main thread whichever thread
        // the upload callback posts from.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {

                switch (msg.what) {
                    case MSG_INSERT_IMAGE:
                        // {data} is replaced with the uploaded image URL carried in msg.obj.
                        String data = "<img data-type=\"bbcode-img \" src=\"{data}\" data-origin-src=\"{origin-data}\" " +
                                "style=\"max-width:20%;display:block;margin: 10px 0px\" />";
                        data = data.replace("{data}", (String) msg.obj);
                        // Guards against a message that arrives after the view fields were nulled
                        // by unbinding.
                        if (null != mContentEdit) {
                            mContentEdit.insertHtml(data);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * With inJustDecodeBounds, only the header is read and no pixels are allocated; a file that
     * cannot be decoded gives -1 for the width.
     */
    public static int[] getImageSize(String path) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * Gives each request 15-second connect and socket timeouts, at most 5 concurrent requests and
     * 2 retries on error. The application context keeps the client from holding this activity.
     */
    public ImageUploader createUploader(String endpoint, String bucketName) {
        OSSPlainTextAKSKCredentialProvider provider = new OSSPlainTextAKSKCredentialProvider("YOUR_OSS_ACCESS_KEY_ID", "YOUR_OSS_ACCESS_KEY_SECRET");
        com.alibaba.sdk.android.oss.ClientConfiguration conf = new com.alibaba.sdk.android.oss.ClientConfiguration();
        conf.setConnectionTimeout(15000);
        conf.setSocketTimeout(15000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        // HTTP-DNS is on by default and asks an outside resolver for the endpoint's host; off, the endpoint is used as given.
        conf.setHttpDnsEnable(false);
        OSSClient oss = new OSSClient(AddDiscussActivity.this.getApplicationContext(), endpoint, provider, conf);
        return new ImageUploader(oss, bucketName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the request code; results with other codes are ignored.
        if (requestCode == REQUEST_PICK_IMAGE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {

                    // 得到图片的全路径
                    Uri uri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // Turns the picker Uri into a file path from the DATA column. That path is
                    // then opened as a File for upload. A provider that gives no row or no DATA
                    // column has no file to upload.
                    Cursor actualimagecursor = getContentResolver().query(uri, proj, null, null, null);
                    if (actualimagecursor == null) return;
                    try {
                        if (!actualimagecursor.moveToFirst()) return;
                        int actual_image_column_index = actualimagecursor.getColumnIndex(proj[0]);
                        if (actual_image_column_index < 0) return;
                        imagePath = actualimagecursor.getString(actual_image_column_index);
                    } finally {
                        actualimagecursor.close();
                    }
                    String fileName = UUID.randomUUID().toString() + ".jpg";
                    // Compression and upload run asynchronously, so this returns at once and the
                    // image appears later through the Handler.
                    compressAndUpload(this, imagePath);
                }
            }
        } else if (requestCode == REQUEST_CHOOSE_BOARD) {
            if (resultCode == RESULT_OK) {
                // The chooser returns the board under "forum_name" and "forum_id", which replace
                // the current choice only on RESULT_OK.
                forumName = data.getStringExtra("forum_name");
                forumId = data.getStringExtra("forum_id");
                if (!StringUtils.isBlank(forumName))
                    select_borad.setText(forumName);
            }
        }
    }

    /**
     * just emits on the calling thread; the first observeOn moves the blocking Luban compression
     * to the computation pool, and the second brings the compressed file back to the main thread
     * before the upload starts. Errors from reading or compressing skip onNext and reach the error
     * consumer.
     */
    public void compressAndUpload(final Context context, String file) {
        final File list = new File(file);
        final long length = list.length();
        Flowable.just(list)
                .observeOn(io.reactivex.schedulers.Schedulers.computation())
                .map(new Function<File, File>() {
                    @Override
                    public File apply(@NonNull File file) throws Exception {
                        return top.zibin.luban.Luban.with(context).load(file).get();
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(@NonNull File file) throws Exception {
                        String path = file.getPath();
                        long date = file.length();
                        int[] size = getImageSize(path);
                        // A fresh UUID per upload keeps two images from overwriting each other's
                        // object in the bucket.
                        String fileName = UUID.randomUUID().toString() + ".jpg";
                        uploader.uploadFile(fileName, path);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // A picture that can't be read or compressed is not uploaded.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Inner, not static, so its completion callback can reach the activity's handler.
     */
    public class ImageUploader {
        private com.alibaba.sdk.android.oss.OSS oss;
        private String bucketName;
        private String callbackUrl;

        public ImageUploader(com.alibaba.sdk.android.oss.OSS oss, String bucket) {
            super();

            this.oss = oss;
            this.bucketName = bucket;
        }

        public void setCallbackUrl(String cburl) {
            this.callbackUrl = cburl;
        }

        public void uploadFile(String objectKey, String file) {

            // An empty key or a missing file returns without a request, so nothing is inserted
            // into the editor.
            if (objectKey.equals("") || !new File(file).exists()) return;

            PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, file);

            if (!StringUtils.isBlank(callbackUrl)) {
                put.setCallbackParam(new HashMap<String, String>() {
                    {
                        put("callbackUrl", callbackUrl);
                        // OSS replaces ${object} with the stored object's key when it calls the
                        // callback URL.
                        put("callbackBody", "filename=${object}");
                    }
                });
            }

            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    // The product is computed in long before dividing, so 512 of 2048 bytes gives
                    // 51200 / 2048 = 25, not 0.
                    int progress = (int) (100 * currentSize / totalSize);
                }
            });

            oss.asyncPutObject(put, new com.alibaba.sdk.android.oss.callback.OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // The default host ends in a slash, so the key is appended directly; for key
                    // "a.jpg" the URL is that host followed by "a.jpg".
                    String url = System.getProperty("bamen.oss.image.host", "http://image.forum.example/") + request.getObjectKey();
                    // The message carries the URL as obj and is queued to the main-looper handler,
                    // which replaces {data} with it.
                    handler.obtainMessage(AddDiscussActivity.MSG_INSERT_IMAGE, url).sendToTarget();
                }

                @Override
                public void onFailure(PutObjectRequest request, com.alibaba.sdk.android.oss.ClientException clientException,
                              com.alibaba.sdk.android.oss.ServiceException serviceException) {
                    // A failed upload only prints the client exception; the editor is left
                    // unchanged.
                    String info = "";
                    if (clientException != null) {
                        clientException.printStackTrace();
                        info = clientException.toString();
                    }
                }
            });
        }
    }

    @OnClick(R.id.add_discuss_bold)
    public void onSetBold() {
        mContentEdit.setBold();
    }

    @OnClick(R.id.add_discuss_submit)
    public void submit() {
        // The title is read at click time, while the body is whatever the change listener last
        // stored.
        presenter.publishPost(forumId, add_discuss_title.getText().toString(), content);
    }

    @OnClick(R.id.choose_borad)
    public void chooseBorad() {
        // The current board is passed along so the chooser can show it; the answer returns under
        // REQUEST_CHOOSE_BOARD.
        Intent intent = new Intent(this, ChooseBoradActivity.class);
        intent.putExtra("forumId", forumId);
        intent.putExtra("forumName", forumName);
        startActivityForResult(intent, REQUEST_CHOOSE_BOARD);
    }

    @OnClick(R.id.add_discuss_img)
    public void addImg() {
        // The picker opens only when both storage permissions are held; otherwise they are
        // requested with code 112, which is separate from the activity request codes.
        boolean granted = EasyPermissions.hasPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE});
        if (granted)
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_IMAGE);
        else
            EasyPermissions.requestPermissions(this, "变态游戏盒子申请存储权限", 112, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    @Override
    public void showTip(String msg) {

    }

    @Override
    public void showMsgInfo(MsgInfo msgInfo) {

    }

    @Override
    public void showComplete() {
        // Code 1002 tells the opening screen a post was published before this screen closes.
        setResult(1002);
        finish();
    }

    @Override
    public void showError(String error) {
        // Any publish error shows the base class's load-failed view; the message text is not
        // displayed.
        showLoadFailed();
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }
}
