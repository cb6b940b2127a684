/*
 * Declares an empty final class with no fields or methods.
 */
package com.google.analytics;

public final class Placeholder {
}
