package com.ralterel.sdk;

// Stand-in for the code's hidden-string lookup (GAPS.md decisions 6 and 7): it decodes nothing.
public class f65 {
    public static String a(long id) {
        return "";
    }
}
