/*
 * refresh rebuilds the pager from scratch whenever the main picture, the gallery list or the video
 * URL changes. It puts a video page first when a URL is set, followed by one image page per URL.
 * The page listener pauses the video on leaving page 0 and resumes it on return if the user had
 * started it. Once destroyed is set, by destoryView or by the flag passed to initBannerData,
 * refresh returns at once and later calls leave the pager as it was.
 */
package com.star.thanos.ui.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.star.thanos.data.bean.PubGoodsBean;
import com.star.thanos.utils.DataFormatUtil;
import com.star.thanos.utils.JumpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods gallery: a pager of images, led by a video page when the goods has a video (played on
 * tap). Tapping an image opens the big-image screen.
 */
public class BannerVideoView extends FrameLayout {

    private final ViewPager viewPager;
    private final List<String> images = new ArrayList<>();
    private PubGoodsBean goods;
    private String videoUrl;
    private VideoView videoView;
    /**
     * True from a play tap until playback completes; decides whether returning to page 0 restarts
     * the video.
     */
    private boolean videoStarted;
    /**
     * Nothing in this class ever sets it back to false.
     */
    private boolean destroyed;

    public BannerVideoView(Context context) {
        this(context, null);
    }

    public BannerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page 0 is the video page only when one exists; without a video, videoView is
                // null and neither branch acts.
                if (videoView != null && position != 0) {
                    videoView.pause();
                } else if (videoView != null && videoStarted) {
                    videoView.start();
                }
            }
        });
    }

    /**
     * Shows the main picture until the gallery arrives.
     */
    public void initBannerBg(String mainPic) {
        // Only fills an empty list, so it never replaces a gallery that has already arrived.
        if (images.isEmpty() && !TextUtils.isEmpty(mainPic)) {
            images.add(mainPic);
            refresh();
        }
    }

    /**
     * Ignored once the screen is destroyed, as Glide cannot load into it any more.
     */
    public void initBannerData(List<String> urls, boolean isDestroyed, PubGoodsBean goods) {
        // The OR keeps the flag set once any call has reported destruction.
        destroyed = destroyed || isDestroyed;
        images.clear();
        images.addAll(urls);
        this.goods = goods;
        refresh();
    }

    public void setVideoData(boolean hasVideo, String url) {
        // An empty or missing URL counts as no video.
        videoUrl = hasVideo && !TextUtils.isEmpty(url) ? url : null;
        refresh();
    }

    public void destoryView() {
        destroyed = true;
        if (videoView != null) {
            videoView.stopPlayback();
            videoView = null;
        }
    }

    private void refresh() {
        if (destroyed) {
            return;
        }
        // The current video is stopped because the whole set of pages, including any video page,
        // is replaced by new views.
        if (videoView != null) {
            videoView.stopPlayback();
            videoView = null;
        }
        List<View> pages = new ArrayList<>();
        if (videoUrl != null) {
            pages.add(createVideoPage(videoUrl));
        }
        for (int i = 0; i < images.size(); i++) {
            final int index = i;
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(images.get(i)).into(iv);
            iv.setOnClickListener(v -> {
                // index is the image's place in images, not its pager position, which is one
                // higher when a video page leads.
                if (goods != null && goods.imgs != null) {
                    JumpUtils.openBigImgview(String.valueOf(goods.shopType), DataFormatUtil.formatBigGoodsImgInfo(goods), index);
                }
            });
            pages.add(iv);
        }
        // A new adapter over the freshly built list replaces every earlier page.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Pages are built ahead of time in refresh, so this only attaches the prebuilt
                // view, and that view also serves as its own key.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    private View createVideoPage(String url) {
        FrameLayout page = new FrameLayout(getContext());
        page.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(getContext());
        // Reset here because every rebuild creates a new VideoView that has not yet played.
        videoStarted = false;
        videoView.setOnCompletionListener(mp -> videoStarted = false);
        page.addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        ImageView play = new ImageView(getContext());
        play.setImageResource(android.R.drawable.ic_media_play);
        page.addView(play, new LayoutParams(SizeUtils.dp2px(48), SizeUtils.dp2px(48), Gravity.CENTER));
        // The play handler holds this local reference, so a tap acts on this page's VideoView even
        // after refresh or destoryView has cleared the field.
        final VideoView video = videoView;
        play.setOnClickListener(v -> {
            play.setVisibility(GONE);
            videoStarted = true;
            // The URI is set only on tap, so no video loads until the user chooses to play.
            video.setVideoURI(Uri.parse(url));
            video.start();
        });
        return page;
    }
}
