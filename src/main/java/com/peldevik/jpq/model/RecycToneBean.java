package com.peldevik.jpq.model;

/**
 * One row of the tone list: its name and whether it is the chosen one.
 */
public class RecycToneBean {
    private String name;
    private boolean select;

    public RecycToneBean(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
