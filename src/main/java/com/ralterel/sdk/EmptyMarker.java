/*
 * Marker interface that declares no methods for implementers to provide.
 */
package com.ralterel.sdk;

public interface EmptyMarker {}
