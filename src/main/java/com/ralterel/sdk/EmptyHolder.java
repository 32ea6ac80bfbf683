/*
 * Final class with no fields, constructors or methods of its own.
 */
package com.ralterel.sdk;

public final class EmptyHolder {
}
