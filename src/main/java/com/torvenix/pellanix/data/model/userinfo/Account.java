/*
 * Holds column key names and Android content MIME type strings for account records, built from
 * shared prefix and subtype constants.
 */
package com.torvenix.pellanix.data.model.userinfo;

public class Account {

    public static final String KEY_ID = "_id";
    public static final String KEY_USERNAME = "username";
    public static final String KEY_PASSWORD = "password";

    public static final String MIME_DIR_PREFIX = "vnd.android.cursor.dir";

    public static final String MIME_ITEM_PREFIX = "vnd.android.cursor.item";

    public static final String MIME_ITEM = "vnd.joke.account";

    /**
     * Joins the prefix, a slash and the subtype: vnd.android.cursor.item/vnd.joke.account;
     * MIME_TYPE_MULTIPLE differs only in the dir prefix.
     */
    public static final String MIME_TYPE_SINGLE = MIME_ITEM_PREFIX + "/" + MIME_ITEM;

    public static final String MIME_TYPE_MULTIPLE = MIME_DIR_PREFIX + "/" + MIME_ITEM;

}
