/*
 * Ties one pager page's progress spinner to image loading events. The spinner shows while loading
 * and hides on success or failure. A failure also shows a short toast naming the kind of error,
 * using the adapter's activity as context.
 */
package com.fenrovio.slidetounlock;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadListener extends SimpleImageLoadingListener {
    final ImagePagerAdapter adapter;
    private final ProgressBar progressBar;

    ImageLoadListener(ImagePagerAdapter adapter, ProgressBar progressBar) {
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Any failure type without a case below leaves message null.
        String message = null;
        switch (failReason.getType()) {
            case IO_ERROR:
                message = "Input/Output error";
                break;
            case DECODING_ERROR:
                message = "Image can't be decoded";
                break;
            case NETWORK_DENIED:
                message = "Downloads are denied";
                break;
            case OUT_OF_MEMORY:
                message = "Out Of Memory error";
                break;
            case UNKNOWN:
                message = "Unknown error";
                break;
        }
        Toast.makeText(adapter.activity, message, Toast.LENGTH_SHORT).show();

        // The spinner is hidden on the failure path as well as on completion, so a failed load
        // does not leave it spinning over an empty image.
        progressBar.setVisibility(View.GONE);
    }
}
