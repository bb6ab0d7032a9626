/*
 * Builds one NetworkImageView per URL up front in the constructor, each loading its image through
 * the given Volley ImageLoader. The pager then adds and removes these same views by position
 * instead of creating new ones, and the page count follows the URL array length.
 */
package com.letv.dpkk.module.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.letv.LetvApplication;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    private List<NetworkImageView> imageViews;
    private String[] imageUrls;
    
    /**
     * imageUrls must be non-null here because the loop reads its length. Views use the application
     * context, so they outlive any single screen.
     */
    public BannerPagerAdapter(String[] imageUrls, ImageLoader imageLoader) {
        this.imageUrls = imageUrls;
        imageViews = new ArrayList<NetworkImageView>();
        for (int i = 0; i < imageUrls.length; i++) {
            NetworkImageView imageView = new NetworkImageView(LetvApplication.getInstance());
            // 使用参数imageLoader设置图片的Url
            imageView.setImageUrl(imageUrls[i], imageLoader);
            imageViews.add(imageView);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returns the view built for this position, so the same object is added again on each
        // instantiation. It must have been detached by destroyItem first, since a view can have
        // only one parent.
        NetworkImageView imageView = imageViews.get(position);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(imageViews.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public int getCount() {
        return null == imageUrls ? 0 : imageUrls.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every page gets the same single-space title.
        return " ";
    }

}
