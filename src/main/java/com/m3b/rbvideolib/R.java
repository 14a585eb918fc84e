package com.m3b.rbvideolib;

public final class R {
  private R() {}

  public static final class color {
    public static int colorAccent = 0x7f060066;

    public static int colorPrimary = 0x7f06006b;

    public static int colorPrimaryDark = 0x7f06006e;

    private color() {}
  }

  public static final class mipmap {
    public static int ic_arrow_left = 0x7f0f0024;

    public static int ic_arrow_right = 0x7f0f0025;

    private mipmap() {}
  }

  public static final class string {
    public static int app_name = 0x7f12006d;

    public static int shipped_ffmpeg_version = 0x7f1205a4;

    private string() {}
  }
}
