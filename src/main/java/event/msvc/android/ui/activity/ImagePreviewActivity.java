/*
 * Wires two views in onCreate: the back icon just finishes the activity, and the URL from the
 * extra goes to Picasso, which loads it asynchronously into the ZoomageView that supplies the
 * pinch zoom.
 */
package event.msvc.android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.jsibbold.zoomage.ZoomageView;
import com.squareup.picasso.Picasso;

import event.msvc.android.R;

/**
 * Full-screen, zoomable view of the image URL passed in the "image" extra.
 */
public class ImagePreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        ZoomageView ivPreview = findViewById(R.id.iv_preview);
        ImageView ivBack = findViewById(R.id.iv_back);

        ivBack.setOnClickListener(v -> finish());

        String image = getIntent().getStringExtra("image");
        // TextUtils.isEmpty covers a missing extra (null) and an empty string alike; in either
        // case the view stays blank.
        if (!TextUtils.isEmpty(image))
            Picasso.get().load(image).into(ivPreview);
    }
}
