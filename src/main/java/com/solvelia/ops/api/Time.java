/*
 * Four bands of the day that an overworld's tick time is sorted into.
 */
package com.solvelia.ops.api;

public enum Time {
  MORNING, NOON, SUNSET, MIDNIGHT
}
