/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.valtator.request;

public class Trackers {
}
