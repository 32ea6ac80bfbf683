package com.ralterel.sdk;

import com.google.gson.annotations.SerializedName;

// Post row "formloader" (Gson model of one row of a post's content).
public class FormLoaderItem {
    /**
     * The server id of the form, passed unchanged to OnlineDAO.getForm.
     */
    @SerializedName("id")
    public String a = "";
}
