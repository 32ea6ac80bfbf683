package com.ralterel.sdk;

import com.google.gson.annotations.SerializedName;

// Post row "pollloader" (Gson model of one row of a post's content).
public class PollLoaderItem {
    /**
     * The server id of the poll, passed unchanged to OnlineDAO.getPoll.
     */
    @SerializedName("id")
    public String a = "";
}
