// Stand-in for the Umeng share SDK (not served): configuration flag only.
package com.umeng.socialize;

public class Config {

    public static boolean DEBUG = false;
}
