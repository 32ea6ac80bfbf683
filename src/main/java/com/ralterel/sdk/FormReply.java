package com.ralterel.sdk;

import com.google.gson.annotations.SerializedName;

/** The server's form reply: its title (shown by the post's formloader row, PostRowBuilder.d). */
public class FormReply {
    /**
     * Stays empty when the reply has no title, and the row then shows blank text.
     */
    @SerializedName("title")
    public String a = "";
}
