/*
 * Declares a class with no fields or methods.
 */
package com.star.thanos.utils;

public class TimeUtil {
}
