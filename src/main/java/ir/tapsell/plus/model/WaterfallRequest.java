package ir.tapsell.plus.model;

import com.ralterel.sdk.s05;

public class WaterfallRequest {
    /**
     * Only the constructor sets the stack trace string carried here.
     */
    @s05("stackTrace")
    private String stackTrace;

    public WaterfallRequest(String stackTrace){
        this.stackTrace = stackTrace;
    }
}
