/*
 * Takes the list and the start index from the intent, hands the list to a PhotoPagerAdapter on the
 * ViewPager, and keeps the title bar in step with the selected page. showTitle is reached from the
 * page-change listener and also once directly after the jump to the start page. The direct call
 * covers index 0, where the pager is already on that page and may send no selection event.
 */
package com.taltalia.eye.file.ui.view;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.eye.file.databinding.FileActivityPhotoPagerBinding;
import com.taltalia.eye.file.entity.MediaGridItem;
import com.taltalia.eye.file.ui.adapter.PhotoPagerAdapter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the local files ("file_list") from the one picked ("image_index"); the title is
 * the shown file's name.
 */
public class PhotoPagerActivity extends TitlebarBaseActivity<FileActivityPhotoPagerBinding, IPresenter> {
    /**
     * Starts empty, so a missing "file_list" extra gives an empty pager and an empty title rather
     * than a null list.
     */
    private List<MediaGridItem> fileList = new ArrayList<>();
    private String titleName = "";

    @Override
    protected FileActivityPhotoPagerBinding getViewBinding() {
        return FileActivityPhotoPagerBinding.inflate(getLayoutInflater());
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        List<MediaGridItem> list = getIntent().getParcelableArrayListExtra("file_list");
        if (list != null) {
            fileList = list;
        }
        // Defaults to 0 when the extra is absent.
        int index = getIntent().getIntExtra("image_index", 0);
        binding.vpFilePhoto.setAdapter(new PhotoPagerAdapter(this, fileList));
        binding.vpFilePhoto.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        // false jumps straight to the page without the scroll animation.
        binding.vpFilePhoto.setCurrentItem(index, false);
        showTitle(index);
    }

    private void showTitle(int position) {
        // An index past the end, such as 5 in a 3-item list, gives an empty title instead of an
        // IndexOutOfBoundsException; otherwise the title is only the last path segment, so
        // "/a/b/c.jpg" shows "c.jpg".
        titleName = position < fileList.size() ? new File(fileList.get(position).getPath()).getName() : "";
        setTitlebar(titleName);
    }

    /**
     * Returns the title last set by showTitle, which is empty until initView runs.
     */
    public String getTitleName() {
        return titleName;
    }
}
