package com.ralterel.sdk;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

/** The server's plain reply, and the body of its error replies. */
public class us5 {
    /**
     * Integer rather than int, so that a missing code stays null and a() can reject it.
     */
    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private String data;
    @SerializedName("details")
    private String details;

    /** A body that is not a reply with a code (blank, other JSON) is a JsonParseException, as bad JSON is. */
    public static us5 a(String json) {
        // Gson returns null for empty input, and the check below rejects that as well.
        us5 reply = new Gson().fromJson(json, us5.class);
        if (reply == null || reply.code == null) {
            // The message holds the whole body, which may be long.
            throw new JsonParseException("Not a reply: " + json);
        }
        return reply;
    }

    public Integer b() {
        return code;
    }

    public String c() {
        return data;
    }

    public String d() {
        return details;
    }

    public String e() {
        return message;
    }
}
