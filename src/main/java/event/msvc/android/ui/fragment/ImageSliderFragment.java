/*
 * Shows one image, which Picasso loads from the "img" argument into the slide's ImageView.
 */
package event.msvc.android.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import event.msvc.android.R;

/**
 * One slide of the AlbumActivity and CommonActivity sliders: the image under "img".
 */
public class ImageSliderFragment extends Fragment {

    public ImageSliderFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_slider, container, false);
        ImageView ivSlider = view.findViewById(R.id.iv_slider);

        String img = requireArguments().getString("img");
        // A null or empty address leaves the layout's image in place, and the check keeps
        // Picasso's load from rejecting an empty path with IllegalArgumentException. The load is
        // asynchronous, so the view is returned before the image arrives.
        if (!TextUtils.isEmpty(img))
            Picasso.get().load(img).into(ivSlider);
        return view;
    }
}
