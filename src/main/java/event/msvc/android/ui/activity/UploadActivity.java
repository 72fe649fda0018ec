/*
 * Shows one upload page. onCreate styles the screen from the PageDataList passed in the intent
 * under "page_data", then asks CommonPresenter for the page's live content; onPageResponse fills
 * the label and button from the first listing and keeps its udid. Tapping the button opens a
 * bottom dialog with camera, gallery and document options. onActivityResult turns the picked
 * result into a path in imgPath and, when there is one, uploadDocs posts that file as a multipart
 * form with the session values from PrefsUtil. A successful reply with a true status closes the
 * screen.
 */
package event.msvc.android.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import event.msvc.android.R;
import event.msvc.android.core.common.CommonContractor;
import event.msvc.android.core.common.CommonPresenter;
import event.msvc.android.remote.ApiClient;
import event.msvc.android.remote.Webservice;
import event.msvc.android.request.common.PageDataRequest;
import event.msvc.android.responsemodel.GeneralResponse;
import event.msvc.android.responsemodel.common.PageDataResponse;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.utils.FileUtils;
import event.msvc.android.utils.PrefsUtil;
import event.msvc.android.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadActivity extends AppCompatActivity implements CommonContractor.View {

    @BindView(R.id.rl_common)
    RelativeLayout rlCommon;
    @BindView(R.id.iv_notification)
    ImageView ivNotification;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub_heading)
    TextView tvSubHeading;
    @BindView(R.id.bg_image)
    ImageView ivBackground;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.btn_upload)
    TextView btnUpload;
    @BindView(R.id.progress_background)
    RelativeLayout progressBar;

    /**
     * Supplies the session values (token, user id, mobile, event id) sent with both the page
     * request and the upload, plus the fallback background image.
     */
    private PrefsUtil prefsUtil;
    /**
     * Read from the intent in onCreate before initViews runs; initViews, getPageData and
     * uploadDocs all dereference it without a null check.
     */
    private PageDataList pageData;
    // udId stays empty until the page arrives, so an upload before that gets the server's refusal.
    private String question, udId = "";
    /**
     * Written only by the camera branch of onActivityResult: the JPEG file the thumbnail is saved
     * to.
     */
    private File file;
    /**
     * Holds the camera thumbnail; it is set only by the camera branch.
     */
    private Bitmap bitmap;
    /**
     * Sends the page request and reports back through onPageResponse, since this activity is its
     * CommonContractor.View.
     */
    private CommonPresenter commonPresenter;
    /**
     * Request codes that onActivityResult uses to tell which picker returned.
     */
    private final static int REQUEST_SELECT_CAMERA_IMAGE = 1002, REQUEST_SELECT_GALLERY_IMAGE = 1001, REQUEST_SELECT_DOCS = 1003;
    /**
     * Absolute path of the file to upload. onActivityResult clears it, sets it from a pick that
     * gave a file, and uploadDocs reads it.
     */
    private String imgPath;

    /**
     * The order matters here. Views must be bound before initViews touches them, and pageData must
     * be read before initViews and getPageData use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        ButterKnife.bind(this);

        prefsUtil = new PrefsUtil(this);
        commonPresenter = new CommonPresenter(this);

        pageData = (PageDataList) getIntent().getSerializableExtra("page_data");

        initViews();

        // With no network the page request is skipped. The button then keeps its layout text and
        // udId stays empty.
        if (Utils.isNetworkAvailable(this)) {
            getPageData();
        } else {
            Toast.makeText(this, "Internet connection not available", Toast.LENGTH_SHORT).show();
        }

        // Runtime permission prompts exist from API 23 (Android 6.0). Earlier versions grant these
        // permissions at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getPermission();
        }
    }

    @OnClick(R.id.btn_upload)
    public void uploadClick() {
        selectImageDialog();
    }

    @OnClick(R.id.iv_back)
    void onClickBack() {
        finish();
    }

    /**
     * Opens the first pending notification. initViews makes this icon visible only when
     * HomeActivity.notificationData holds at least one entry.
     */
    @OnClick(R.id.iv_notification)
    void onClickNotification() {
        Utils.navigate(this, HomeActivity.notificationData.get(0));
    }

    /**
     * Applies the styling carried by the intent's page data before any server reply arrives;
     * onPageResponse may later replace the sub-heading text and colour. Each colour string goes
     * through Color.parseColor, which throws IllegalArgumentException on a value it cannot parse,
     * for example "#FF0000" parses and "#FF00" does not.
     */
    private void initViews() {
        tvSubHeading.setTypeface(Utils.getFont(this, "bold"));

        if (HomeActivity.notificationData.size() > 0) {
            ivNotification.setVisibility(View.VISIBLE);
        }
        if (pageData.getHeaderVisible() == 1) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(pageData.getLabel());
        }
        if (!TextUtils.isEmpty(pageData.getHeaderColor())) {
            tvTitle.setTextColor(Color.parseColor(pageData.getHeaderColor()));
        }
        if (!TextUtils.isEmpty(pageData.getSubHeading())) {
            tvSubHeading.setVisibility(View.VISIBLE);
            tvSubHeading.setText(pageData.getSubHeading());
            // The size value is passed as is, so setTextSize reads it in scaled pixels (sp).
            tvSubHeading.setTextSize(pageData.getSubHeadingFontSize());
        }
        if (!TextUtils.isEmpty(pageData.getSubHeadingColor())) {
            tvSubHeading.setTextColor(Color.parseColor(pageData.getSubHeadingColor()));
        }
        if (!TextUtils.isEmpty(pageData.getHeaderBgColor())) {
            rlCommon.setBackgroundColor(Color.parseColor(pageData.getHeaderBgColor()));
        }

        // The page's own background image takes precedence. Otherwise the app-wide image saved
        // under pref_bg_image is used, and with neither the view keeps its layout content.
        if (!TextUtils.isEmpty(pageData.getBgImage())) {
            Picasso.get().load(pageData.getBgImage()).fit().into(ivBackground);
        } else if (!TextUtils.isEmpty(prefsUtil.getString("pref_bg_image"))) {
            Picasso.get().load(prefsUtil.getString("pref_bg_image")).fit().into(ivBackground);
        }
    }

    /**
     * Shows the progress overlay and sends a request built from the session prefs and this page's
     * type, content type, tab id and button id. onPageResponse hides the overlay again whatever
     * the outcome.
     */
    private void getPageData() {
        progressBar.setVisibility(View.VISIBLE);
        PageDataRequest pageDataRequest = new PageDataRequest(prefsUtil.getString("pref_token"), pageData.getPageType(),
                pageData.getContentType(), prefsUtil.getString("pref_user_id"), prefsUtil.getString("pref_mobile"),
                prefsUtil.getString("pref_event_id"), pageData.getEventTabId(), pageData.getBtnId());
        commonPresenter.pageRequest(pageDataRequest);
    }

    /**
     * Only the first listing is used: its placeholder becomes the button text, its question the
     * label, and its udid the value later sent with the upload. A null response means the call
     * failed. A false status with code 208 is passed to Utils.clear, and any other false status
     * toasts the server's message.
     */
    @Override
    public void onPageResponse(PageDataResponse pageDataResponse) {
        progressBar.setVisibility(View.GONE);
        if (pageDataResponse != null) {
            if (pageDataResponse.isStatus()) {
                if (!TextUtils.isEmpty(pageDataResponse.getPageData().getSubHeading())) {
                    tvSubHeading.setVisibility(View.VISIBLE);
                    tvSubHeading.setText(pageDataResponse.getPageData().getSubHeading());
                }
                if (!TextUtils.isEmpty(pageDataResponse.getPageData().getSubHeadingColor())) {
                    tvSubHeading.setTextColor(Color.parseColor(pageDataResponse.getPageData().getSubHeadingColor()));
                }

                // A fresh GradientDrawable has no fill and no stroke, so a missing background
                // colour leaves the button transparent and a missing border colour leaves it
                // without an outline. The stroke is 1 pixel wide.
                GradientDrawable drawable = new GradientDrawable();
                if (!TextUtils.isEmpty(pageDataResponse.getPageData().getBtnBgColor())) {
                    drawable.setColor(Color.parseColor(pageDataResponse.getPageData().getBtnBgColor()));
                }
                if (!TextUtils.isEmpty(pageDataResponse.getPageData().getBorderColor())) {
                    drawable.setStroke(1, Color.parseColor(pageDataResponse.getPageData().getBorderColor()));
                }
                btnUpload.setBackground(drawable);
                btnUpload.setText(pageDataResponse.getPageData().getListings().get(0).getPlaceholder());

                question = pageDataResponse.getPageData().getListings().get(0).getQuestion();
                udId = pageDataResponse.getPageData().getListings().get(0).getUdid();
                tvLabel.setText(question);

                // Button text colour is set in two steps. The general colour comes first, and
                // selectedBtnTxtColor, when present, then replaces it on the button only.
                if (!TextUtils.isEmpty(pageDataResponse.getPageData().getColor())) {
                    tvLabel.setTextColor(Color.parseColor(pageDataResponse.getPageData().getColor()));
                    btnUpload.setTextColor(Color.parseColor(pageDataResponse.getPageData().getColor()));
                }
                if (!TextUtils.isEmpty(pageDataResponse.getPageData().getSelectedBtnTxtColor())) {
                    btnUpload.setTextColor(Color.parseColor(pageDataResponse.getPageData().getSelectedBtnTxtColor()));
                }
            } else if (pageDataResponse.getCode() == 208) {
                Utils.clear(this, false);
            } else {
                Toast.makeText(this, pageDataResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a full-width dialog anchored to the bottom of the screen. Each option starts its
     * picker and then dismisses the dialog, and the picker's answer returns to onActivityResult
     * under that option's request code.
     */
    private void selectImageDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_image_layout, null);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        TextView tvOption = view.findViewById(R.id.tv_option);
        TextView tvCamera = view.findViewById(R.id.tv_camera);
        TextView tvGallery = view.findViewById(R.id.tv_gallery);
        TextView tvDocs = view.findViewById(R.id.tv_docs);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        tvCamera.setTypeface(Utils.getFont(this, "regular"));
        tvGallery.setTypeface(Utils.getFont(this, "regular"));
        tvCancel.setTypeface(Utils.getFont(this, "regular"));
        tvDocs.setTypeface(Utils.getFont(this, "regular"));
        tvOption.setTypeface(Utils.getFont(this, "bold"));

        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without an output URI, ACTION_IMAGE_CAPTURE returns only a small thumbnail
                // Bitmap in the "data" extra.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, REQUEST_SELECT_CAMERA_IMAGE);
                dialog.dismiss();
            }
        });

        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_SELECT_GALLERY_IMAGE);
                dialog.dismiss();
            }
        });

        tvDocs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("application/*");
                intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // ActivityNotFoundException is caught so that a device with no handler shows a
                // toast instead of crashing.
                try {
                    startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), REQUEST_SELECT_DOCS);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(UploadActivity.this, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
                }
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
        // The final check runs after any request code or result and acts on the file of this
        // result only: a cancelled or failed pick leaves imgPath empty.
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared first so that a path left over from an earlier pick is never uploaded again.
        imgPath = null;
        if (requestCode == REQUEST_SELECT_CAMERA_IMAGE && resultCode == RESULT_OK) {
            try {
                bitmap = (Bitmap) data.getExtras().get("data");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Re-encodes the thumbnail as JPEG at quality 100, the highest setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                // Names have one-second resolution. If the name already exists, createNewFile
                // returns false and the FileOutputStream below overwrites the file.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "IMG_" + timeStamp + ".jpg");
                try {
                    file.createNewFile();
                    try (FileOutputStream fo = new FileOutputStream(file)) {
                        fo.write(bytes.toByteArray());
                    }
                    // Only a file written in full is uploaded.
                    imgPath = file.getAbsolutePath();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_SELECT_GALLERY_IMAGE && resultCode == RESULT_OK) {
            Uri contentURI = data.getData();
            try {
                // Throws if the query finds no row. The catch then logs and leaves imgPath
                // empty.
                imgPath = getRealPathFromURI(contentURI);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_SELECT_DOCS && resultCode == RESULT_OK) {
            // FileUtils.getPath maps the returned content URI to a file path. A null or empty
            // result falls through to the "not selected" toast below.
            imgPath = FileUtils.getPath(this, data.getData());
        }

        if (!TextUtils.isEmpty(imgPath)) {
            uploadDocs();
        } else {
            Toast.makeText(this, "File is not selected, please try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the file at imgPath as the "answer" form part, using the file's own name, together
     * with text/plain parts for udId, the session values and the page's event tab id. The progress
     * overlay stays up until one of the two callbacks runs.
     */
    private void uploadDocs() {
        progressBar.setVisibility(View.VISIBLE);
        File filesToSend = new File(imgPath);
        RequestBody requestFiles = RequestBody.create(MediaType.parse("multipart/form-data"), filesToSend);
        RequestBody udIdParams = RequestBody.create(MediaType.parse("text/plain"), udId);
        RequestBody tokenParams = RequestBody.create(MediaType.parse("text/plain"), prefsUtil.getString("pref_token"));
        RequestBody userIdParams = RequestBody.create(MediaType.parse("text/plain"), prefsUtil.getString("pref_user_id"));
        RequestBody mobileParams = RequestBody.create(MediaType.parse("text/plain"), prefsUtil.getString("pref_mobile"));
        RequestBody eventIdParams = RequestBody.create(MediaType.parse("text/plain"), prefsUtil.getString("pref_event_id"));
        RequestBody eventTabParms = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(pageData.getEventTabId()));

        MultipartBody.Part files = MultipartBody.Part.createFormData("answer", filesToSend.getName(), requestFiles);
        // The Retrofit client is built for a fixed base address on every upload.
        // Webservice.uploadId receives the parts in this order.
        Call<GeneralResponse> call = ApiClient.getRetrofitClient("https://conference.example/az-nsm-2022/api/v1/app/").create(Webservice.class).uploadId(tokenParams,
                mobileParams, userIdParams, udIdParams, eventIdParams, eventTabParms, files);
        call.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                progressBar.setVisibility(View.GONE);
                // Only a 2xx reply shows anything: its message is toasted, and the screen closes
                // only when the body's status is true. Any other reply just hides the overlay.
                if (response.isSuccessful()) {
                    Toast.makeText(UploadActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    if (response.body().isStatus()) {
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(UploadActivity.this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // To get File Path From Uri in onActivityResult
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        // getColumnIndexOrThrow throws IllegalArgumentException when the row set has no DATA
        // column.
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    //check permission
    private void getPermission() {
        int cameraPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
        int readExternalFile = ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeExternalFile = ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // request all three when any of them is still missing
        if (cameraPermission != PackageManager.PERMISSION_GRANTED || readExternalFile != PackageManager.PERMISSION_GRANTED || writeExternalFile != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
        }
    }

}
