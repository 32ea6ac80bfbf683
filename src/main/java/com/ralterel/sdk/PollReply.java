package com.ralterel.sdk;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** The server's poll reply: its question and options (shown by the post's pollloader row, PostRowBuilder.m). */
public class PollReply {
    @SerializedName("question")
    public String a = "";
    /**
     * Each option is shown on its own line after the question, after a dash.
     */
    @SerializedName("options")
    public List<String> b = new ArrayList<>();
}
