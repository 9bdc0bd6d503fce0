package com.allerel.musikmp3lawasmalaysia.util;

public class Constant {
    public static final String KEY_CONTENT_TITLE = "content_title";
    public static final String KEY_LIST_ALLCONTENT = "list_allcontent";
    public static final String KEY_TITLE_CATEGORY = "title_category";
    public static final String CONTENTTYPE_MP3 = "mp3";
    // 1: pages and MP3s under the media host, 2: under the app's assets
    public static final int HTML_TYPE = 1;
}
