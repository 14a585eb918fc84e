package com.example.m3b.audiocachedemo;

public final class R {
    private R() {
    }
}
