package com.ralterel.sdk;

/** An error of a server request: its code and the text to show. */
public class iu5 {
    /**
     * An Integer, not an int: a() can return null, and unboxing that would throw.
     */
    private final Integer code;
    private final String message;

    public iu5(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    public Integer a() {
        return code;
    }

    public String b() {
        return message;
    }
}
