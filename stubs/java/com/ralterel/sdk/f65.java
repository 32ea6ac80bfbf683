package com.ralterel.sdk;

// Stand-in for the code's hidden-string lookup: it decodes nothing.
public class f65 {
    public static String a(long id) {
        return "";
    }
}
