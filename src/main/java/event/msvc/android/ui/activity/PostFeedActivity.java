/*
 * Lets a user compose a feed post from a title and an optional photo or video, preview the
 * attachment, and upload it as a multipart request. Tapping the image or video area opens a bottom
 * dialog with camera, gallery and cancel choices. A camera or gallery choice starts another
 * activity under its own request code, and onActivityResult turns the returned item into the
 * shared filePath field and shows a preview. startPost later reads filePath, the typed title,
 * stored user values from PrefsUtil and the tab id taken from the launching intent, then sends
 * them through Retrofit, and the server's answer decides whether the screen closes.
 */
package event.msvc.android.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import event.msvc.android.R;
import event.msvc.android.remote.ApiClient;
import event.msvc.android.remote.Webservice;
import event.msvc.android.responsemodel.GeneralResponse;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.utils.AppHelper;
import event.msvc.android.utils.FilesManager;
import event.msvc.android.utils.PrefsUtil;
import event.msvc.android.utils.Utils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostFeedActivity extends AppCompatActivity {


    private static final String TAG = "FeedActivity";

    /**
     * Request codes passed to startActivityForResult and matched in the switch of
     * onActivityResult; they must stay distinct, since each selects how the returned item is
     * turned into a path.
     */
    private static final int REQUEST_SELECT_GALLERY_IMAGE = 1001;
    private static final int REQUEST_SELECT_CAMERA_IMAGE = 1002;
    private static final int REQUEST_SELECT_GALLERY_VIDEO = 1004;
    private static final int REQUEST_SELECT_CAMERA_VIDEO = 1005;


    @BindView(R.id.et_post_title)
    EditText etPostTitle;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.rl_preview)
    RelativeLayout rlPreview;
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.image_view)
    ImageView imageView;

    @BindView(R.id.ll_image)
    LinearLayout llImage;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.placeHolderText)
    TextView tvPlaceHolder;
    @BindView(R.id.iv_user_img)
    ImageView ivUser;
    @BindView(R.id.ll_close)
    LinearLayout llClose;
    @BindView(R.id.ll_post)
    LinearLayout llPost;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.video_progress_bar)
    RelativeLayout videoProgressBar;

    @BindView(R.id.progress_background)
    RelativeLayout progressBar;

    @BindView(R.id.progress_text)
    TextView tvProgress;

    /**
     * Set just before the camera is launched and read when its result comes back, because the
     * captured file is found through this URI and not through the result intent.
     */
    private Uri mProcessingPhotoUri;
    private Uri mProcessingVideoUri;


    private MediaPlayer mediaPlayer;
    private PrefsUtil prefsUtil;

    /**
     * filePath is the attached file's path, reset to "" on every activity result; startPost treats
     * empty as no attachment. eventTabId is the int extra as text, "0" when the extra is absent.
     */
    private String filePath, eventTabId;
    /**
     * Supplies the header color applied in initViews; read from the "page_data" extra.
     */
    private PageDataList pageData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_post_feed);

        ButterKnife.bind(this);

        prefsUtil = new PrefsUtil(this);

        // getIntExtra falls back to 0, so a launch without the extra posts the tab id "0".
        eventTabId = String.valueOf(getIntent().getIntExtra("eventTabId", 0));
        pageData = (PageDataList) getIntent().getSerializableExtra("page_data");

        // Must run after bind and after pageData is read, since it styles bound views with
        // pageData's color.
        initViews();
    }


    private void initViews() {

        tvPlaceHolder.setTypeface(Utils.getFont(this, "bold"));
        userName.setTypeface(Utils.getFont(this, "medium"));
        tvPost.setTypeface(Utils.getFont(this, "medium"));
        etPostTitle.setTypeface(Utils.getFont(this, "regular"));

        // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException on
        // anything else; an empty color skips the tint and keeps the layout's background.
        if (!TextUtils.isEmpty(pageData.getHeaderColor())) {

            llClose.setBackgroundColor(Color.parseColor(pageData.getHeaderColor()));
            llPost.setBackgroundColor(Color.parseColor(pageData.getHeaderColor()));
        }
    }

    @OnClick(R.id.ll_image)
    void onClickImage() {

        selectImageDialog();
    }

    @OnClick(R.id.ll_video)
    void onClickVideo() {

        selectVideoDialog();
    }

    @OnClick(R.id.iv_close)
    void onClickClose() {

        finish();
    }


    /**
     * Shows a full-width sheet pinned to the bottom of the screen; each of its three choices
     * dismisses it.
     */
    private void selectImageDialog() {

        final Dialog dialog = new Dialog(this, R.style.DialogStyle);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_select_image_layout, null);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.setContentView(v);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        TextView tvOption = v.findViewById(R.id.tv_option);
        TextView tvCamera = v.findViewById(R.id.tv_camera);
        TextView tvGallery = v.findViewById(R.id.tv_gallery);
        TextView tvCancel = v.findViewById(R.id.tv_cancel);

        tvOption.setTypeface(Utils.getFont(this, "regular"));
        tvCamera.setTypeface(Utils.getFont(this, "regular"));
        tvGallery.setTypeface(Utils.getFont(this, "regular"));
        tvCancel.setTypeface(Utils.getFont(this, "regular"));

        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra("android.intent.extra.screenOrientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // Kept in the field so onActivityResult can find the capture; when FilesManager
                // returns null, no output location is passed to the camera app.
                mProcessingPhotoUri = FilesManager.getImageFile(PostFeedActivity.this);
                if (mProcessingPhotoUri != null) {

                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mProcessingPhotoUri);
                }
                startActivityForResult(cameraIntent, REQUEST_SELECT_CAMERA_IMAGE);
                dialog.dismiss();
            }
        });

        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent galleryIntent = new Intent();
                galleryIntent.setType("image/*");
                galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
                // The chooser lists apps that can return an image; the picked item's URI arrives
                // as data.getData().
                startActivityForResult(Intent.createChooser(galleryIntent, "Choose An image"), REQUEST_SELECT_GALLERY_IMAGE);
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Same sheet layout as the image dialog, with the gallery label rewritten and the camera
     * choice recording video instead of a photo.
     */
    private void selectVideoDialog() {

        final Dialog dialog = new Dialog(this, R.style.DialogStyle);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_select_image_layout, null);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.setContentView(v);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        TextView tvOption = v.findViewById(R.id.tv_option);
        TextView tvCamera = v.findViewById(R.id.tv_camera);
        TextView tvGallery = v.findViewById(R.id.tv_gallery);
        tvGallery.setText("Gallery");

        TextView tvCancel = v.findViewById(R.id.tv_cancel);

        tvOption.setTypeface(Utils.getFont(this, "regular"));
        tvCamera.setTypeface(Utils.getFont(this, "regular"));
        tvGallery.setTypeface(Utils.getFont(this, "regular"));
        tvCancel.setTypeface(Utils.getFont(this, "regular"));

        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                // EXTRA_DURATION_LIMIT is in seconds, so recording stops at one minute.
                cameraIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);//60 seconds
                cameraIntent.putExtra("android.intent.extra.screenOrientation", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mProcessingVideoUri = FilesManager.getVideoFile(PostFeedActivity.this);
                if (mProcessingVideoUri != null) {

                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mProcessingVideoUri);
                }
                startActivityForResult(cameraIntent, REQUEST_SELECT_CAMERA_VIDEO);
                dialog.dismiss();
            }
        });

        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent galleryIntent = new Intent();
                galleryIntent.setType("video/*");
                galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(galleryIntent, "Choose An video"), REQUEST_SELECT_GALLERY_VIDEO);
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result, including a cancelled pick, first clears the previous attachment and hides
        // the preview, so backing out of a picker drops whatever was attached before.
        filePath = "";
        rlPreview.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);


        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case REQUEST_SELECT_CAMERA_IMAGE:

                    try {
                        // AppHelper.isAndroid7 picks which FilesManager routine turns the captured
                        // URI into a file path.
                        if (AppHelper.isAndroid7()) {

                            filePath = FilesManager.convertImageFile(mProcessingPhotoUri, PostFeedActivity.this);
                        } else {

                            filePath = FilesManager.getPath(getApplicationContext(), mProcessingPhotoUri);
                        }
                    } catch (Exception e) {
                        // filePath stays empty, no preview is shown and the user is told
                        Toast.makeText(this, "Could not attach the photo, please try again", Toast.LENGTH_SHORT).show();
                        break;
                    }

                    // If resolving gave an empty path, nothing is shown and the post goes without
                    // a file.
                    previewImage(filePath);
                    break;

                case REQUEST_SELECT_GALLERY_IMAGE:

                    // Gallery picks are resolved from the URI in the result intent rather than a
                    // stored field.
                    Uri mImageCaptureUri = data.getData();

                    filePath = FilesManager.getPath(getApplicationContext(), mImageCaptureUri);

                    previewImage(filePath);
                    break;

                case REQUEST_SELECT_CAMERA_VIDEO:

                    try {
                        if (AppHelper.isAndroid7()) {

                            filePath = FilesManager.convertVideoFile(mProcessingVideoUri, PostFeedActivity.this);
                            // previewVideo runs inside the try, so an exception thrown while
                            // previewing also lands in the catch and shows the toast.
                            previewVideo(filePath);
                        } else {

                            filePath = FilesManager.getPath(getApplicationContext(), mProcessingVideoUri);
                            previewVideo(filePath);
                        }
                    } catch (Exception e) {

                        // On failure filePath keeps whatever was assigned before the throw, which
                        // is empty if the conversion itself failed. The user is told.
                        Toast.makeText(this, "Could not attach the video, please try again", Toast.LENGTH_SHORT).show();
                        // Ends onActivityResult the same way break would, since nothing follows
                        // the switch.
                        return;
                    }


                    break;

                case REQUEST_SELECT_GALLERY_VIDEO:

                    Uri mVideoCaptureUri = data.getData();

                    filePath = FilesManager.getPath(getApplicationContext(), mVideoCaptureUri);
                    previewVideo(filePath);

                    break;
            }
        }
    }

    /**
     * Decodes the whole file at full size. decodeFile returns null when the path is empty or the
     * file can't be decoded, and the image view is then left blank.
     */
    private void previewImage(String imageFilePath) {

        // preview
        rlPreview.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
        File imageFile = new File(imageFilePath);
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        imageView.setImageBitmap(bitmap);
    }

    private void previewVideo(String videoFilePath) {

        rlPreview.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.VISIBLE);

        // The fully named android.widget.MediaController gives play and seek controls anchored to
        // the video view; it is a different class from the video utility used in VideoCompressor.
        MediaController mediaContoller = new MediaController(this);
        mediaContoller.setHorizontalFadingEdgeEnabled(true);
        mediaContoller.setAnchorView(videoView);

        Uri videoUri = Uri.parse(new File(videoFilePath).getAbsolutePath());
        videoView.setMediaController(mediaContoller);
        videoView.setVideoURI(videoUri);
        videoView.requestFocus();

        // onPrepared hides this spinner, or onError when the video can't be played.
        videoProgressBar.setVisibility(View.VISIBLE);
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                videoProgressBar.setVisibility(View.GONE);
                // Returning false lets VideoView show its own error message to the user after the
                // spinner is hidden.
                return false;
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

                videoProgressBar.setVisibility(View.GONE);
                // Playback starts on its own once the file is prepared.
                videoView.start();
            }
        });
    }

    @OnClick(R.id.tv_post)
    void onPostClick() {
        // Offline, only a toast is shown and nothing is sent.
        if (Utils.isNetworkAvailable(this)) {
            startPost();
        } else {
            Toast.makeText(this, "Internet connection not available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the post. The overlay shown here is hidden again in both callbacks. With an empty
     * filePath no file part is built, and body stays null when passed to saveFeed.
     */
    private void startPost() {

        progressBar.setVisibility(View.VISIBLE);

        MultipartBody.Part body = null;
        if (!TextUtils.isEmpty(filePath)) {

            File file = new File(filePath);

            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The file goes under the form field "filename", named after the file on disk.
            body = MultipartBody.Part.createFormData("filename", file.getName(), requestFile);
        }

        // User, event, token and mobile values come from stored preferences under these keys.
        RequestBody user_id = RequestBody.create(MediaType.parse("text/plain"), prefsUtil.getString("pref_user_id"));
        RequestBody event_id = RequestBody.create(MediaType.parse("text/plain"), prefsUtil.getString("pref_event_id"));
        RequestBody token = RequestBody.create(MediaType.parse("text/plain"), prefsUtil.getString("pref_token"));
        RequestBody mobile = RequestBody.create(MediaType.parse("text/plain"), prefsUtil.getString("pref_mobile"));

        RequestBody postTitle = RequestBody.create(MediaType.parse("text/plane"), etPostTitle.getText().toString().trim());
        // The post type is always sent as "1" from this screen.
        RequestBody type = RequestBody.create(MediaType.parse("text/plain"), "1");
        RequestBody evenTabId = RequestBody.create(MediaType.parse("text/plain"), eventTabId);

        // ApiClient.getRetrofitClient is called with a fixed base URL on each post.
        Webservice apiService =
                ApiClient.getRetrofitClient("https://app-backend.example/az-nsm-2022/api/v1/app/").create(Webservice.class);

        Call<GeneralResponse> call = apiService.saveFeed(token, mobile, user_id, body, postTitle, event_id, type, evenTabId);
        // enqueue runs the request off the main thread; Retrofit on Android delivers these
        // callbacks on the main thread, so they can touch views.
        call.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {

                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {

                    // Any successful HTTP response shows the server's message. Only status true
                    // closes the screen; otherwise code 208 calls Utils.clear with false and the
                    // screen stays open.
                    Toast.makeText(PostFeedActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                    if (response.body().isStatus()) {

                        finish();
                    } else {

                        if (response.body().getCode() == 208) {

                            Utils.clear(PostFeedActivity.this, false);
                        }
                    }

                } else {
                    // Non-2xx responses and transport failures show the same toast and leave the
                    // screen open for another try.
                    Toast.makeText(PostFeedActivity.this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(PostFeedActivity.this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();
            }
        });


    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback while the screen is not in the foreground.
        videoView.pause();
    }


    /**
     * Runs convertVideo on filePath off the main thread while the overlay reads "Video
     * Optimize...". A non-empty result replaces filePath and is previewed again; an empty result
     * keeps the original file.
     */
    class VideoCompressor extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressBar.setVisibility(View.VISIBLE);
            tvProgress.setText("Video Optimize...");
        }

        @Override
        protected String doInBackground(Void... voids) {

            return event.msvc.android.utils.video.MediaController.getInstance().convertVideo(filePath, PostFeedActivity.this);
        }


        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);
            progressBar.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(path)) {

                filePath = path;
                previewVideo(filePath);
            }
        }
    }
}
