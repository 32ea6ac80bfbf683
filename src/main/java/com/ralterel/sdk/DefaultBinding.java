/*
 * Provider implementation that declares no members of its own.
 */
package com.ralterel.sdk;

public final class DefaultBinding implements Provider {}
