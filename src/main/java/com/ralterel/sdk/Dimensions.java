/*
 * Interface exposing an enabled flag together with a width and a height.
 */
package com.ralterel.sdk;

public interface Dimensions {
  boolean isEnabled();

  int getWidth();

  int getHeight();
}
