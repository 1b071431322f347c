/*
 * A full-width, centered dialog that pages through a list of image strings loaded by Glide. The
 * factory methods copy the list and the starting index into the arguments, and createDialog builds
 * the window that the base class binds viewPager and tvPosition to. initActivityCreated then reads
 * the arguments back, attaches the adapter and keeps the "n/total" label in step with the selected
 * page. Each page is a zoomable PhotoView, and tapping one dismisses the dialog.
 */
package com.garviza.zidian.base.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.photoview.PhotoView;
import com.garviza.zidian.R;
import com.garviza.zidian.base.lazy.PhotoViewPager;

import java.util.ArrayList;
import java.util.List;

public class ImageBrowseDialog extends BaseDialogFragment {

    @BindView(R.id.view_pager)
    PhotoViewPager viewPager;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    private List<String> images = null;
    private int position = 0;

    /**
     * A single image becomes a one-element list with the position passed through unchanged, so
     * only position 0 shows a label ("1/1").
     */
    public static ImageBrowseDialog getInstance(String image, int position) {
        ArrayList<String> images = new ArrayList<>();
        images.add(image);
        return getImageBrowseDialog(images, position);
    }

    public static ImageBrowseDialog getInstance(List<String> image, int position) {
        ArrayList<String> images = new ArrayList<>();
        // A null or empty input gives an empty list, so the pager has zero pages and the label
        // stays blank.
        if (image != null && image.size() > 0) {
            images.addAll(image);
        }
        return getImageBrowseDialog(images, position);
    }

    private static ImageBrowseDialog getImageBrowseDialog(ArrayList<String> images, int position) {
        ImageBrowseDialog dialog = new ImageBrowseDialog();
        Bundle bundle = new Bundle();
        // These keys must match the ones read back in initActivityCreated.
        bundle.putStringArrayList("BUNDLE_DATA", images);
        bundle.putInt("BUNDLE_POSITION", position);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image_browse);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // MATCH_PARENT width with CENTER gravity makes the dialog span the screen width, centered
        // vertically.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }

    private void setPosition(int position) {
        // The label is 1-based, and an index past the end clears it. With 3 images, position 2
        // shows "3/3" while position 3 gives 4 > 3 and shows blank.
        if ((position + 1) > images.size()) {
            tvPosition.setText("");
        } else {
            tvPosition.setText((position + 1) + "/" + images.size());
        }
    }

    @Override
    protected void initActivityCreated(Bundle savedInstanceState) {
        // The arguments are read here rather than in onCreateDialog; by this point the views are
        // already bound.
        images = getArguments().getStringArrayList("BUNDLE_DATA");
        position = getArguments().getInt("BUNDLE_POSITION");

        ViewPagerAdapter adapter = new ViewPagerAdapter();
        viewPager.setAdapter(adapter);
        // The current item is set before the listener is attached, so onPageSelected is not called
        // for it and the first label is set explicitly below.
        viewPager.setCurrentItem(position);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        setPosition(position);
    }

    @Override
    public void dismiss() {
        // Tapping a page calls this, and the guard skips dismissal once the fragment has no
        // fragment manager.
        if (getFragmentManager() != null) {
            super.dismiss();
        }
    }

    private void saveImage(int position) {
    }

    public class ViewPagerAdapter extends PagerAdapter {

        /**
         * centerInside scales large images down to fit the page without cropping and does not
         * enlarge small ones.
         */
        private RequestOptions options = new RequestOptions().centerInside();

        ViewPagerAdapter() {
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the PhotoView returned by instantiateItem, so it can be removed
            // directly.
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // A new PhotoView is built for each page as the pager requests it, and destroyItem
            // removes it again.
            PhotoView photoView = new PhotoView(getContext());
            Glide.with(getContext()).load(images.get(position)).apply(options).into(photoView);
            container.addView(photoView);
            // Tapping the image closes the browser
            photoView.setOnViewTapListener((view, x, y) -> dismiss());
            return photoView;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its view itself, which keeps this an identity check.
            return view == object;
        }
    }

}
