/*
 * Supplies the theme pager's pages. Each page inflates a layout holding an image, a spinner and an
 * apply button. The button is wired to ApplyThemeListener with that page's position, and an
 * asynchronous image load reports progress to ImageLoadListener. The page view itself is the
 * pager's key: it is added on creation and removed on destroy, and no pager state is saved or
 * restored.
 */
package com.fenrovio.slidetounlock;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.fenrovio.lockscreenslider.R;

class ImagePagerAdapter extends PagerAdapter {

    final ThemeActivity activity;
    private LayoutInflater inflater;

    ImagePagerAdapter(ThemeActivity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        // This is one less than the URI count, so the last URI is never shown; for example, 10
        // URIs give pages 0 to 8.
        return ThemeData.imageUris.length - 1;
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
        assert imageLayout != null;
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
        final ProgressBar progressBar = (ProgressBar) imageLayout.findViewById(R.id.loading);
        Button btnSetBg = (Button) imageLayout.findViewById(R.id.apply);
        btnSetBg.setOnClickListener(new ApplyThemeListener(this, position));

        // The loader is a static field shared through ThemeActivity, while the display options
        // come from this activity instance.
        ThemeActivity.imageLoader.displayImage(ThemeData.imageUris[position], imageView, activity.displayOptions, new ImageLoadListener(this, progressBar));

        view.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so a plain identity match
        // is enough.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
