package com.peldevik.jpq;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import com.peldevik.jpq.adapter.RecycFilelistMyRecordJpAdapter;
import com.peldevik.jpq.adapter.RecycMyFileAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldevik.jpq.bean.RecycMyFileBean;
import com.peldevik.jpq.view.SlideRecyclerView;
import com.peldevik.jpq.view.PickerView;
import com.peldevik.jpq.view.MusicProgressBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import java.util.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class TmpHelperViewsCheck {
    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }
    @Test
    public void check() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        SlideRecyclerView rv = new SlideRecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        List<RecycMyFileBean> data = new ArrayList<>();
        data.add(new RecycMyFileBean(false, "r1", "4", "4", 80));
        data.add(new RecycMyFileBean(false, "r2", "4", "4", 90));
        RecycFilelistMyRecordJpAdapter ad = new RecycFilelistMyRecordJpAdapter(R.layout.layout_item_filelist_recyc_my_record, data);
        final String[] got = {null};
        ad.setListener(new RecycMyFileAdapter.IVClickListener() {
            public void onDelete(String n, int p) { got[0] = "del " + n; }
            public void onClick(String n, int p) {}
            public void onJiePai(String l, String r, int b, int p, BaseQuickAdapter x) {}
            public void onRename(String n, int p) { got[0] = "ren " + n; }
            public void onShare(String n) { got[0] = "share " + n; }
        });
        rv.setAdapter(ad);
        a.setContentView(rv);
        ShadowLooper.idleMainLooper();
        View row = rv.getChildAt(0);
        int w = row.getWidth();
        System.out.println("row w=" + w + " h=" + row.getHeight() + " rv w=" + rv.getWidth() + " del right=" + row.findViewById(R.id.tv_delete).getRight() + " share right=" + row.findViewById(R.id.tv_share).getRight());
        float y = row.getTop() + row.getHeight() / 2f;
        touch(rv, MotionEvent.ACTION_DOWN, w - 20, y);
        for (int i = 1; i <= 10; i++) touch(rv, MotionEvent.ACTION_MOVE, w - 20 - i * 30, y);
        touch(rv, MotionEvent.ACTION_UP, w - 320, y);
        System.out.println("scrollX=" + row.getScrollX());
        // tap on share button, now at far right of screen
        touch(rv, MotionEvent.ACTION_DOWN, w - 10, y);
        touch(rv, MotionEvent.ACTION_UP, w - 10, y);
        ShadowLooper.idleMainLooper();
        System.out.println("got=" + got[0]);
        // tap on another row closes
        View row2 = rv.getChildAt(1);
        float y2 = row2.getTop() + row2.getHeight() / 2f;
        touch(rv, MotionEvent.ACTION_DOWN, 50, y2);
        touch(rv, MotionEvent.ACTION_UP, 50, y2);
        System.out.println("after close scrollX=" + row.getScrollX());

        PickerView pv = new PickerView(a);
        a.setContentView(pv);
        ShadowLooper.idleMainLooper();
        pv.setData(Arrays.asList("1","2","3","4","5","6"));
        pv.setSelected(0);
        final String[] sel = {null};
        pv.setOnSelectListener(t -> sel[0] = t);
        float h = pv.getHeight();
        touch(pv, MotionEvent.ACTION_DOWN, 10, h / 2);
        for (int i = 1; i <= 10; i++) touch(pv, MotionEvent.ACTION_MOVE, 10, h / 2 - i * h / 5 * 0.25f);
        touch(pv, MotionEvent.ACTION_UP, 10, h / 2 - h / 5 * 2.5f);
        System.out.println("picker h=" + h + " sel=" + sel[0]);

        MusicProgressBar mp = new MusicProgressBar(a);
        a.setContentView(mp);
        ShadowLooper.idleMainLooper();
        final int[] prog = {-1, -1};
        mp.setChangeListener(new MusicProgressBar.OnProgressChangeListener() {
            public void onProgressChange(int m, int p) { prog[0] = p; }
            public void onProgressChangeEnd(int m, int p) { prog[1] = p; }
        });
        float cx = mp.getWidth() / 2f, cy = mp.getHeight() / 2f;
        touch(mp, MotionEvent.ACTION_DOWN, cx + 100, cy);
        touch(mp, MotionEvent.ACTION_UP, cx, cy + 100);
        System.out.println("progress " + prog[0] + " end " + prog[1]);
    }
}
