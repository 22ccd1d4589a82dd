/*
 * Holds the values for one entry of a file list: a playStyle flag, a name, leftJP and rightJP
 * strings, an int bmp and a list of Integer numbers. The single constructor sets every field, and
 * each one can be replaced later through its setter, with no checks or copying anywhere.
 */
package com.peldevik.jpq.bean;

import java.util.ArrayList;

public class RecycFilelistBean {
    private boolean playStyle;
    private String name;
    private String leftJP;
    private String rightJP;
    private int bmp;
    private ArrayList<Integer> numbers;

    /**
     * getNumbers and setNumbers read and write the numbers field. The same list reference is kept,
     * so changes made by a caller show through this bean.
     */
    public ArrayList<Integer> getNumbers() {
        return numbers;
    }

    public void setNumbers(ArrayList<Integer> numbers) {
        this.numbers = numbers;
    }

    /**
     * Takes all six values at once and checks none of them. A null name, leftJP, rightJP or
     * numbers is stored and later returned unchanged by the getters.
     */
    public RecycFilelistBean(boolean playStyle, String name, String leftJP, String rightJP, int bmp, ArrayList<Integer> numbers) {
        this.playStyle = playStyle;
        this.name = name;
        this.leftJP = leftJP;
        this.rightJP = rightJP;
        this.bmp = bmp;
        this.numbers = numbers;
    }

    public boolean isPlayStyle() {
        return playStyle;
    }

    public void setPlayStyle(boolean playStyle) {
        this.playStyle = playStyle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLeftJP() {
        return leftJP;
    }

    public void setLeftJP(String leftJP) {
        this.leftJP = leftJP;
    }

    public String getRightJP() {
        return rightJP;
    }

    public void setRightJP(String rightJP) {
        this.rightJP = rightJP;
    }

    public int getBmp() {
        return bmp;
    }

    public void setBmp(int bmp) {
        this.bmp = bmp;
    }
}
