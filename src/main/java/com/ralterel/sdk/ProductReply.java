package com.ralterel.sdk;

/** The server's product reply; nothing reads its fields. */
public class ProductReply {
}
