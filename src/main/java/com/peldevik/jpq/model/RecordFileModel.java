/*
 * Wraps a RecycMyFileBean list so Gson can turn the whole list into one JSON string for a
 * preference key and back.
 */
package com.peldevik.jpq.model;

import com.peldevik.jpq.bean.RecycMyFileBean;

import java.util.ArrayList;
import java.util.List;

public class RecordFileModel {

    private List<RecycMyFileBean> mData = new ArrayList<>();

    public List<RecycMyFileBean> getmData() {
        return mData;
    }

    public void setmData(List<RecycMyFileBean> mData) {
        this.mData = mData;
    }
}
