/*
 * Stand-in for the StartApp SDK's internal charset holder (not served).
 */
package com.startapp.b.a.c;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class c_2 {

    public static final Charset a = StandardCharsets.UTF_8;
}
