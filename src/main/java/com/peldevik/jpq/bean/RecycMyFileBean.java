/*
 * Holds one entry of the user's own files: the same playStyle, name, leftJP, rightJP, bmp and
 * numbers values as the file list bean, plus an int num. The two constructors differ only in
 * whether numbers is supplied. Every field can be changed afterwards through its setter, and
 * nothing is validated or copied.
 */
package com.peldevik.jpq.bean;

import java.util.ArrayList;

public class RecycMyFileBean {
    /**
     * Neither constructor assigns num, so it reads as 0 until setNum is called.
     */
    private int num;
    private boolean playStyle;
    private String name;
    private String leftJP;
    private String rightJP;
    private int bmp;
    private ArrayList<Integer> numbers;

    public ArrayList<Integer> getNumbers() {
        return numbers;
    }

    /**
     * Replaces the stored reference. Passing null returns the bean to the state the five-argument
     * constructor leaves it in.
     */
    public void setNumbers(ArrayList<Integer> numbers) {
        this.numbers = numbers;
    }

    /**
     * This constructor leaves numbers null, so getNumbers returns null for beans built this way
     * until setNumbers is called.
     */
    public RecycMyFileBean(boolean playStyle, String name, String leftJP, String rightJP, int bmp) {
        this.playStyle = playStyle;
        this.name = name;
        this.leftJP = leftJP;
        this.rightJP = rightJP;
        this.bmp = bmp;
    }

    /**
     * Stores the passed list itself rather than a copy, so later edits through that list also show
     * in getNumbers.
     */
    public RecycMyFileBean(boolean playStyle, String name, String leftJP, String rightJP, int bmp, ArrayList<Integer> numbers) {
        this.playStyle = playStyle;
        this.name = name;
        this.leftJP = leftJP;
        this.rightJP = rightJP;
        this.bmp = bmp;
        this.numbers = numbers;
    }

    public int getNum() {
        return num;
    }

    /**
     * Accepts any int, including negatives; no range is enforced here.
     */
    public void setNum(int num) {
        this.num = num;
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
