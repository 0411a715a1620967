/*
 * Declares an empty public class with no members.
 */
package com.elnetro.app.util;

public class Placeholder {
}
