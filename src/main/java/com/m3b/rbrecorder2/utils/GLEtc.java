/*
 * Holds shared OpenGL constants: the external-texture target and a no-texture value.
 */
package com.m3b.rbrecorder2.utils;

public class GLEtc {
    public static final int GL_TEXTURE_EXTERNAL_OES = 36197;
    public static final int NO_TEXTURE = 0;
    public GLEtc() {
    }
}
