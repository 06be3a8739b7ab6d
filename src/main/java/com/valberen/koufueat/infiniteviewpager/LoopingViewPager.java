/*
 * Wraps whatever adapter is set in a LoopingAdapter whose count is the real count times LOOPS and
 * whose position-taking calls reduce the pager's position to a real one with a modulo, while
 * object identity, update brackets and saved state pass straight through. setAdapter then jumps to
 * the middle copy so that both directions have room to scroll. A data-set observer on the wrapped
 * adapter relays its changes to the wrapper, so calling notifyDataSetChanged on the app's own
 * adapter is enough to refresh the pager.
 */
package com.valberen.koufueat.infiniteviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * View pager whose pages go round: swiping past the last page shows the first again, and back from
 * the first shows the last. The adapter set on it is repeated LOOPS times and the pager starts on
 * the first page of the middle copy, so positions seen by listeners are real position + a multiple
 * of the page count.
 */
public class LoopingViewPager extends ViewPager {

    /**
     * Only half of this is room in each direction. With 4 pages the pager holds 4000 positions and
     * starts at 2000, so about 500 full rounds fit each way before the pager stops at an end.
     */
    private static final int LOOPS = 1000;

    public LoopingViewPager(@NonNull Context context) {
        super(context);
    }

    public LoopingViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        // Clearing the pager passes null through unwrapped, because a LoopingAdapter must not be
        // built around null.
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        super.setAdapter(new LoopingAdapter(adapter));
        int pages = adapter.getCount();
        // The jump is made without animation so the pager does not scroll through 2000 pages.
        // Position 2000 with 4 pages is real page 0. With 0 or 1 pages the count is not
        // multiplied, so the only valid start is 0.
        super.setCurrentItem(pages > 1 ? pages * (LOOPS / 2) : 0, false);
    }

    /**
     * Repeats the pages of the wrapped adapter; a single page is not repeated.
     */
    private static class LoopingAdapter extends PagerAdapter {

        private final PagerAdapter adapter;

        LoopingAdapter(PagerAdapter adapter) {
            this.adapter = adapter;
            // Without this relay the pager would go on asking the wrapper for the old count after
            // the real adapter's data changed.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        private int realPosition(int position) {
            int count = adapter.getCount();
            // The count > 0 guard avoids a division by zero on an empty adapter. With 4 pages,
            // position 2001 maps to real page 1.
            return count > 0 ? position % count : position;
        }

        @Override
        public int getCount() {
            int count = adapter.getCount();
            // For a single page, keeping the count at 1 means there is nothing to swipe to.
            return count > 1 ? count * LOOPS : count;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The wrapped adapter's object is returned as is, so isViewFromObject and destroyItem
            // later receive the same object it created.
            return adapter.instantiateItem(container, realPosition(position));
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            adapter.destroyItem(container, realPosition(position), object);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            adapter.setPrimaryItem(container, realPosition(position), object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return adapter.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            adapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            adapter.finishUpdate(container);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // The wrapped adapter's answer is passed on unchanged, so POSITION_UNCHANGED and
            // POSITION_NONE keep their meaning for the pager.
            return adapter.getItemPosition(object);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return adapter.getPageTitle(realPosition(position));
        }

        @Override
        public float getPageWidth(int position) {
            return adapter.getPageWidth(realPosition(position));
        }

        @Nullable
        @Override
        public Parcelable saveState() {
            return adapter.saveState();
        }

        @Override
        public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
            adapter.restoreState(state, loader);
        }
    }
}
