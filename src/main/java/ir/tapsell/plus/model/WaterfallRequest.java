/*
 * Gson-serialized request body carrying one stack trace string under the JSON key stackTrace.
 */
package ir.tapsell.plus.model;

import com.google.gson.annotations.SerializedName;

public class WaterfallRequest {
    @SerializedName("stackTrace")
    private String stackTrace;

    public WaterfallRequest(String stackTrace){
        this.stackTrace = stackTrace;
    }
}
