package com.xinqidian.adcommon.app;

/**
 * Stand-in for the maker's library (com.xinqidian.adcommon), not served: the constants its callers
 * read.
 */
public class Contants {
    /**
     * Preference key of the free uses left to a user who is not a member.
     */
    public static final String SHOW_STIMULATE_NUMBER_STRING = "SHOW_STIMULATE_NUMBER_STRING";
    /**
     * Free uses before any is spent.
     */
    public static final int SHOW_STIMULATE_NUMBER = 3;
    /**
     * The customer service QQ number that the contact entry opens.
     */
    public static final String QQ = "800018888";
}
